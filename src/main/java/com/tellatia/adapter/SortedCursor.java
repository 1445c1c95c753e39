package com.tellatia.adapter;

import android.content.Context;
import android.database.Cursor;
import android.database.CursorWrapper;

import com.tellatia.utils.PinyinHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Wraps a cursor and presents its rows ordered by the pinyin sort key of one column. Row data is
 * never copied; only row positions are remapped.
 */
public class SortedCursor extends CursorWrapper  implements Comparator {

    Context context;
    ArrayList<SortEntry> entries =  new ArrayList<>();
    /**
     * This is the sorted index, kept apart from the wrapped cursor's own position.
     */
    int position = 0;
    Cursor cursor;

    public SortedCursor(Context context, Cursor cursor, String columnName) {
        super(cursor);
        this.context = context;
        this.cursor = cursor;
        // A null or empty cursor leaves entries empty.
        if (this.cursor != null && cursor.getCount() > 0) {
            // Throws IllegalArgumentException when the named column is absent.
            int index = cursor.getColumnIndexOrThrow(columnName);
            this.cursor.moveToFirst();
            int pos = 0;
            while (!this.cursor.isAfterLast()) {
                SortEntry entry = new SortEntry();
                entry.sortKey = PinyinHelper.getInstance(this.context).getSortKey(cursor.getString(index));
                // cursorIndex records the original row, so the third row read gets 2 and the
                // sorted list can map back to it.
                entry.cursorIndex = pos++;
                entries.add(entry);
                this.cursor.moveToNext();
            }
        }
        // Collections.sort is stable, so rows with equal keys keep their original order.
        Collections.sort(entries, this);
    }


    public int compareEntries(SortEntry e1, SortEntry e2) {
        return e1.sortKey.compareTo(e2.sortKey);
    }

    @Override
    public int compare(Object o, Object o2) {
        return compareEntries((SortEntry)o, (SortEntry)o2);
    }

    public int getPosition() {
        return position;
    }

    public boolean move(int offset) {
        return moveToPosition(position + offset);
    }

    public boolean moveToFirst() {
        return moveToPosition(0);
    }

    public boolean moveToLast() {
        int last = getCount() - 1;
        return moveToPosition(last);
    }

    /**
     * Move the cursor to the next row.
     *
     * <p>This method will return false if the cursor is already past the
     * last entry in the result set.
     *
     * @return whether the move succeeded.
     */
    public boolean moveToNext() {
        return moveToPosition(position + 1);
    }

    /**
     * Move the cursor by one position (toward first).
     *
     * <p>This method will return false if the cursor is already before the
     * first entry in the result set.
     *
     * @return whether the move succeeded.
     */
    @Override
    public boolean moveToPrevious() {
        return moveToPosition(position - 1);
    }

    /**
     * Move the cursor to an absolute position.  The valid
     * range of values is -1 &lt;= position &lt;= count.
     *
     * <p>This method will return true if the request destination was
     * reachable, otherwise it returns false.
     *
     * @param position the zero-based position to move to.
     * @return whether the requested move fully succeeded.
     */
    public boolean moveToPosition(int position) {
        // In range: remember the sorted index and move the wrapped cursor to the row it maps to.
        // For example, sorted 0 may be row 5.
        if ((position >= 0) && (position < entries.size())) {
            this.position = position;
            SortEntry se = entries.get(position);
            int target = se.cursorIndex;
            return cursor.moveToPosition(target);
        }
        else {
            // Out of range: clamp to -1 or size to match the before-first and after-last states,
            // and let the wrapped cursor report the result.
            if (position < 0)
                this.position = -1;
            if (position >= entries.size())
                this.position = entries.size();
            return cursor.moveToPosition(position);
        }
    }
}
