/*
 * Turns a tap on one of a gallery page's eight icon views into a global icon number. Slot i on
 * page p reads positions[p*8+i], so the third icon of page 1 reads positions[10], and that value
 * goes to the callback.
 */
package com.tellatia.fragment;

import android.view.View;

import com.tellatia.R;

class GalleryIconClickListener implements View.OnClickListener{
	final int[] positions;
	final GalleryPagerFragment fragment;
	final IconClickListener callback;
	
	GalleryIconClickListener(GalleryPagerFragment fragment,
			IconClickListener callback, int[] positions) {
		super();
		this.fragment = fragment;
		this.callback = callback;
		this.positions = positions;
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		int[] ic = new int[] {R.id.fiv_01, R.id.fiv_02,
				R.id.fiv_03, R.id.fiv_04, R.id.fiv_05, R.id.fiv_06, R.id.fiv_07, R.id.fiv_08
		};	
		//每页8个图标，换算成全局位置
		for (int i = 0; i < 8; i++) {
			if (id == ic[i]) {
				callback.onIconSelected(positions[fragment.position * 8 + i]);
			}
		}
	}
}
