/*
 * Lists the contacts in one contacts-provider group, sorted by sort_key, with a letter side bar
 * for jumping through the list. onCreateView wires up the list, adapter and side bar, then starts
 * loader 0. The LoaderManager calls onCreateLoader to build a CursorLoader over the Data table,
 * then passes the finished cursor to onLoadFinished, which swaps it into the adapter. It calls
 * onLoaderReset when that cursor is about to go away. The adapter starts with no cursor, so the
 * list stays empty until the first load finishes.
 */
package com.tellatia.fragment;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.tellatia.R;
import com.tellatia.adapter.GroupContactCursorAdapter;
import com.tellatia.widget.SideBar;

public class GroupContactFragment extends Fragment implements LoaderManager.LoaderCallbacks {

	private SideBar sideBar;
	private TextView dialogText;
	ListView contactList;
	
	GroupContactCursorAdapter adapter;
	
	@Override
	public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_group_contact, null);
		sideBar = (SideBar) v.findViewById(R.id.sidebar);
		dialogText = (TextView) v.findViewById(R.id.tv_dialog);
		sideBar.setTextView(dialogText);
		
		contactList = (ListView) v.findViewById(R.id.lv_contact);
		adapter = new GroupContactCursorAdapter(getActivity(), null, true);
		contactList.setAdapter(adapter);
		contactList.setOnItemClickListener(new GroupContactItemClickListener(this));
		//字母滑块处理
		sideBar.setOnTouchingLetterChangedListener(new GroupContactLetterListener(this));
		
		// initLoader reuses an existing loader with id 0 after a configuration change instead of
		// querying again, so the adapter is refilled from the cached cursor.
		getLoaderManager().initLoader(0, null, this);		
		return v;
	}
	
	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		Bundle args1 = getArguments();
		// The fragment must be created with arguments; a missing group_id key reads as 0.
		long groupId = args1.getLong("group_id");

		String[] projection = {ContactsContract.Data._ID, 
								ContactsContract.Data.CONTACT_ID, 
								ContactsContract.Data.DISPLAY_NAME, 
								"sort_key", };
		// Group membership rows keep the group id in DATA1, so matching DATA1 together with the
		// membership MIME type returns one row per member of the group.
		String selection = ContactsContract.Data.DATA1 + "=? AND " + 
				ContactsContract.Data.MIMETYPE + "=?";
		String[] selectionArgs = { Long.toString(groupId),                   
							ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE };
		String sortOrder = "sort_key";//按拼音排序
		return new CursorLoader(getActivity(), //Context context,
				  ContactsContract.Data.CONTENT_URI, //Uri uri,
                                   projection, //String[] projection,
                                   selection, //String selection,
				  selectionArgs, //String[] selectionArgs,
                                   sortOrder); //String sortOrder)
	}
	
	@Override
	public void onLoadFinished(Loader loader, Object data) {
		swapContacts(loader, (Cursor)data);
	}
	
	@Override
	public void onLoaderReset(Loader loader) {
		// Drops the adapter's reference before the loader closes the old cursor.
		adapter.swapCursor(null);		
	}

	public void swapContacts(Loader<Cursor> loader, Cursor data) {
		adapter.swapCursor(data);
	}
}
