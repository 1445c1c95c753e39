/*
 * Receives the icon number that a tap on a gallery icon resolves to.
 */
package com.tellatia.fragment;

public interface IconClickListener {
	void onIconSelected(int position);
}
