package com.tellatia.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ListView;

import com.tellatia.AppTestBase;
import com.tellatia.R;
import com.tellatia.activity.ContactActivity;
import com.tellatia.activity.ContactDetailActivity;
import com.tellatia.activity.MainActivity;
import com.tellatia.adapter.ContactListItem;
import com.tellatia.provider.ContactProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ContactListTest extends AppTestBase {

    /** B1: the launcher shortcut opens the list, sorted by pinyin with letter headers; a row opens its details. */
    @Test
    public void shortcutListsContactsByPinyinAndOpensDetails() throws Exception {
        ContentResolver resolver = app.getContentResolver();
        long zhang = Phonebook.add(resolver, "张三", "13800000001");
        Phonebook.add(resolver, "Bob", "13800000002");
        Phonebook.add(resolver, "阿明", "13800000003");
        Phonebook.add(resolver, "没有号码");

        Intent shortcut = new Intent(Intent.ACTION_MAIN).setClass(app, ContactActivity.class).putExtra("home_icon_type", 1);
        ContactActivity activity = Robolectric.buildActivity(ContactActivity.class, shortcut).setup().visible().get();
        ListView list = activity.findViewById(R.id.listview);
        StringBuilder shown = new StringBuilder();
        for (int i = 1; i < list.getAdapter().getCount(); i++) {
            ContactListItem c = (ContactListItem) list.getAdapter().getItem(i);
            shown.append(c.indexKey).append(c.displayName).append(' ');
        }
        assertEquals("A阿明 BBob Z张三 ", shown.toString());

        list.performItemClick(null, 3, 3);
        ContactDetailActivity detail = startNext();
        assertEquals(String.valueOf(zhang), detail.getIntent().getStringExtra("contact_id"));
        assertEquals(1, detail.getIntent().getIntExtra("fragment_type", -1));

        activity.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** B2: pulling the list down matches the contacts to the calls the app logged and reindexes them. */
    @Test
    public void pullToRefreshNamesLoggedCallsAndReindexes() throws Exception {
        Phonebook.add(app.getContentResolver(), "张三", "13800000001");
        Phonebook.add(app.getContentResolver(), "李四", "13800000002");
        ContentValues call = new ContentValues();
        call.put("number", "13800000001");
        call.put("date", 1000L);
        call.put("type", 1);
        app.getContentResolver().insert(ContactProvider.callLogUri, call);

        ContactActivity activity = Robolectric.buildActivity(ContactActivity.class).setup().visible().get();
        SwipeRefreshLayout refresh = activity.findViewById(R.id.srl_refresh);
        SwipeRefreshLayout.OnRefreshListener listener = ReflectionHelpers.getField(refresh, "mListener");
        listener.onRefresh();
        waitFor(() -> "成功索引2个联系人".equals(ShadowToast.getTextOfLatestToast()));
        Cursor calls = app.getContentResolver().query(ContactProvider.callLogUri, new String[]{"name"}, null, null, null);
        calls.moveToFirst();
        assertEquals("张三", calls.getString(0));
        calls.close();
        assertFalse(refresh.isRefreshing());
    }
}
