/*
 * Host activity hooks for a chosen group id and for showing and hiding progress.
 */
package com.tellatia.fragment;

public interface LabelCallback {

	void onGroupSelected(long id);
	
	void showProgress();
	
	void hideProgress();
}
