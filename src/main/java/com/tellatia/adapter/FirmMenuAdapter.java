/*
 * Adapter over a private copy of Menu items. Each row shows a title, a subtitle and an icon text
 * drawn over the menu's drawable. Rows are recycled through a FirmMenuViewHolder kept in the
 * view's tag.
 */
package com.tellatia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tellatia.R;
import com.tellatia.domain.Menu;

import java.util.ArrayList;
import java.util.List;

public class FirmMenuAdapter extends BaseAdapter {

    private Context context;
    private List<Menu> menus;

    public FirmMenuAdapter(Context context, List<Menu> menus) {
        this.context = context;
        // Because of the copy, later changes to the caller's list do not reach this adapter, and
        // no method replaces the items.
        this.menus = new ArrayList<>(menus);
    }

    @Override
    public int getCount() {
        return menus.size();
    }

    @Override
    public Object getItem(int position) {
        return menus.get(position);
    }

    @Override
    public long getItemId(int position) {
        return menus.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Menu menu = menus.get(position);
        FirmMenuViewHolder viewHolder;

        if (convertView == null) {
            viewHolder = new FirmMenuViewHolder(this);
            // Inflated without a parent, so the root layout params in the item layout are dropped.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_firm_menu, null);

            viewHolder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.iconView = (TextView) convertView.findViewById(R.id.tv_icon);
            viewHolder.subTitleView = (TextView) convertView.findViewById(R.id.tv_sub_title);

            convertView.setTag(viewHolder);
        }
        else {
            viewHolder = (FirmMenuViewHolder) convertView.getTag();
        }

        viewHolder.titleView.setText(menu.getTitle());
        viewHolder.iconView.setText(menu.getIcon());
        // The same view carries both the icon text and the menu's drawable as its background.
        viewHolder.iconView.setBackgroundDrawable(menu.getDrawable());
        viewHolder.subTitleView.setText(menu.getSubTitle());

        return convertView;
    }
}
