/*
 * Builds an in-memory list of contacts for one of two modes taken from the "choose_mode" extra,
 * sorted by display name. It shows them in a multiple-choice ListView and re-checks rows whose ids
 * came in through "checked_items". The confirm button's label and visibility follow the checked
 * count. Confirm, back and home all return the checked Contact objects under "checked_items" with
 * RESULT_OK.
 */
package com.tellatia.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v7.app.ActionBar;
import android.util.SparseBooleanArray;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tellatia.R;
import com.tellatia.adapter.PhoneSelectAdapterNew;
import com.tellatia.adapter.SortedCursor;
import com.tellatia.app.BaseActivity;
import com.tellatia.utils.CommonUtil;
import com.tellatia.widget.SideBar;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PhoneSelectActivityNew extends BaseActivity {
    @Bind(R.id.lv_contact)
    ListView lv_contact;
    @Bind(R.id.tv_dialog)
    TextView tv_dialog;
    @Bind(R.id.sidebar)
    SideBar sidebar;
    @Bind(R.id.btn_confirm)
    Button btn_confirm;
    PhoneSelectAdapterNew contactAdapter;//联系人列表的adapter
    /**
     * Same list object handed to the adapter, so an adapter position is also an index into this
     * list; onBackPressed relies on that.
     */
    private List<PhoneSelectAdapterNew.Contact> contacts;
    /**
     * Contacts passed in by the caller. They are used only to restore check marks by id.
     */
    private List<PhoneSelectAdapterNew.Contact> checkedContacts;//在ListView中选中的联系人

    /**
     * 更新确认按钮
     */
    final void updateConfirmButton() {
        // Reads the count from the ListView's check state, so callers must change that state
        // before calling this.
        int count = lv_contact.getCheckedItemCount();
        if (count > 0) {
            btn_confirm.setVisibility(View.VISIBLE);
            btn_confirm.setText("选择该" + count + "人");
        } else {
            btn_confirm.setText("请选择");
            btn_confirm.setVisibility(View.GONE);
        }
    }

    /**
     * Matches by id only, through a set. For example, incoming ids "5" and "9" check every row
     * whose Contact id is "5" or "9"; ids with no row are ignored.
     */
    void restoreChecked(List<PhoneSelectAdapterNew.Contact> contacts) {
        Set<String> chechedSet = new HashSet<>();
        for (PhoneSelectAdapterNew.Contact item : contacts) {
            chechedSet.add(item.getId());
        }
        for (int i = 0; i < lv_contact.getAdapter().getCount(); i++) {
            if (chechedSet.contains(((PhoneSelectAdapterNew.Contact) lv_contact.getAdapter().getItem(i)).getId())) {
                lv_contact.setItemChecked(i, true);
            }
        }
    }

    @OnClick(R.id.btn_confirm)
    public void confirmSelect() {
        this.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        ArrayList<PhoneSelectAdapterNew.Contact> checkedItems = new ArrayList<>();
        // The array can hold entries with value false for rows that were unchecked, so each value
        // is tested, not just each key.
        SparseBooleanArray checkedItemPositions = lv_contact.getCheckedItemPositions();
        for (int i = 0; i < checkedItemPositions.size(); i++) {
            int key = checkedItemPositions.keyAt(i);
            if (checkedItemPositions.get(key)) {
                // key is an adapter position, which indexes contacts because the adapter was built
                // from that list.
                checkedItems.add(contacts.get(key));
            }
        }
        Intent intent = getIntent();
        intent.putParcelableArrayListExtra("checked_items", checkedItems);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //设置当前布局
        setContentView(R.layout.activity_phone_select);

        ButterKnife.bind(this);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        sidebar.setTextView(tv_dialog);
        sidebar.setOnTouchingLetterChangedListener(new PhoneSelectNewSectionListener(this));
        Intent intent = getIntent();
        // -1 means the extra was absent.
        int mode = intent.getIntExtra("choose_mode", -1);
        if (mode == -1) {
            //显示提示信息
            CommonUtil.showToast(this, "非法调用");
            this.setResult(RESULT_CANCELED);
            this.finish();
        }
        contacts = new ArrayList<>();
        // Mode 1002 lists phone rows, filtered to 11-character numbers starting with '1', one
        // Contact per number.
        if (mode == 1002) {
            ContentResolver cr = getContentResolver();
            Cursor cursor = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, new
                    String[]{ContactsContract.CommonDataKinds.Phone._ID, ContactsContract.CommonDataKinds.Phone
                    .DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER}, "LENGTH(" + ContactsContract.CommonDataKinds.Phone.NUMBER +
                    ")=11 AND " + ContactsContract.CommonDataKinds.Phone.NUMBER + " LIKE '1%'", null, null);
            int id = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID);
            int name = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
            int phoneNumber = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
            // Column indexes were read from the raw cursor and are reused on the sorted cursor.
            Cursor sortedCursor = new SortedCursor(this, cursor, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
            // Moves to before the first row, so the first moveToNext lands on row 0.
            sortedCursor.move(-1);
            while (sortedCursor.moveToNext()) {
                PhoneSelectAdapterNew.Contact one = new PhoneSelectAdapterNew.Contact();
                one.setName(sortedCursor.getString(name));
                one.setNumber(sortedCursor.getString(phoneNumber));
                one.setId(sortedCursor.getString(id));
                contacts.add(one);
            }
            sortedCursor.close();
        }
        // Mode 1001 lists whole contacts that have a phone number. Number is set to an empty
        // string because no phone rows are read. Any other mode leaves the list empty.
        if (mode == 1001) {
            ContentResolver cr = getContentResolver();
            Cursor cursor = cr.query(ContactsContract.Contacts.CONTENT_URI, new String[]{ContactsContract.Contacts._ID,
                    ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.HAS_PHONE_NUMBER}, ContactsContract
                    .Contacts.HAS_PHONE_NUMBER + "=1", null, null);
            int id = cursor.getColumnIndex(ContactsContract.Contacts._ID);
            int name = cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
            // Sorts by Phone.DISPLAY_NAME, which names the same "display_name" column as
            // Contacts.DISPLAY_NAME queried above.
            Cursor sortedCursor = new SortedCursor(this, cursor, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
            sortedCursor.move(-1);
            while (sortedCursor.moveToNext()) {
                PhoneSelectAdapterNew.Contact one = new PhoneSelectAdapterNew.Contact();
                one.setId(sortedCursor.getString(id));
                one.setName(sortedCursor.getString(name));
                one.setNumber("");
                contacts.add(one);
            }
            sortedCursor.close();
        }
        contactAdapter = new PhoneSelectAdapterNew(this, contacts);
        lv_contact.setAdapter(contactAdapter);
        lv_contact.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        // Keeps row children from taking focus, so taps reach the ListView's item click and check
        // handling.
        lv_contact.setItemsCanFocus(false);
        lv_contact.setOnItemClickListener(new PhoneSelectNewItemClickListener(this));
        checkedContacts = this.getIntent().getParcelableArrayListExtra("checked_items");
        if (checkedContacts == null) {
            checkedContacts = new ArrayList<>();
        }
        // Restoring before updateConfirmButton makes the initial label count the pre-checked rows.
        restoreChecked(checkedContacts);
        updateConfirmButton();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_phone_select, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                this.onBackPressed();
                break;
            case R.id.action_select_all:
                for (int i = 0; i < lv_contact.getAdapter().getCount(); i++) {
                    // Sets every position, including off-screen ones; rows pick up the state when
                    // they are drawn.
                    lv_contact.setItemChecked(i, true);
                }
                updateConfirmButton();
                break;
            case R.id.action_cancel_all:
                for (int i = 0; i < lv_contact.getAdapter().getCount(); i++) {
                    lv_contact.setItemChecked(i, false);
                }
                updateConfirmButton();
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

}
