/*
 * Scrolls the group contact list to the adapter's position for the first character of the touched
 * side bar letter; a result of -1 leaves the list where it is.
 */
package com.tellatia.fragment;

import com.tellatia.widget.OnLetterChangedListener;

class GroupContactLetterListener implements OnLetterChangedListener {
	final GroupContactFragment owner;
	
	GroupContactLetterListener(GroupContactFragment owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onLetterChanged(String letter) {
		//该方法得到首位字符的位置
		int pos = owner.adapter.getPositionForSection(letter.charAt(0));
		if (pos != -1) 
			owner.contactList.setSelection(pos);
	}
}
