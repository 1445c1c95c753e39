/*
 * Item click listener for the group contact list, holding that fragment as its owner; onItemClick
 * takes no action on a tap.
 */
package com.tellatia.fragment;

import android.view.View;
import android.widget.AdapterView;

class GroupContactItemClickListener implements AdapterView.OnItemClickListener {
	final GroupContactFragment owner;
	
	GroupContactItemClickListener(GroupContactFragment owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,	long id) {
		
	}
}
