/*
 * Builds a new contact from a growing list of typed input lines, each registered in a
 * FormValidator under a negative temporary id. Extra lines come back from request code 2, the
 * chosen groups from request code 1, and group titles load once through loader 3. A callback with
 * task id 3 removes a field by its id. Saving validates first and then runs ContactSaveTask on a
 * separate thread.
 */
package com.tellatia.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tellatia.R;
import com.tellatia.app.BaseActivity;
import com.tellatia.domain.Result;
import com.tellatia.domain.SerializableHashSet;
import com.tellatia.service.OnResultListener;
import com.tellatia.utils.ContactsUtil;
import com.tellatia.utils.FormValidator;
import com.tellatia.widget.MaterialEditText;
import com.tellatia.widget.contact.ContactEditLineFactory;

import java.util.HashMap;
import java.util.Map;

public class ContactAddActivity extends BaseActivity implements LoaderManager.LoaderCallbacks<Cursor>, OnResultListener {
    /**
     * Replaced wholesale by the set returned for request code 1; it is never merged with the
     * previous selection.
     */
    SerializableHashSet<Long> selectedGroups;
    /**
     * Group id to title, filled by loadGroups from the contacts provider.
     */
    Map<Long, String> groupNames;

    @Bind(R.id.ll_group) View ll_group;
    @Bind(R.id.ll_input_item_container) LinearLayout ll_input_item_container;
    @Bind(R.id.tv_group) TextView tv_group;
    @Bind(R.id.btn_add_item) Button btn_add_item;
    @Bind(R.id.btn_submit) Button btn_submit;

    private ContactEditLineFactory inputItemFactory;
    FormValidator contactManager;
    ContactsUtil contactHelper;
    private String phoneNumber;
    /**
     * Ids count down from -1, which keeps them negative.
     */
    private long tempIdCounter = -1;

    /**
     * Nothing is started when validation fails, so one invalid field blocks the whole save.
     */
    final void saveInBackground() {
        if (contactManager.validate()) {
            new Thread(new ContactSaveTask(ContactAddActivity.this)).start();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_add);
        ButterKnife.bind(this);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        this.inputItemFactory = ContactEditLineFactory.create(this, this);
        this.contactManager = FormValidator.create();
        this.contactHelper = ContactsUtil.from(this);
        this.groupNames = new HashMap<>();
        this.selectedGroups = new SerializableHashSet<>();

        ll_group.setOnClickListener(new ContactAddGroupClickListener(this));
        this.phoneNumber = getIntent().getStringExtra("number");

        // First call yields -1 and the second -2, since nextTempId returns the current value and
        // then decrements.
        long tid1 = nextTempId();
        long tid2 = nextTempId();

        // The first line has type -1 and starts empty; the second has type 5 and is prefilled with
        // the "number" extra, which may be null.
        View numberLine = inputItemFactory.createLine(tid1, -1, null);
        View phoneLine = inputItemFactory.createLine(tid2, 5, phoneNumber);

        addInputItem(tid1, -1, numberLine);
        addInputItem(tid2, 5, phoneLine);

        // addInputItem focused the last line it added, so focus is moved back to the first line
        // here.
        numberLine.findViewById(R.id.et_content).requestFocus();

        btn_add_item.setOnClickListener(new ContactAddItemClickListener(this));
        btn_submit.setOnClickListener(new ContactAddSaveClickListener(this));
        // Loader id 3 is the only id onCreateLoader and loadGroups handle.
        getSupportLoaderManager().initLoader(3, null, this);
    }

    /**
     * Synchronized so the read and the decrement happen as one step and no two lines share an id.
     */
    private synchronized long nextTempId() {
        return this.tempIdCounter--;
    }

    /**
     * The validator and the container must both receive the line; a line that is only shown would
     * be skipped by validate().
     */
    private void addInputItem(long tid, int type, View line) {
        MaterialEditText et_content = (MaterialEditText) line.findViewById(R.id.et_content);
        contactManager.add(tid, type, et_content);
        this.ll_input_item_container.addView(line);
        et_content.requestFocus();
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
        CursorLoader loader = null;
        switch (id){
            case 3: // load group
                // Only groups whose DELETED column equals "0" are loaded, with their id and title.
                loader = new CursorLoader(this, ContactsContract.Groups.CONTENT_URI, new String[]{ContactsContract.Groups._ID, ContactsContract.Groups.TITLE}, ContactsContract.Groups.DELETED + "= ?",
                        new String[]{"0"}, null);
            default: break;
        }
        // Any id other than 3 yields a null loader.
        return loader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        loadGroups(loader, cursor);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean result = super.onCreateOptionsMenu(menu);
        return result;
    }

    /**
     * A repeated group id overwrites the earlier title, and a null cursor leaves the map
     * unchanged.
     */
    public void loadGroups(Loader<Cursor> loader, Cursor cursor){
        switch (loader.getId()){
            case 3:
                if (cursor != null){
                    while (cursor.moveToNext()){
                        this.groupNames.put(cursor.getLong(cursor.getColumnIndex(ContactsContract.Groups._ID)),
                                cursor.getString(cursor.getColumnIndex(ContactsContract.Groups.TITLE)));
                    }
                }
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                handled = true;
                break;
        }
        return handled || super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Neither request code checks resultCode; only a non-null data intent decides whether
        // anything happens.
        if (requestCode == 1 && data != null){
            this.selectedGroups = (SerializableHashSet<Long>) data.getSerializableExtra("param_select_groups");
            // Called on the main thread already, so the updater runs immediately and not later.
            runOnUiThread(new ContactAddGroupLabelUpdater(this));
        }
        if (requestCode == 2){
            if (data != null){
                // A missing "param_select_item" extra gives type -1, the same type as the first
                // default line.
                int type = data.getIntExtra("param_select_item", -1);
                long tid = nextTempId();
                View newItem = inputItemFactory.createLine(tid, type, null);
                MaterialEditText content = (MaterialEditText) newItem.findViewById(R.id.et_content);
                contactManager.add(tid, type, content);
                ll_input_item_container.addView(newItem);
                content.requestFocus();
            }
        }
    }

    @Override
    public void onResult(int taskId, Result result) {
        // Task id 3 here is a result callback, separate from loader id 3; its content must be the
        // Long temporary id of the field to drop from validation.
        if (taskId == 3){
            contactManager.remove((Long) result.getContent());
        }

    }
}
