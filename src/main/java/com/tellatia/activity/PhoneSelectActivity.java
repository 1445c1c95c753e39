/*
 * Shows the device's mobile-style phone entries in a multiple-choice list with a letter sidebar,
 * and returns the chosen numbers to the caller. Loader 1 queries the phone rows, sorts them by
 * name and swaps them into the adapter. Item clicks and the select-all or cancel-all menu items
 * keep the ListView check state and the selectedPhones set in step. On back or home, loader 2
 * looks up a display name for one selected number. handleLoadResult then returns the set and that
 * name with RESULT_OK.
 */
package com.tellatia.activity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tellatia.R;
import com.tellatia.adapter.ContactCursorAdapter;
import com.tellatia.adapter.SortedCursor;
import com.tellatia.app.BaseActivity;
import com.tellatia.domain.SerializableHashSet;
import com.tellatia.widget.CheckableLayout;
import com.tellatia.widget.SideBar;

import java.util.Iterator;

/**
 * Acts as its own loader callback. Ids 1 and 2 pick the query in onCreateLoader and the branch in
 * handleLoadResult.
 */
public class PhoneSelectActivity extends BaseActivity implements LoaderManager.LoaderCallbacks {
    @Bind(R.id.lv_contact)
    ListView mListView;
    @Bind(R.id.sidebar)
    SideBar mSideBar;
    @Bind(R.id.tv_dialog)
    TextView mDialog;
    /**
     * Starts with no cursor; loader 1 supplies one through swapCursor, and onLoaderReset takes it
     * away again.
     */
    ContactCursorAdapter contactAdapter;//联系人列表的adapter
    /**
     * Numbers the user has chosen, kept as a set so selecting a row twice stores one entry. It is
     * seeded from the "params_select_contact" extra and returned under the same key.
     */
    SerializableHashSet<String> selectedPhones;//在ListView中选中的电话

    /**
     * Loader 1 fills the list. Loader 2 looks up a name for one selected number and then finishes
     * with RESULT_OK. If loader 2 returns no row, it still finishes, with the number in place of the name.
     */
    public void handleLoadResult(Loader<Cursor> loader, Cursor cursor) {
        Cursor temCursor;
        switch (loader.getId()) {
            case 1://获取电话
                //对联系人名排序
                temCursor = new SortedCursor(this, cursor, ContactsContract.Contacts.DISPLAY_NAME);
                contactAdapter.swapCursor(temCursor);
                break;
            case 2://获取选中联系人的名字
                // A null cursor or one with no rows goes to the else branch instead of being read.
                if (cursor != null && cursor.moveToFirst()) {
                    Intent data = getIntent();
                    data.putExtra("params_select_contact", selectedPhones);
                    data.putExtra("params_first_select_contact", cursor.getString(cursor.getColumnIndex(ContactsContract
                            .Contacts.DISPLAY_NAME)));
                    setResult(RESULT_OK, data);
                    finish();
                } else {
                    Intent data = getIntent();
                    data.putExtra("params_select_contact", selectedPhones);
                    // Loader 2 is only started when the set has at least one number, so next() has
                    // an element to return here.
                    data.putExtra("params_first_select_contact", selectedPhones.iterator().next());
                    setResult(RESULT_OK, data);
                    finish();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        //判断返回电话数
        if (selectedPhones.size() < 1) {
            Intent intent = getIntent();
            setResult(RESULT_CANCELED, intent);
            finish();
        } else {
            //获取一个电话
            Iterator<String> iterator = selectedPhones.iterator();
            Bundle bundle = new Bundle();
            bundle.putString("params_phone_number", iterator.next());
            // Creates loader 2 through onCreateLoader case 2 with this bundle; its result arrives
            // in handleLoadResult, which finishes the activity.
            getSupportLoaderManager().initLoader(2, bundle, this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //设置当前布局
        setContentView(R.layout.activity_phone_select);

        ButterKnife.bind(this);


        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // The sidebar shows the touched letter in mDialog; PhoneSelectSectionListener handles the
        // letter change.
        mSideBar.setTextView(mDialog);
        mSideBar.setOnTouchingLetterChangedListener(new PhoneSelectSectionListener(this));
        Intent intent = getIntent();
        // An absent extra yields null, which the next check replaces with an empty set so later
        // size() and add() calls have an object.
        selectedPhones = (SerializableHashSet<String>) intent.getSerializableExtra("params_select_contact");
        if (selectedPhones == null) {
            selectedPhones = new SerializableHashSet<String>();
        }
        //为ListView添加adapter
        contactAdapter = new ContactCursorAdapter(this, null, true);
        mListView.setAdapter(contactAdapter);
        mListView.setOnItemClickListener(new PhoneSelectItemClickListener(this));
        // Multiple-choice mode lets getCheckedItemCount and setItemChecked track several rows for
        // the title count.
        mListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        // Starts the phone query; the adapter shows nothing until handleLoadResult swaps in the
        // sorted cursor.
        getSupportLoaderManager().initLoader(1, null, this);
    }

    /** The number of the row at this position: the adapter returns a Cursor, read at its current row. */
    String numberAt(int position) {
        Cursor cursor = (Cursor) contactAdapter.getItem(position);
        return cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
    }

    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
        CursorLoader cursorLoader = null;
        Uri uri;
        String[] columns;
        switch (i) {
            case 1:
                //url
                uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
                //columns
                columns = new String[]{ContactsContract.CommonDataKinds.Phone._ID, ContactsContract.CommonDataKinds.Phone
                        .DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER};

                // Keeps only numbers stored as exactly 11 characters that start with '1'. A number
                // saved with spaces or a country prefix has another length and is left out.
                cursorLoader = new CursorLoader(this, uri, columns, "LENGTH(" + ContactsContract.CommonDataKinds.Phone.NUMBER +
                        ")=11 AND " + ContactsContract.CommonDataKinds.Phone.NUMBER + " LIKE '1%'", null, null);
                break;
            case 2:
                // The number comes from the bundle built in onBackPressed or onOptionsItemSelected
                // under "params_phone_number".
                String phoneNumber = bundle.getString("params_phone_number");
                uri = ContactsContract.CommonDataKinds.Phone.CONTENT_FILTER_URI;
                // The filter URI matches on the appended number. An unmatched number yields an
                // empty cursor, so no name is returned.
                uri = Uri.withAppendedPath(uri, phoneNumber);
                columns = new String[]{ContactsContract.Contacts.DISPLAY_NAME};
                cursorLoader = new CursorLoader(this, uri, columns, null, null, null);
                break;
        }
        // Any id other than 1 or 2 returns null.
        return cursorLoader;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_phone_select, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onLoadFinished(Loader loader, Object o) {
        // The callbacks are declared with raw types, so the result is cast to Cursor here.
        handleLoadResult(loader, (Cursor) o);
    }

    @Override
    public void onLoaderReset(Loader loader) {
        switch (loader.getId()) {
            case 1:
                // Drops the cursor so the adapter stops reading one the loader is releasing;
                // loader 2 holds no adapter data, so it needs no case.
                contactAdapter.swapCursor(null);
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                //判断返回电话数
                if (selectedPhones.size() < 1) {
                    Intent intent = getIntent();
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    //获取一个电话
                    Iterator<String> iterator = selectedPhones.iterator();
                    Bundle bundle = new Bundle();
                    bundle.putString("params_phone_number", iterator.next());
                    getSupportLoaderManager().initLoader(2, bundle, this);
                }
                break;
            case R.id.action_select_all:
                // Walks every adapter position, not only the visible rows. getChildAt takes an
                // index relative to the first visible row, so off-screen positions give null and
                // only their list check state is set.
                for (int i = 0; i < mListView.getAdapter().getCount(); i++) {
                    CheckableLayout view = (CheckableLayout) mListView.getChildAt(i - mListView.getFirstVisiblePosition());
                    if (view != null) {
                        view.setChecked(true);
                    }
                    mListView.setItemChecked(i, true);
                    // numberAt moves the adapter's cursor to position i, so each pass reads that
                    // row's number into the set.
                    selectedPhones.add(numberAt(i));
                }
                // The title count comes from the ListView's check state, not from the size of
                // selectedPhones.
                setTitle("选中 " + mListView.getCheckedItemCount());
                break;
            case R.id.action_cancel_all:
                for (int i = 0; i < mListView.getAdapter().getCount(); i++) {
                    CheckableLayout view = (CheckableLayout) mListView.getChildAt(i - mListView.getFirstVisiblePosition());
                    if (view != null) {
                        view.setChecked(false);
                    }
                    mListView.setItemChecked(i, false);
                    // Removing a number absent from the set changes nothing.
                    selectedPhones.remove(numberAt(i));
                }
                setTitle("选中 " + mListView.getCheckedItemCount());
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

}
