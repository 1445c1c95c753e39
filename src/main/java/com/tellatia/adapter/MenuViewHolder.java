/*
 * Holds a menu row's title and icon views, stored as the row's tag by MenuAdapter.
 */
package com.tellatia.adapter;

import android.widget.TextView;

public class MenuViewHolder {
	TextView title;
	TextView icon;
	
	final MenuAdapter adapter;
	public MenuViewHolder(MenuAdapter adapter){
		this.adapter = adapter;
	}
}
