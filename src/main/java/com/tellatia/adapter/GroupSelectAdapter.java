/*
 * Shows cursor rows, each with a title and a checkbox that is checked when the row's _id is in a
 * set of selected ids. The set is the caller's own object. toggleSelection changes it in place and
 * then refreshes the list.
 */
package com.tellatia.adapter;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.tellatia.R;

import java.util.Set;

public class GroupSelectAdapter extends CursorAdapter {

	private Set<Long> selectedIds;

	public GroupSelectAdapter(Context context, Cursor cursor, boolean autoRequery, Set<Long> selectedIds) {
		super(context, cursor, autoRequery);
		this.selectedIds = selectedIds;
	}

	public void toggleSelection(long id) {
		// Toggling the same id twice leaves the set as it was.
		if (selectedIds.contains(id)) {
			selectedIds.remove(id);
		} else {
			selectedIds.add(id);
		}
		notifyDataSetChanged();
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		GroupSelectViewHolder holder = (GroupSelectViewHolder) view.getTag();
		holder.title.setText(cursor.getString(cursor.getColumnIndex("title")));
		long id = cursor.getLong(cursor.getColumnIndex("_id"));
		// Both branches are needed because a reused row keeps the previous row's check state.
		if (selectedIds.contains(id)) {
			holder.checkBox.setChecked(true);
		} else {
			holder.checkBox.setChecked(false);
		}
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		// Inflated with no parent, so the root's XML layout params are not applied.
		View view = LayoutInflater.from(context).inflate(R.layout.item_group_select, null);
		GroupSelectViewHolder holder = new GroupSelectViewHolder(this);
		holder.title = (TextView) view.findViewById(R.id.tv_group);
		holder.checkBox = (CheckBox) view.findViewById(R.id.cb_selected);
		view.setTag(holder);
		return view;
	}
}
