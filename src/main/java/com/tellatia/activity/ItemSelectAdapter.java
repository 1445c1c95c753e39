/*
 * Builds the item selection list from two string array resources read by the same index, icons and
 * labels; each row shows the icon glyph in a FontIconView beside its label.
 */
package com.tellatia.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tellatia.R;
import com.tellatia.widget.FontIconView;

class ItemSelectAdapter extends BaseAdapter {
    final ItemSelectActivity activity;

    ItemSelectAdapter(ItemSelectActivity activity) {
        this.activity = activity;
    }

    /**
     * position must be valid in both arrays: if item_select_icons is shorter than
     * item_select_strings, the last rows throw ArrayIndexOutOfBoundsException.
     */
    public ItemSelectEntry getItemData(int position) {
        String icon = activity.getResources().getStringArray(R.array.item_select_icons)[position];
        String label = activity.getResources().getStringArray(R.array.item_select_strings)[position];
        return new ItemSelectEntry(this, icon, label);
    }

    @Override
    public int getCount() {
        // The row count comes from the labels array, read again from resources on every call.
        return activity.getResources().getStringArray(R.array.item_select_strings).length;
    }

    @Override
    public Object getItem(int i) {
        return getItemData(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so click handling has to use the position.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The passed-in recycled view is ignored and a new row is inflated each time.
        view = View.inflate(activity, R.layout.item_item_select, null);
        FontIconView iv_icon = (FontIconView) view.findViewById(R.id.iv_icon);
        TextView tv_label = (TextView) view.findViewById(R.id.tv_label);

        iv_icon.setText(getItemData(i).getIcon());
        tv_label.setText(getItemData(i).getLabel());

        return view;
    }
}
