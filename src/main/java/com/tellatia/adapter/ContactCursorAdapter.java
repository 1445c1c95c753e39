/*
 * Binds phone contact rows from a cursor to rows with a name, a number and a letter header, and
 * lets a list jump by initial. A row's section is the upper-cased first character of its name's
 * pinyin, given as a char code. A section's position is found by scanning from the first row. Both
 * lookups move the shared mCursor, so each row's own columns are read before them. A letter header
 * shows only on the first row with each initial.
 */
package com.tellatia.adapter;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.tellatia.R;
import com.tellatia.utils.PinyinHelper;

public class ContactCursorAdapter extends CursorAdapter implements SectionIndexer {

    public ContactCursorAdapter(Context context, Cursor c, boolean autoRequery) {
        super(context, c, autoRequery);
    }

    // 将人名映射为首字母
    private char initialOf(String displayName) {
        // The pinyin must be non-empty, because charAt(0) on an empty string throws. For a name
        // whose pinyin starts with 'z', the result is 'Z'.
        String pinyin = PinyinHelper.getInstance(mContext).toPinyin(displayName).toUpperCase();
        return pinyin.charAt(0);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        ContactViewHolder contactViewHolder = (ContactViewHolder) view.getTag();
        contactViewHolder.nameView.setText(cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)));

        String number = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
        // Drops a leading +86 country code, so '+86123' becomes '123'. Other numbers are shown
        // unchanged.
        if (number.startsWith("+86")) {
            number = number.substring(3);
        }
        contactViewHolder.numberView.setText(number);

        // This is the current row's section, a char code such as 90 for 'Z'. Computing it moves
        // mCursor.
        int nextSectionPosition = getSectionForPosition(mCursor.getPosition());
        // The header shows only when the first row with this initial is this row. For rows with
        // initials A, A, B, row 1 maps to A, whose first row is 0, so its header stays hidden.
        if (mCursor.getPosition() == getPositionForSection(nextSectionPosition)) {
            contactViewHolder.letterView.setVisibility(View.VISIBLE);
            // After a match the scan stopped on this row, so mCursor points at it again and the
            // name read here is this row's.
            String name = mCursor.getString(mCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
            contactViewHolder.letterView.setText(String.valueOf(initialOf(name)));
        } else {
            contactViewHolder.letterView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        if (mCursor != null && mCursor.getCount() > 0) {
            // Rewinds the shared cursor, so callers cannot rely on its position after this
            // returns.
            mCursor.moveToFirst();
            for (int i = 0; !mCursor.isAfterLast();) {
                char c = initialOf(mCursor.getString(mCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)));
                // Compares the char code with the section index, so section 65 matches rows
                // starting with 'A'.
                if (c == sectionIndex) {
                    return i;
                }
                mCursor.moveToNext();
                i++;
            }
        }
        // Returns -1 when the cursor is null or empty, or when no row has this initial.
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        if (mCursor != null && mCursor.getCount() > 0 && mCursor.moveToPosition(position)) {
            char c = initialOf(mCursor.getString(mCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)));
            return c;
        }
        return -1;
    }

    @Override
    public Object[] getSections() {
        // No section labels are supplied; section indexes are the char codes from initialOf.
        return null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        mCursor.moveToPosition(position);
        if (convertView == null) {
            convertView = newView(mContext, mCursor, parent);
        }
        // A fresh holder is built on every call instead of reading the tag set in newView. It is
        // then filled the same way bindView fills rows.
        ContactViewHolder contactViewHolder = new ContactViewHolder();
        contactViewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
        contactViewHolder.numberView = (TextView) convertView.findViewById(R.id.tv_number);
        contactViewHolder.letterView = (TextView) convertView.findViewById(R.id.tv_letter);
        contactViewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_selected);
        contactViewHolder.nameView.setText(mCursor.getString(mCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)));

        String number = mCursor.getString(mCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
        if (number.startsWith("+86")) {
            number = number.substring(3);
        }
        contactViewHolder.numberView.setText(number);

        int nextSectionPosition = getSectionForPosition(mCursor.getPosition());
        if (mCursor.getPosition() == getPositionForSection(nextSectionPosition)) {
            contactViewHolder.letterView.setVisibility(View.VISIBLE);
            String name = mCursor.getString(mCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
            contactViewHolder.letterView.setText(String.valueOf(initialOf(name)));
        } else {
            contactViewHolder.letterView.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup viewGroup) {
        // Inflated against the parent without attaching, so the row gets the list's layout params.
        View root = LayoutInflater.from(context).inflate(R.layout.item_contact_select,viewGroup,false);
        ContactViewHolder contactViewHolder = new ContactViewHolder();
        contactViewHolder.nameView = (TextView) root.findViewById(R.id.tv_name);
        contactViewHolder.numberView = (TextView) root.findViewById(R.id.tv_number);
        contactViewHolder.letterView = (TextView) root.findViewById(R.id.tv_letter);
        contactViewHolder.checkBox = (CheckBox) root.findViewById(R.id.cb_selected);
        // bindView reads this tag to reach the widgets.
        root.setTag(contactViewHolder);
        return root;
    }

}
