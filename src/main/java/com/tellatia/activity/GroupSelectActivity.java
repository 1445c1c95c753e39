/*
 * Lets the user choose contact groups and hands the selection back to the caller. The incoming
 * param_select_groups set is given to a GroupSelectAdapter, which is filled from a CursorLoader
 * over non-deleted groups, and item taps go to a helper listener. Leaving by the back key or the
 * home arrow returns the selectedGroups set under the same extra name, with RESULT_OK.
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
import android.view.MenuItem;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tellatia.R;
import com.tellatia.adapter.GroupSelectAdapter;
import com.tellatia.app.BaseActivity;
import com.tellatia.domain.SerializableHashSet;

public class GroupSelectActivity extends BaseActivity implements LoaderManager.LoaderCallbacks {
    @Bind(R.id.lv_group)
    ListView mListView;

    GroupSelectAdapter selectAdapter;
    /**
     * The same set object is handed to the adapter and later put into the result intent.
     */
    private SerializableHashSet<Long> selectedGroups;

    public void updateCursor(Loader<Cursor> loader, Cursor data) {
        // Only loader id 1 reaches the adapter; cursors for any other id are ignored.
        switch (loader.getId()) {
            case 1:
                selectAdapter.swapCursor(data);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The result is always RESULT_OK, whether or not the selection changed.
        Intent result = new Intent(this, ContactDetailActivity.class);
        result.putExtra("param_select_groups", selectedGroups);
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_select);
        ButterKnife.bind(this);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Null when the caller sent no param_select_groups extra, in which case the adapter
        // receives null.
        selectedGroups = (SerializableHashSet<Long>) getIntent().getSerializableExtra("param_select_groups");

        selectAdapter = new GroupSelectAdapter(this, null, true, selectedGroups);
        mListView.setAdapter(selectAdapter);

        mListView.setOnItemClickListener(new GroupSelectItemClickListener(this));

        getSupportLoaderManager().initLoader(1, null, this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Any id other than 1 leaves this null, and null is returned.
        Loader loader = null;
        switch (id) {
            case 1:
                loader = new CursorLoader(
                        this,
                        ContactsContract.Groups.CONTENT_URI,
                        new String[]{ContactsContract.Groups._ID, ContactsContract.Groups.TITLE},
                        ContactsContract.Groups.DELETED + "= ?",
                        new String[]{"0"},
                        null);
                break;
            default:
                break;
        }

        return loader;
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        updateCursor(loader, (Cursor) data);
    }

    @Override
    public void onLoaderReset(Loader loader) {
        switch (loader.getId()) {
            case 1:
                selectAdapter.swapCursor(null);
                break;
        }
    }
}
