/*
 * Lists contact groups in a side drawer and shows the contacts of a chosen group in the main
 * content frame. A CursorLoader reads non-deleted groups from the Contacts provider into a
 * GroupCursorAdapter, while list taps and drawer events go to helper listeners. showGroup swaps in
 * a GroupContactFragment for a given group id. At start the screen reopens the group stored under
 * CURRENT_GROUP_ID when that value is not 0, then opens the drawer. The remove action is hidden
 * while the drawer is open.
 */
package com.tellatia.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tellatia.R;
import com.tellatia.adapter.GroupCursorAdapter;
import com.tellatia.app.BaseActivity;
import com.tellatia.app.BaseApplication;
import com.tellatia.app.PreferenceKey;
import com.tellatia.fragment.GroupContactFragment;

public class GroupBaseActivity extends BaseActivity implements LoaderManager.LoaderCallbacks {
    GroupCursorAdapter groupAdapter;

    @Bind(R.id.lv_group)
    ListView mListView;
    @Bind(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;

    ActionBar actionBar;
    BaseApplication application;

    /**
     * Each call replaces whatever fragment fills fl_content, so one group's contacts are shown at
     * a time; the id travels as the group_id argument.
     */
    final void showGroup(long groupId) {
        // Fill fragment with content via fragment transaction
        Fragment contactFragment = new GroupContactFragment();

        // Pass arguments to group fragment
        Bundle args = new Bundle();
        args.putLong("group_id", groupId);
        contactFragment.setArguments(args);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // Replace whatever is in the content view with this fragment
        transaction.replace(R.id.fl_content, contactFragment);

        // commit schedules the replacement to run later rather than running it at once.
        transaction.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_base);
        ButterKnife.bind(this);

        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        application = (BaseApplication) getApplication();

        // The adapter starts with no cursor; onLoadFinished supplies one once the loader has
        // queried the groups.
        groupAdapter = new GroupCursorAdapter(this, null, true);
        mListView.setAdapter(groupAdapter);

        mListView.setOnItemClickListener(new GroupBaseItemClickListener(this));

        mDrawerLayout.setDrawerListener(new GroupDrawerListener(this));

        // Asks for the menu to be rebuilt so onPrepareOptionsMenu can apply the current drawer
        // state.
        invalidateOptionsMenu();

        // Retrieve most recently visited group if possible
        long groupId = application.getLongSetting(PreferenceKey.CURRENT_GROUP_ID, 0L);
        // 0 means no stored group; in that case the content frame stays empty and only the drawer
        // is shown.
        if (groupId != 0L) {
            showGroup(groupId);
        }

        mDrawerLayout.openDrawer(mListView);

        // Loader id 0 is the only loader this class starts, and its callbacks come back to this
        // activity.
        getSupportLoaderManager().initLoader(0, null, this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_group_base, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // remove_group is visible only while the drawer is closed.
        boolean drawerOpen = mDrawerLayout.isDrawerOpen(mListView);
        menu.findItem(R.id.remove_group).setVisible(!drawerOpen);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case R.id.remove_group:
                // Deletion runs on a new thread. This case has no break, so it continues into the
                // group case and the drawer is toggled as well.
                new Thread(new GroupDeleteRunnable(this)).start();
            case R.id.group:
                if (mDrawerLayout.isDrawerOpen(mListView)) {
                    mDrawerLayout.closeDrawer(mListView);
                } else {
                    mDrawerLayout.openDrawer(mListView);
                }
                result = true;

                break;
            case android.R.id.home:
                finish();
                result = true;
                break;

            case R.id.add_group:
                Intent intent = new Intent(this, GroupAddActivity.class);
                startActivity(intent);
                result = true;
                break;

            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    public void updateCursor(Loader<Cursor> loader, Cursor data) {
        groupAdapter.swapCursor(data);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Selects _ID and TITLE of rows whose DELETED column equals 0, in the provider's default
        // order; the id argument is not checked.
        return new CursorLoader(
                this,
                ContactsContract.Groups.CONTENT_URI,
                new String[]{ContactsContract.Groups._ID, ContactsContract.Groups.TITLE},
                ContactsContract.Groups.DELETED + "= ?",
                new String[]{"0"},
                null);
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        updateCursor(loader, (Cursor) data);
    }

    @Override
    public void onLoaderReset(Loader loader) {
        // Dropping the cursor keeps the adapter from reading one the loader is releasing.
        groupAdapter.swapCursor(null);
    }
}
