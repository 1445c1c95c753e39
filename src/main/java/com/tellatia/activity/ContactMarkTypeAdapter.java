/*
 * Adapter behind the mark popup list, producing six rows, one per mark type. Each row is built
 * from the activity's iconNames, iconResIds and iconLabels at the same position.
 */
package com.tellatia.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tellatia.R;
import com.tellatia.widget.FontIconView;

class ContactMarkTypeAdapter extends BaseAdapter {
    final ContactDetailActivity activity;

    ContactMarkTypeAdapter(ContactDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // Six matches the rows handled by ContactMarkMenuItemListener; the three activity arrays
        // must hold at least six entries, or getView throws an index exception.
        return 6;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call; convertView is not used.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_number_mark_type, null);
        FontIconView iconView = (FontIconView) view.findViewById(R.id.font_view);
        TextView textView = (TextView) view.findViewById(R.id.label_text);
        iconView.setText(activity.iconNames[position]);
        iconView.setBackgroundDrawable(activity.getResources().getDrawable(activity.iconResIds[position]));
        textView.setText(activity.iconLabels[position]);
        return view;
    }
}
