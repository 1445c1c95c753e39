/*
 * Lists individual calls from a cursor as item_calllog_detail rows that show time, duration,
 * formatted number and a type icon, grouped by day. A row's section id is its start-of-day value
 * cast to int. bindView shows a day header only on the first row of each day, found through
 * getSectionForPosition and getPositionForSection. Both of those methods move the adapter's own
 * cursor. newView stores a CallLogDetailViewHolder as the tag that bindView reads back.
 */
package com.tellatia.adapter;

import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.provider.CallLog;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.tellatia.R;
import com.tellatia.utils.CommonUtil;
import com.tellatia.utils.DateUtils;

public class CallLogDetailAdapter  extends CursorAdapter implements SectionIndexer {

    private Drawable incomingIcon;

    private Drawable outgoingIcon;

    private Drawable missedIcon;


    public CallLogDetailAdapter(Context context, Cursor c,
                                boolean autoRequery) {
        super(context, c, autoRequery);
        // mContext is set by the CursorAdapter constructor, so the icons can be loaded from it
        // here.
        incomingIcon = mContext.getResources().getDrawable(R.drawable.ic_calllog_type_in);
        outgoingIcon = mContext.getResources().getDrawable(R.drawable.ic_calllog_type_out);
        missedIcon = mContext.getResources().getDrawable(R.drawable.ic_calllog_type_miss);

    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        CallLogDetailViewHolder holder = (CallLogDetailViewHolder) view.getTag();
        // All columns are read before the section lookups below, since those move mCursor, the
        // cursor CursorAdapter passes to bindView.
        Long dbTime = cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DATE));
        Long durationTime = cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DURATION));
        String number = cursor.getString(cursor.getColumnIndex(CallLog.Calls.NUMBER));

        holder.timeView.setText(DateUtils.timeFormat.format(dbTime));
        holder.durationView.setText(DateUtils.formatDuration(durationTime));
        holder.numberView.setText(CommonUtil.formatPhone(number));

        switch (cursor.getInt(cursor.getColumnIndex(CallLog.Calls.TYPE))) {
            // Types 1, 2 and 3 are the CallLog.Calls incoming, outgoing and missed values. Any
            // other type clears the icon.
            case 1:
                holder.typeIcon.setImageDrawable(incomingIcon);
                break;
            case 2:
                holder.typeIcon.setImageDrawable(outgoingIcon);
                break;
            case 3:
                holder.typeIcon.setImageDrawable(missedIcon);
                break;
            default:
                holder.typeIcon.setImageDrawable(null);
                break;
        }

        int headerId = getSectionForPosition(cursor.getPosition());
        // Only the first row of a day shows the header. For rows on days A, A, B,
        // getPositionForSection returns 0 for A and 2 for B, so rows 0 and 2 show headers and row
        // 1 hides it.
        if (cursor.getPosition() == getPositionForSection(headerId)) {
            holder.headView.setVisibility(View.VISIBLE);
            holder.dateView.setText(DateUtils.formatDayLabel(dbTime));

        } else {
            // Hidden explicitly because a recycled row may have shown a header before.
            holder.headView.setVisibility(View.GONE);
        }

    }


    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_calllog_detail, parent, false);

        CallLogDetailViewHolder holder = new CallLogDetailViewHolder(this);
        holder.dateView = (TextView) view.findViewById(R.id.tv_date);
        holder.timeView = (TextView) view.findViewById(R.id.tv_time);
        holder.durationView = (TextView) view.findViewById(R.id.tv_duration);
        holder.typeIcon = (ImageView) view.findViewById(R.id.iv_type);
        holder.headView = (View) view.findViewById(R.id.ll_head);
        holder.numberView = (TextView) view.findViewById(R.id.tv_number);
        view.setTag(holder);
        return view;
    }

    @Override
    public int getPositionForSection(int section) {
        // Scans from the first row and returns the index of the first row whose int-cast
        // start-of-day value equals section. A null or empty cursor, or no match, yields -1. The
        // cursor is left on the match or past the last row.
        if (mCursor != null && mCursor.getCount() > 0) {
            int result = 0;
            mCursor.moveToFirst();
            while (!mCursor.isAfterLast()) {
                Long itemDate = mCursor.getLong(mCursor.getColumnIndex(CallLog.Calls.DATE));
                int s = (int) DateUtils.startOfDay(itemDate);
                if (s == section) {
                    return result;
                }
                result++;
                mCursor.moveToNext();
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns -1 for a null or empty cursor, or for a position that moveToPosition rejects.
        if (mCursor != null && mCursor.getCount() > 0 && mCursor.moveToPosition(position)) {
            Long itemDate = mCursor.getLong(mCursor.getColumnIndex(CallLog.Calls.DATE));
            return (int) DateUtils.startOfDay(itemDate);
        }
        return -1;
    }

    @Override
    public Object[] getSections() {
        // No section objects are provided; only the position-to-section mapping above is used.
        return null;
    }


}
