/*
 * Shows Menu entries as item_menu_yellowpages rows, each with a title and a FontIconView whose
 * text and text color come from the menu. The list is copied on construction, so later changes to
 * the caller's list do not appear. Item ids come from Menu.getId, and rows are recycled with a
 * YellowPageMenuViewHolder as the tag.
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
import com.tellatia.widget.FontIconView;

import java.util.ArrayList;
import java.util.List;

public class YellowPageMenuAdapter extends BaseAdapter {

    private Context context;
    private List<Menu> menus;

    public YellowPageMenuAdapter(Context context, List<Menu> menus) {
        this.context = context;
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
        View view = convertView;
        YellowPageMenuViewHolder holder = null;
        Menu menu = menus.get(position);

        if (view == null) {
            holder = new YellowPageMenuViewHolder(this);
            // Inflated without a parent, so the root's layout parameters from the XML are not
            // applied.
            view = LayoutInflater.from(context).inflate(R.layout.item_menu_yellowpages, null);
            holder.titleView = (TextView) view.findViewById(R.id.tv_title);
            holder.iconView = (FontIconView) view.findViewById(R.id.tv_icon);
            view.setTag(holder);

        } else {
            holder = (YellowPageMenuViewHolder) view.getTag();
        }

        holder.titleView.setText(menu.getTitle());
        holder.iconView.setText(menu.getIcon());
        // Set on every bind so a recycled row takes this menu's color.
        holder.iconView.setTextColor(menu.getColor());

        return view;
    }
}
