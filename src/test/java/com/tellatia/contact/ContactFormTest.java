package com.tellatia.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.GroupMembership;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.Groups;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.tellatia.AppTestBase;
import com.tellatia.R;
import com.tellatia.activity.ContactActivity;
import com.tellatia.activity.ContactAddActivity;
import com.tellatia.activity.ContactDetailActivity;
import com.tellatia.activity.ContactEditorActivity;
import com.tellatia.activity.ContactSearchActivity;
import com.tellatia.service.LuceneBinder;
import com.tellatia.service.LuceneService;
import com.tellatia.utils.IntentNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ContactFormTest extends AppTestBase {

    /** Opens the picker the button starts, taps its row and hands its answer back, as the system does. */
    private void pick(Activity caller, View button, int listId, int row) throws Exception {
        button.performClick();
        Activity picker = startNext();
        ListView list = picker.findViewById(listId);
        list.performItemClick(list.getChildAt(row), row, list.getItemIdAtPosition(row));
        if (!picker.isFinishing()) {
            picker.onBackPressed();
        }
        shadowOf(caller).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private static EditText line(ViewGroup lines, int i) {
        return lines.getChildAt(i).findViewById(R.id.et_content);
    }

    /** B4: the list's add button; name, number, an email line and a group are saved as a new contact. */
    @Test
    public void addContactWithEmailAndGroup() throws Exception {
        ContentValues group = new ContentValues();
        group.put(Groups.TITLE, "同事");
        long groupId = Long.parseLong(app.getContentResolver().insert(Groups.CONTENT_URI, group).getLastPathSegment());
        ContactActivity list = Robolectric.buildActivity(ContactActivity.class).setup().visible().get();
        list.findViewById(R.id.btn_add).performClick();
        ContactAddActivity add = startNext();
        ViewGroup lines = add.findViewById(R.id.ll_input_item_container);
        line(lines, 0).setText("王五");
        line(lines, 1).setText("13800000005");
        pick(add, add.findViewById(R.id.btn_add_item), R.id.lv_item_select, 1);
        line(lines, 2).setText("ww@example.com");
        pick(add, add.findViewById(R.id.ll_group), R.id.lv_group, 0);
        assertEquals("同事", ((TextView) add.findViewById(R.id.tv_group)).getText().toString());

        add.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> add.isFinishing() && !Phonebook.rows(app.getContentResolver(), GroupMembership.CONTENT_ITEM_TYPE, Data.DATA1).isEmpty());
        ContentResolver resolver = app.getContentResolver();
        assertEquals(Collections.singletonList("王五"), Phonebook.names(resolver));
        assertEquals(Collections.singletonList("王五=13800000005"), Phonebook.rows(resolver, Phone.CONTENT_ITEM_TYPE, Phone.NUMBER));
        assertEquals(Collections.singletonList("王五=ww@example.com"), Phonebook.rows(resolver, Email.CONTENT_ITEM_TYPE, Email.ADDRESS));
        assertEquals(Collections.singletonList("王五=" + groupId), Phonebook.rows(resolver, GroupMembership.CONTENT_ITEM_TYPE, Data.DATA1));
    }

    /** B4 checks: an empty line stops the save with the form's message, and so does a one-character name. */
    @Test
    public void addFormRejectsEmptyFieldAndShortName() throws Exception {
        IntentNavigator.startContactAdd(app);
        ContactAddActivity add = startNext();
        ViewGroup lines = add.findViewById(R.id.ll_input_item_container);
        add.findViewById(R.id.btn_submit).performClick();
        assertEquals("输入不能为空", line(lines, 0).getError().toString());

        line(lines, 0).setText("王");
        line(lines, 1).setText("13800000005");
        add.findViewById(R.id.btn_submit).performClick();
        assertEquals("至少输入 2 个字符", line(lines, 0).getError().toString());
        waitFor(() -> true);
        assertTrue(!add.isFinishing() && Phonebook.names(app.getContentResolver()).isEmpty());
    }

    /** B5: the detail menu's edit; a renamed contact, a changed number, a deleted number and a new email are saved. */
    @Test
    public void editContactSavesChanges() throws Exception {
        long zhang = Phonebook.add(app.getContentResolver(), "张三", "13800000001", "13800000002");
        IntentNavigator.startContactDetail(app, String.valueOf(zhang), "张三", 1);
        ContactDetailActivity detail = startNext();
        shadowOf(detail).clickMenuItem(R.id.action_edit);
        ContactEditorActivity editor = startNext();
        ViewGroup phones = editor.findViewById(R.id.ll_phone);
        waitFor(() -> phones.getChildCount() == 2);
        EditText name = editor.findViewById(R.id.et_name);
        assertEquals("张三", name.getText().toString());

        phones.getChildAt(1).findViewById(R.id.tv_delete_icon).performClick();
        waitFor(() -> Phonebook.rows(app.getContentResolver(), Phone.CONTENT_ITEM_TYPE, Phone.NUMBER).size() == 1);
        waitFor(() -> phones.getChildCount() == 1);
        name.setText("张三丰");
        line(phones, 0).setText("13800000011");
        pick(editor, editor.findViewById(R.id.btn_add_item), R.id.lv_item_select, 1);
        line(editor.findViewById(R.id.ll_detail), 0).setText("zs@example.com");
        editor.findViewById(R.id.btn_submit).performClick();

        assertTrue(editor.isFinishing());
        ContentResolver resolver = app.getContentResolver();
        assertEquals(Collections.singletonList("张三丰"), Phonebook.names(resolver));
        assertEquals(Collections.singletonList("张三丰=张三丰"), Phonebook.rows(resolver, StructuredName.CONTENT_ITEM_TYPE, StructuredName.DISPLAY_NAME));
        assertEquals(Collections.singletonList("张三丰=13800000011"), Phonebook.rows(resolver, Phone.CONTENT_ITEM_TYPE, Phone.NUMBER));
        assertEquals(Collections.singletonList("张三丰=zs@example.com"), Phonebook.rows(resolver, Email.CONTENT_ITEM_TYPE, Email.ADDRESS));
    }

    /** B5 from a number: "add to contact" picks 张三 in the contact search; the editor adds the number to him. */
    @Test
    public void addNumberToExistingContact() throws Exception {
        Phonebook.add(app.getContentResolver(), "张三", "13800000001");
        app.bindService(new Intent(app, LuceneService.class), new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                ((LuceneBinder) service).getService().updateIndex();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, Context.BIND_AUTO_CREATE);
        waitFor(() -> "成功索引1个联系人".equals(ShadowToast.getTextOfLatestToast()));

        IntentNavigator.startContactDetailByData(app, "13900000009");
        ContactDetailActivity detail = startNext();
        shadowOf(detail).clickMenuItem(R.id.action_add_to_contact);
        ContactSearchActivity search = startNext();
        ((EditText) search.findViewById(R.id.et_search)).setText("张三");
        ListView results = search.findViewById(R.id.lv_contact);
        waitFor(() -> results.getAdapter().getCount() == 1);
        results.performItemClick(null, 0, 0);
        assertTrue(search.isFinishing());

        ContactEditorActivity editor = startNext();
        ViewGroup phones = editor.findViewById(R.id.ll_phone);
        waitFor(() -> phones.getChildCount() == 2);
        assertEquals("13900000009", line(phones, 0).getText().toString());
        editor.findViewById(R.id.btn_submit).performClick();
        assertEquals(Arrays.asList("张三=13800000001", "张三=13900000009"),
                Phonebook.rows(app.getContentResolver(), Phone.CONTENT_ITEM_TYPE, Phone.NUMBER));
    }
}
