/*
 * Cursor-backed group list that shows each row's "title" and highlights the row whose "_id" equals
 * the group id stored as current in app settings. Views are inflated once in newView, with a
 * GroupViewHolder in the tag, and rebound in bindView.
 */
package com.tellatia.adapter;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tellatia.R;
import com.tellatia.app.BaseApplication;
import com.tellatia.app.PreferenceKey;

public class GroupCursorAdapter extends CursorAdapter {

    public GroupCursorAdapter(Context context, Cursor c, boolean autoRequery) {
        super(context, c, autoRequery);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        GroupViewHolder viewHolder = (GroupViewHolder) view.getTag();
        viewHolder.titleView.setText(cursor.getString(cursor.getColumnIndex("title")));

        BaseApplication baseApp = (BaseApplication) context.getApplicationContext();
        // With no stored group the value is 0, so only a row with _id 0 would be highlighted.
        long currentGroupId = baseApp.getLongSetting(PreferenceKey.CURRENT_GROUP_ID, 0L);

        // Both branches set colors because recycled views would otherwise carry the previous row's
        // highlight.
        if (currentGroupId == cursor.getLong(cursor.getColumnIndex("_id"))) {
            viewHolder.highlightView.setBackgroundColor(context.getResources().getColor(R.color.base_hover));
            viewHolder.titleView.setTextColor(context.getResources().getColor(R.color.white));
        }
        else {
            viewHolder.highlightView.setBackgroundColor(context.getResources().getColor(R.color.white));
            viewHolder.titleView.setTextColor(context.getResources().getColor(R.color.base_text_dark));
        }
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // Inflated without a parent, so the item layout's root layout params are dropped.
        View view = LayoutInflater.from(context).inflate(R.layout.item_group_base, null);

        GroupViewHolder viewHolder = new GroupViewHolder(this);
        viewHolder.titleView = (TextView) view.findViewById(R.id.tv_group);
        viewHolder.highlightView = view.findViewById(R.id.ll_group);

        view.setTag(viewHolder);

        return view;
    }
}
