/*
 * Keeps the home page's indicators, currentPage and sliding bottom line in step when the ViewPager
 * settles on a page; the scroll callbacks are left empty.
 */
package com.tellatia.fragment;

import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class HomePageChangeListener implements ViewPager.OnPageChangeListener {
	final HomeFragment fragment;
	public HomePageChangeListener(HomeFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void onPageSelected(int page) {
		Animation animation = null;
		switch (page) {
		case 0:
			// Acting only when coming from the other page keeps a re-selection from re-running the
			// slide. updateIndicator runs before currentPage is overwritten below, because it
			// returns early once the two match.
			if (fragment.currentPage == 1) {
				animation = new TranslateAnimation(fragment.rightOffset, fragment.leftOffset, 0, 0);
				fragment.updateIndicator(0);
				fragment.selectPage(0);
			}
			break;
		case 1:
			if (fragment.currentPage == 0) {
				animation = new TranslateAnimation(fragment.leftOffset, fragment.rightOffset, 0, 0);
				fragment.updateIndicator(1);
				fragment.selectPage(1);
			}
			break;
		default:
			break;
		}
		fragment.currentPage = page;
		animation.setFillAfter(true);
		animation.setDuration(300);
		fragment.bottomLine.startAnimation(animation);	
	}
}
