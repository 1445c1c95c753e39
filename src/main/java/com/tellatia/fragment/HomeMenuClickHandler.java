/*
 * Runs the action for a tapped home icon, given its icon number from 0 to 14 in the order of
 * HomeFragment.buildGalleryItems. Some numbers open activities of this app. Most open a web page
 * through IntentNavigator.startWeb with the application object, a page address and a title. Number
 * 14 opens the icon chooser, whose answer HomeFragment.onActivityResult handles. Numbers outside 0
 * to 14 do nothing.
 */
package com.tellatia.fragment;

import android.content.Intent;

import com.tellatia.activity.JobActivity;
import com.tellatia.activity.SelectCollegeActivity;
import com.tellatia.activity.YellowPageListActivity;
import com.tellatia.app.PreferenceKey;
import com.tellatia.utils.IntentNavigator;

class HomeMenuClickHandler implements IconClickListener {
	final HomeFragment fragment;
	
	HomeMenuClickHandler(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onIconSelected(int position) {
		switch (position){
		case 0:
			IntentNavigator.startSmateMain(fragment.getActivity());
			break;
		case 1:
			// The title passed for a web page is its own escaped text; for some icons, such as 6
			// and 11, it differs from the icon's title in buildGalleryItems.
			IntentNavigator.startWeb(fragment.app, "http://h5.m.taobao.com/app/cz/cost.html?spm=813.7695599.0.0&", "\u5145\u8bdd\u8d39");
			break;
		case 2:
			IntentNavigator.startWeb(fragment.app, "http://m.kuaidi100.com/ucdaohang/", "\u5feb\u9012\u67e5\u8be2");
			break;
		case 3:
			IntentNavigator.startScannerLoad(fragment.getActivity());
			break;
		case 4:
			fragment.startActivity(new Intent(fragment.getActivity(), JobActivity.class));
			break;
		case 5:
			IntentNavigator.startWeb(fragment.app, "http://m.changtu.com/", "\u7968\u52a1\u67e5\u8be2");
			break;
		case 6://代驾
			IntentNavigator.startWeb(fragment.app,
					"http://m.weidaijia.cn/mx/",
					"\u4ee3\u9a7e\u67e5\u8be2");
			break;
		case 7:
			IntentNavigator.startWeb(fragment.app, "http://m.gewara.com/", "\u770b\u7535\u5f71");
			break;
		case 8://选择大学
			Intent collegeIntent = new Intent(fragment.getActivity(), SelectCollegeActivity.class);
			fragment.startActivity(collegeIntent);
			break;
		case 9://蛋糕预定
			IntentNavigator.startWeb(fragment.app, "http://m.shengri.cn/shop/cake?r=main&cityId=131&r=main/cate/cake&from=mobile&prefix=", "\u86cb\u7cd5\u9884\u5b9a");
			break;
		case 10:
			IntentNavigator.startWeb(fragment.app, "http://m.shengri.cn/shop/flower?cityId=131&r=main%2Fcate%2Fflower&from=mobile&prefix=", "\u9c9c\u82b1\u9884\u5b9a");
			break;
		case 11://礼物
			IntentNavigator.startWeb(fragment.app, "http://m.shengri.cn/shop/gift?r=main&cityId=131&r=main/cate/gift&from=mobile&prefix=", "\u793c\u7269\u8d2d\u4e70");
			break;
		case 12: //租房
			// The last stored longitude and latitude fill the query; 118 and 31 are used when none
			// is stored.
			String url = String.format("http://jump.luna.58.com/i/269U?lon=%1$s&lat=%2$s",
					fragment.app.getDoubleSetting(PreferenceKey.LOCATION_LAST_LON, 118),
					fragment.app.getDoubleSetting(PreferenceKey.LOCATION_LAST_LAT, 31));
			IntentNavigator.startWeb(fragment.app, url, "\u79df\u623f");
			break;
		case 13: //打车
			IntentNavigator.startWeb(fragment.app, 
			"http://api.kuaidadi.com:9898/taxi/h5/index.htm?source=ucbrowser&key=YOUR_API_KEY", 
				"\u6253\u8f66");
			break;
		case 14://设置显示的图标
			Intent yellowPageIntent = new Intent(fragment.getActivity(), YellowPageListActivity.class);
			// The chooser receives the full fifteen-icon list, hidden icons included, together
			// with the current order in itemIds.
			yellowPageIntent.putParcelableArrayListExtra("date", fragment.buildGalleryItems());
			yellowPageIntent.putExtra("posId", fragment.itemIds);
			//设置返回跳转
			fragment.startActivityForResult(yellowPageIntent,1);//自定义跳转编号
			break;
		default:
			break;
		}
	}	
}
