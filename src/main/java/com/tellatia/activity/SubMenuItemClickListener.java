/*
 * Opens the category for a tapped sub-menu row, passing the row's menu id and display name to
 * IntentNavigator.startCategory.
 */
package com.tellatia.activity;

import android.view.View;
import android.widget.AdapterView;

import com.tellatia.utils.IntentNavigator;

class SubMenuItemClickListener implements AdapterView.OnItemClickListener {
	final SubMenuActivity activity;

	SubMenuItemClickListener(SubMenuActivity subMenuActivity) {
	    this.activity = subMenuActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	    // Looks up both values through the adapter by position instead of using the id argument.
	    IntentNavigator.startCategory(activity, activity.adapter.getItemId(position), 
	                    activity.adapter.getMenu(position).getDisplayName());
	}
	
}
