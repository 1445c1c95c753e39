/*
 * Shows a copy of menu entries, each row with a title and an icon string, reusing rows through
 * MenuViewHolder tags.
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

public class MenuAdapter extends BaseAdapter {
	private List<Menu> menus;
	private Context context;

	public MenuAdapter(Context context, List<Menu> menus) {
		this.context = context;
		// Copied, and the adapter offers no way to replace it, so the rows stay as given at
		// construction.
		this.menus = new ArrayList<Menu>(menus);
	}

	@Override
	public int getCount() {
		return menus.size();
	}

	@Override
	public Object getItem(int i) {
		return menus.get(i);
	}

	@Override
	public long getItemId(int i) {
		return menus.get(i).getId();
	}

	@Override
	public View getView(int i, View convertView, ViewGroup viewGroup) {
		Menu menu = menus.get(i);
		MenuViewHolder holder;
		if(convertView == null){
			holder = new MenuViewHolder(this);
			
			// Inflated with no parent, so the root's XML layout params are not applied.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_menu, null);
			holder.title = (TextView)convertView.findViewById(R.id.tv_title);
			holder.icon = (TextView)convertView.findViewById(R.id.tv_icon);
			
			convertView.setTag(holder);
		}else{
			// A reused row already carries its holder, so no view lookups are repeated.
			holder = (MenuViewHolder)convertView.getTag();
		}
		holder.title.setText(menu.getTitle());
		holder.icon.setText(menu.getIcon());
		return convertView;
	}
}
