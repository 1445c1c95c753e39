/*
 * Shows one department, with its firm and department names in two text views and its contacts in a
 * two-line list. The department id comes from the dept_id argument. onCreateView starts loader 2
 * for the contacts, which are the firmContactUri rows whose dept_id matches, and loader 1 for the
 * department row at firmDeptUri plus the id. handleLoadResult fills the two headers from loader
 * 1's first row and swaps loader 2's cursor into a SimpleCursorAdapter that maps name and phone.
 * Tapping a contact opens its detail screen using the row id.
 */
package com.tellatia.fragment;

import android.content.ContentUris;
import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.widget.CursorAdapter;
import android.support.v4.widget.SimpleCursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.tellatia.R;
import com.tellatia.provider.FirmProvider;

public class DeptContactFragment extends Fragment implements LoaderManager.LoaderCallbacks {
    private TextView firmNameView;
    private TextView deptNameView;
    private ListView listView;
    private CursorAdapter adapter;
    /**
     * Holds 0 when the argument is missing; loader 2 is then not created, while loader 1 still
     * queries id 0.
     */
    private long deptId;


    public void handleLoadResult(Loader<Cursor> loader, Cursor cursor) {
        switch (loader.getId()) {
            case 1:
                // moveToFirst also covers an empty result: with no row, the header texts keep
                // their previous values.
                if (cursor != null && cursor.moveToFirst()) {
                    firmNameView.setText(cursor.getString(cursor.getColumnIndex("firm_name")));
                    deptNameView.setText(cursor.getString(cursor.getColumnIndex("name")));
                }
                break;
            case 2:
                // swapCursor does not close the old cursor; the loader owns and closes it.
                adapter.swapCursor(cursor);
                break;

            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        switch (id) {
            case 1:
                // A null projection and selection fetch every column of the department row, and
                // handleLoadResult then reads its firm_name and name columns.
                return new CursorLoader(getActivity(), ContentUris.withAppendedId(FirmProvider.firmDeptUri, deptId), null, null, null, null);
            case 2:
                if (deptId != 0) {
                    return new CursorLoader(getActivity(), FirmProvider.firmContactUri, null,
                            "dept_id = ?", new String[]{Long.toString(deptId)}, null);
                }
                return null;
            default:
                return null;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_firm_contact, null);
        firmNameView = (TextView) view.findViewById(R.id.tv_firm);
        deptNameView = (TextView) view.findViewById(R.id.tv_dept);
        listView = (ListView) view.findViewById(R.id.lv_contact);
        // Maps the name column to text1 and phone to text2 of the platform two-line row, with flag
        // 0 meaning no auto-requery; as with any CursorAdapter, the cursor must have an _id
        // column.
        adapter = new SimpleCursorAdapter(getActivity(), android.R.layout.simple_list_item_2, null,
                new String[]{"name", "phone"}, new int[]{android.R.id.text1, android.R.id.text2}, 0);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new DeptContactItemClickListener(this));
        // Read before the loaders start, because onCreateLoader builds both queries from it.
        deptId = getArguments().getLong("dept_id", 0);
        getLoaderManager().initLoader(2, null, this);
        getLoaderManager().initLoader(1, null, this);
        return view;
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        handleLoadResult(loader, (Cursor) data);
    }

    @Override
    public void onLoaderReset(Loader loader) {
        // Only the contacts cursor is held by an adapter; loader 1's values were copied into text
        // views, so nothing needs releasing for that loader.
        switch (loader.getId()) {
            case 2:
                adapter.swapCursor(null);
                break;
            default:
                break;
        }
    }
}
