/*
 * Cursor-backed contact list grouped by the first letter of each row's "sort_key". A letter header
 * shows on the first row of each letter, and item ids come from the "contact_id" column. A row's
 * section is that letter's character code. bindView compares the row's position with where that
 * section first occurs, and both helpers move the adapter's cursor.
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

public class GroupContactCursorAdapter extends CursorAdapter implements SectionIndexer {

    public GroupContactCursorAdapter(Context context, Cursor c, boolean autoRequery) {
        super(context, c, autoRequery);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        TextHolder holder = (TextHolder) view.getTag();
        holder.subtitle.setText(cursor.getString(cursor.getColumnIndex("display_name")));

        // For sort keys "adam", "alex" and "bob", the sections are 65, 65 and 66, so rows 0 and 2
        // show headers "A" and "B".
        int section = getSectionForPosition(cursor.getPosition());
        // 如果当前的位置等于该分组第一次出现的位置，则索引设置为显著。
        if (mCursor.getPosition() == getPositionForSection(section)) {
            holder.title.setVisibility(View.VISIBLE);
            holder.title.setText(cursor.getString(mCursor.getColumnIndex("sort_key"))
                    .trim().toUpperCase().charAt(0) + "");
        }
        else {
            holder.title.setVisibility(View.GONE);
        }
    }

    @Override
    public long getItemId(int position) {
        // Returns 0 when the data is invalid, the cursor is missing or the position cannot be
        // reached.
        if (mDataValid && mCursor != null) {
            if (mCursor.moveToPosition(position)) {
                return mCursor.getLong(mCursor.getColumnIndex("contact_id"));
            }
        }
        return 0;
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        int pos = -1;
        if (mCursor != null && mCursor.getCount() > 0) {
            mCursor.moveToFirst();
            int i = 0;
            while (!mCursor.isAfterLast()) {
                // Compares the upper-cased first character of the trimmed sort key with
                // sectionIndex as a character code, so section 90 matches keys starting with "z"
                // or "Z". The result stays -1 when no row matches.
                if (mCursor.getString(mCursor.getColumnIndex("sort_key")).trim().substring(0, 1).toUpperCase().charAt(0) == sectionIndex) {
                    pos = i;
                    break;
                }
                mCursor.moveToNext();
                i++;
            }
        }
        return pos;
    }

    @Override
    public int getSectionForPosition(int position) {
        int sec = -1;
        if (mCursor != null && mCursor.getCount() > 0) {
            if (mCursor.moveToPosition(position)) {
                String sort = mCursor.getString(mCursor.getColumnIndex("sort_key"));
                // Needs a sort key with at least one non-space character; trimming first means "
                // mary" counts as "M", code 77.
                String first = sort.trim().substring(0, 1).toUpperCase();
                sec = first.charAt(0);
            }
        }
        return sec;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        View view = layoutInflater.inflate(R.layout.item_contact_base, null);

        TextHolder holder = new TextHolder(this);
        holder.subtitle = (TextView) view.findViewById(R.id.tv_name);
        holder.title = (TextView) view.findViewById(R.id.tv_letter);
        view.setTag(holder);

        return view;
    }
}
