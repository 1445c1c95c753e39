package com.tellatia.groups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.tellatia.AppTestBase;
import com.tellatia.R;
import com.tellatia.activity.ContactActivity;
import com.tellatia.activity.ContactDetailActivity;
import com.tellatia.activity.GroupAddActivity;
import com.tellatia.activity.GroupBaseActivity;
import com.tellatia.activity.GroupSelectActivity;
import com.tellatia.app.BaseApplication;
import com.tellatia.app.PreferenceKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GroupsTest extends AppTestBase {

    private static List<String> rows(ListView list, String column) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Cursor c = (Cursor) list.getAdapter().getItem(i);
            rows.add(c.getString(c.getColumnIndex(column)));
        }
        return rows;
    }

    /** D1, D2, D3: the contact list's group row opens the groups; one lists its members; a group is added and removed. */
    @Test
    public void browseAddAndRemoveGroups() throws Exception {
        ContentResolver resolver = app.getContentResolver();
        long[] zhang = Device.contact(resolver, "张三", "13800000011");
        long[] li = Device.contact(resolver, "李四", "13800000012");
        Device.contact(resolver, "王五", "13800000013");
        long friends = Device.group(resolver, "同事", zhang[1], li[1]);
        Device.group(resolver, "家人");

        Intent shortcut = new Intent(Intent.ACTION_MAIN).setClass(app, ContactActivity.class).putExtra("home_icon_type", 1);
        Activity contacts = Robolectric.buildActivity(ContactActivity.class, shortcut).setup().visible().get();
        contacts.findViewById(R.id.ll_group).performClick();
        GroupBaseActivity groups = startNext();
        ListView drawer = groups.findViewById(R.id.lv_group);
        waitFor(() -> drawer.getAdapter().getCount() == 2);
        assertEquals(Arrays.asList("同事", "家人"), rows(drawer, "title"));

        drawer.performItemClick(null, 0, drawer.getAdapter().getItemId(0));
        waitFor(() -> groups.findViewById(R.id.lv_contact) != null);
        ListView members = groups.findViewById(R.id.lv_contact);
        waitFor(() -> members.getAdapter().getCount() == 2);
        assertEquals(Arrays.asList("张三", "李四"), rows(members, "display_name"));
        assertEquals("同事", groups.getSupportActionBar().getTitle());
        assertEquals(friends, ((BaseApplication) app).getLongSetting(PreferenceKey.CURRENT_GROUP_ID, 0L));

        // D2: a new group, named as typed
        shadowOf(groups).clickMenuItem(R.id.add_group);
        GroupAddActivity add = startNext();
        ((EditText) add.findViewById(R.id.et_name)).setText("同学");
        add.findViewById(R.id.btn_save).performClick();
        waitFor(add::isFinishing);
        assertEquals(Arrays.asList("同事", "家人", "同学"), Device.groups(resolver));
        waitFor(() -> drawer.getAdapter().getCount() == 3);

        // D3: the group shown is removed, with its memberships
        groups.onOptionsItemSelected(new RoboMenuItem(R.id.remove_group));
        waitFor(() -> Device.groups(resolver).size() == 2);
        assertEquals(Arrays.asList("家人", "同学"), Device.groups(resolver));
        assertTrue(Device.memberships(resolver).isEmpty());
    }

    /** D4: from a contact's details, the group row opens the picker; the ticked groups become its memberships. */
    @Test
    public void contactIsPutInTheTickedGroups() throws Exception {
        ContentResolver resolver = app.getContentResolver();
        long[] zhang = Device.contact(resolver, "张三", "13800000011");
        long work = Device.group(resolver, "同事", zhang[1]);
        long family = Device.group(resolver, "家人");

        Intent open = new Intent(app, ContactDetailActivity.class).putExtra("contact_id", String.valueOf(zhang[0]))
                .putExtra("display_name", "张三").putExtra("fragment_type", 1);
        ContactDetailActivity detail = Robolectric.buildActivity(ContactDetailActivity.class, open).setup().visible().get();
        waitFor(() -> "同事".contentEquals(((TextView) detail.findViewById(R.id.tv_group)).getText()));

        detail.findViewById(R.id.ll_group).performClick();
        int pick = shadowOf(detail).peekNextStartedActivityForResult().requestCode;
        GroupSelectActivity select = Robolectric.buildActivity(GroupSelectActivity.class,
                Device.parceled(shadowOf(app).getNextStartedActivity())).setup().visible().get();
        ListView list = select.findViewById(R.id.lv_group);
        waitFor(() -> list.getAdapter().getCount() == 2);
        list.performItemClick(null, 0, work);
        list.performItemClick(null, 1, family);
        select.onBackPressed();
        assertTrue(select.isFinishing());

        shadowOf(detail).callOnActivityResult(pick, Activity.RESULT_OK, Device.parceled(shadowOf(select).getResultIntent()));
        waitFor(() -> Device.memberships(resolver).equals(Arrays.asList("张三=" + family)));
        waitFor(() -> "家人".contentEquals(((TextView) detail.findViewById(R.id.tv_group)).getText()));
    }
}
