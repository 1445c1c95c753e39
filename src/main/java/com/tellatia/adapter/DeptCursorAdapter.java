/*
 * Cursor-backed department list that highlights the department saved as current in app settings
 * and shows a firm header above the first row of each firm. Rows are sectioned by their "firm_id"
 * column. bindView asks getSectionForPosition for the row's firm and getPositionForSection for
 * where that firm first appears. Both helpers reposition the adapter's cursor while doing so.
 */
package com.tellatia.adapter;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.tellatia.R;
import com.tellatia.app.BaseApplication;
import com.tellatia.app.PreferenceKey;

public class DeptCursorAdapter extends CursorAdapter implements SectionIndexer {

    public DeptCursorAdapter(Context context, Cursor c, boolean autoRequery) {
        super(context, c, autoRequery);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        DeptViewHolder viewHolder = (DeptViewHolder) view.getTag();

        String name = cursor.getString(cursor.getColumnIndex("name"));
        viewHolder.nameView.setText(name);

        // 部门切换项设置
        BaseApplication baseApp = (BaseApplication) context.getApplicationContext();
        // Falls back to 0 when no current department has been stored.
        long currentDeptId = baseApp.getLongSetting(PreferenceKey.CURRENT_DEPT_ID, 0L);
        // Both branches set background and text color because row views are recycled and would
        // otherwise keep the previous row's highlight.
        if (currentDeptId == cursor.getLong(cursor.getColumnIndex("_id"))) {
            viewHolder.deptLayout.setBackgroundColor(context.getResources().getColor(R.color.base_hover));
            viewHolder.nameView.setTextColor(context.getResources().getColor(R.color.white));
        }
        else {
            viewHolder.deptLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
            viewHolder.nameView.setTextColor(context.getResources().getColor(R.color.base_text_dark));
        }

        // In the check below, the left side is evaluated first, so it is this row's own position.
        // When it matches, the scan stopped on this same row, so firm_name is read from it. With
        // firm_ids 3, 3, 7, rows 0 and 2 get headers. With 3, 7, 3, row 2 gets none, since firm 3
        // first appears at row 0.
        int section = getSectionForPosition(cursor.getPosition());
        // 如果当前的位置等于该分组第一次出现的位置，则索引设置为显著。
        if (cursor.getPosition() == getPositionForSection(section)) {
            viewHolder.firmView.setVisibility(View.VISIBLE);
            viewHolder.firmView.setText(cursor.getString(cursor.getColumnIndex("firm_name")));
        }
        else {
            viewHolder.firmView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // Scans from the first row for the first firm_id equal to sectionIndex; stays -1 for a
        // missing or empty cursor or an unknown firm.
        int pos = -1;
        if (mCursor != null && mCursor.getCount() > 0) {
            mCursor.moveToFirst();
            int i = 0;
            while (!mCursor.isAfterLast()) {
                if (mCursor.getInt(mCursor.getColumnIndex("firm_id")) == sectionIndex) {
                    pos = i;
                    break;
                }
                mCursor.moveToNext();
                i += 1;
            }
        }
        return pos;
    }

    @Override
    public int getSectionForPosition(int position) {
        int sec = -1;
        // Returns -1 when the cursor is empty or the position cannot be reached.
        if (mCursor != null && mCursor.getCount() > 0 && mCursor.moveToPosition(position)) {
            sec = mCursor.getInt(mCursor.getColumnIndex("firm_id"));
        }
        return sec;
    }

    @Override
    public Object[] getSections() {
        return new Object[0];
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View item = inflater.inflate(R.layout.item_firm, parent, false);

        DeptViewHolder viewHolder = new DeptViewHolder(this);
        viewHolder.nameView = (TextView) item.findViewById(R.id.tv_name);
        viewHolder.firmView = (TextView) item.findViewById(R.id.tv_firm);
        viewHolder.deptLayout = item.findViewById(R.id.ll_dept);
        item.setTag(viewHolder);

        return item;
    }
}
