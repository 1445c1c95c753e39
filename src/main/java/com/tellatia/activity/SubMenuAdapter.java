/*
 * List adapter holding an in-memory list of sub-menus for SubMenuActivity and showing each entry's
 * display name. Entries are added one at a time, and SubMenuItemClickListener uses getItemId and
 * getMenu to open the chosen category.
 */
package com.tellatia.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tellatia.R;
import com.tellatia.domain.SubMenu;

import java.util.ArrayList;

/**
 * 子菜单 Adapter
 */
public class SubMenuAdapter extends BaseAdapter {
    
    private ArrayList<SubMenu> menus;
    private LayoutInflater inflater;
    
	final SubMenuActivity activity;
    
    public SubMenuAdapter(SubMenuActivity subMenuActivity, Context context) {
        this.activity = subMenuActivity;
        menus = new ArrayList<SubMenu>();
        
        inflater = LayoutInflater.from(context);
    }
    
    public SubMenu getMenu(int position) {
        return menus.get(position);
    }
    
    public void clearMenus() {
        // This does not notify the list; the redraw happens on the next addMenu call.
        menus.clear();
    }
    
    public void addMenu(SubMenu menu) {
        // Notifies on every add, so adding n menus redraws the list n times.
        menus.add(menu);
        notifyDataSetChanged();
    }
    
    @Override
    public int getCount() {
        return menus.size();
    }

    @Override
    public Object getItem(int position) {
        return getMenu(position);
    }

    @Override
    public long getItemId(int position) {
        // Returns the menu's own id, which SubMenuItemClickListener passes on as the category id.
        return menus.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
        	convertView = inflater.inflate(R.layout.item_sub_menu, parent, false);
        }
        
        TextView nameView = (TextView)convertView.findViewById(R.id.tv_name);
        nameView.setText(getMenu(position).getDisplayName());
        
        return convertView;
    }
    
}
