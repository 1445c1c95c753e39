/*
 * Shows YellowPageItems in rows inflated from a caller-chosen layout, setting an image resource
 * and a name on each row. That layout must contain drag_handle and item_name views. Rows are
 * recycled through convertView, with a YellowPageViewHolder kept as the tag.
 */
package com.tellatia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tellatia.R;
import com.tellatia.domain.YellowPageItems;

import java.util.List;

public class YellowPageItemAdapter extends ArrayAdapter<YellowPageItems> {

    /**
     * Layout inflated for every row, also handed to ArrayAdapter.
     */
    private int layoutResId;

    public YellowPageItemAdapter(Context context, int layoutResId,
                                 List<YellowPageItems> noticeIdolList) {
        super(context, layoutResId, noticeIdolList);
        this.layoutResId = layoutResId;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        YellowPageViewHolder holder = null;
        YellowPageItems item = getItem(position);
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(layoutResId, parent, false);
            holder = new YellowPageViewHolder(this);
            holder.dragHandle = (ImageView)view.findViewById(R.id.drag_handle);
            holder.nameView = (TextView) view.findViewById(R.id.item_name);
            view.setTag(holder);

        } else {
            holder = (YellowPageViewHolder) view.getTag();
        }

        // getImageView supplies a drawable resource id, not a view.
        holder.dragHandle.setImageResource(item.getImageView());
        holder.nameView.setText(item.getItemName());

        return view;
    }

}
