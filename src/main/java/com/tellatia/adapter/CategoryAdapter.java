/*
 * Shows Category objects as item_catagory rows, each with the display name, a small arrow drawable
 * on its right, and an icon string in a second text view. The list is copied on construction, so
 * later changes to the caller's list do not appear. Rows are recycled through convertView, with a
 * CategoryViewHolder kept as the tag.
 */
package com.tellatia.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tellatia.R;
import com.tellatia.domain.Category;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends BaseAdapter {

    private Context context;

    private List<Category> categories;

    public CategoryAdapter(Context context, List<Category> categories) {
        this.context = context;
        this.categories = new ArrayList<>(categories);
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Object getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Item ids come from Category.getId rather than from the position.
        return categories.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        Category category = categories.get(position);
        CategoryViewHolder holder = null;

        if (view == null) {
            holder = new CategoryViewHolder(this);
            view = LayoutInflater.from(context).inflate(R.layout.item_catagory, parent, false);
            holder.nameView = (TextView) view.findViewById(R.id.tv_name);
            holder.iconView = (TextView) view.findViewById(R.id.tv_icon);
            view.setTag(holder);

        } else {
            holder = (CategoryViewHolder) view.getTag();
        }

        holder.nameView.setText(category.getDisplayName());
        // setCompoundDrawablesWithIntrinsicBounds sizes the arrow to its own dimensions, so no
        // setBounds call is needed.
        Drawable drawable = context.getResources().getDrawable(R.drawable.bg_arrow_small);
        holder.nameView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        holder.iconView.setText(categories.get(position).getIcon());
        return view;
    }


}
