/*
 * Shows up to fifteen service icons on a two-page ViewPager and lets the user choose their order
 * and which of them are shown. Order and visibility live in itemIds and checked, stored as JSON
 * arrays under the keys id and checked in the posId preferences. loadPreferences turns them into
 * items, the visible icons in order, and checkedIds, their icon numbers, which initViewPager hands
 * to the pager adapter along with a HomeMenuClickHandler. The settings icon opens the chooser with
 * request code 1, and onActivityResult rebuilds, saves and republishes both lists. Page swipes and
 * indicator clicks share currentPage through updateIndicator.
 */
package com.tellatia.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tellatia.R;
import com.tellatia.app.BaseApplication;
import com.tellatia.fragment.GalleryPagerAdapter.GalleryItem;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;

public class HomeFragment extends Fragment implements View.OnClickListener{

	private ImageView[] indicators;
	private ViewPager viewPager;
	
	/**
	 * Page currently marked by the indicators; updateIndicator compares against it before changing
	 * it, and HomePageChangeListener also writes it.
	 */
	int currentPage = 0;
	private int bottomLineWidth;
	ImageView bottomLine;
	
	Resources resources;
	
	private GalleryPagerAdapter pagerAdapter;
	
	//已勾选的数量
	int checkedCount = 0;
	
	/**
	 * Holds the two page indicator images as children 0 and 1; it is set in loadPreferences and
	 * read by initIndicators.
	 */
	LinearLayout indicatorContainer;
	
	/**
	 * Application object taken in onCreate; HomeMenuClickHandler passes it to IntentNavigator and
	 * reads stored location settings from it.
	 */
	BaseApplication app;
	
	//定义ViewPager页面之间使用
    int leftOffset = 0;
    /**
     * leftOffset and rightOffset are the bottom line's x positions under page 0 and page 1,
     * computed in initBottomLine.
     */
    int rightOffset;
    
	//各图标的排列顺序
	int[] itemIds = new int[15];
	
	//各图标是否显示
	boolean[] checked = new boolean[15];

	//选中的名称Id
	int[] checkedIds = new int[15];
	
	/**
	 * Visible icons in display order, taken by icon number from buildGalleryItems in
	 * loadPreferences or onActivityResult; this is the list given to the pager adapter.
	 */
	ArrayList<GalleryItem> items = new ArrayList<GalleryItem>();
	
	/**
	 * Builds a fresh list of all fifteen icons in which index i carries icon i's font glyph and
	 * title. This order defines the icon numbers stored in itemIds and checkedIds, and each caller
	 * indexes the list with such a number. Item i's id is copied from itemIds[i], so it reflects
	 * whatever order itemIds holds at call time. titles must be at least as long as strs.
	 */
	final ArrayList<GalleryItem> buildGalleryItems() {
		ArrayList<GalleryItem> list = new ArrayList<GalleryItem>();
		String[] strs = new String[] {
				getResources().getString(R.string.font_icon_book),
				getResources().getString(R.string.font_icon_charge),
				getResources().getString(R.string.font_icon_deliver) ,
				getResources().getString(R.string.font_icon_qrcode) ,
				getResources().getString(R.string.font_icon_work),
				getResources().getString(R.string.font_icon_train),
				getResources().getString(R.string.font_icon_drive),
				getResources().getString(R.string.font_icon_movie),
				getResources().getString(R.string.font_icon_school),
				getResources().getString(R.string.font_icon_cake),
				getResources().getString(R.string.font_icon_flower),
				getResources().getString(R.string.font_icon_gift),
				getResources().getString(R.string.font_icon_house),
				getResources().getString(R.string.font_icon_taxi),
				getResources().getString(R.string.font_icon_menu_settings) };
		String[] titles = new String[] {
				"\u6821\u53cb\u5f55",
				"\u5145\u8bdd\u8d39",
				"\u5feb\u9012\u67e5\u8be2",
				"\u626b\u7801\u64cd\u4f5c",
				"\u6691\u5047\u517c\u804c",//暑假工
				"\u7968\u52a1\u67e5\u8be2",
				"\u4ee3\u9a7e\u670d\u52a1",
				"\u770b\u7535\u5f71",
				"\u9009\u5927\u5b66",
				"\u86cb\u7cd5\u9884\u5b9a",
				"\u9c9c\u82b1\u9884\u5b9a",
				"\u793c\u7269",
				"\u79df\u623f",
				"\u6253\u8f66",
				"\u8bbe\u7f6e" };
		for(int i = 0; i < strs.length; ++i) {
			GalleryItem item = new GalleryItem();
			item.setTitle(titles[i]);
			item.setIconText(strs[i]);
			item.setId(itemIds[i]);
			list.add(item);
		}
		return list;
	}

	//切换页面
	void selectPage(int page) {
		// Only pages 0 and 1 exist; any other number is ignored.
		if(page < 0 || page >= 2)
			return;
		viewPager.setCurrentItem(page);
	}
	
	private void loadPreferences(View root) {
		indicatorContainer = (LinearLayout) root.findViewById(R.id.linearLayout);
		// Mode 0 is Context.MODE_PRIVATE; onActivityResult writes the same file and keys.
		prefs = getActivity().getSharedPreferences("posId", 0);
		String iidArray = prefs.getString("id", null);
		String checkedArray = prefs.getString("checked",null);
		// A stored id array means a choice was saved before; otherwise every icon is shown in
		// natural order.
		if(iidArray != null) {
			// Slots the stored array does not reach stay -1.
			Arrays.fill(itemIds, -1);
			
			//将json转换为boolean数组
			JSONArray checkedJsonArray = null;
			// A parse failure is only logged, leaving checked and checkedCount as far as they were
			// filled.
			try {
				checkedJsonArray = new JSONArray(checkedArray);
				//遍历，得到当前已经勾选的数目
				for(int i = 0; i < checkedJsonArray.length(); i++) {
					checked[i] = checkedJsonArray.getBoolean(i);
					if(checked[i] == true) checkedCount++;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			
			JSONArray myJsonArray = null;
			try {
				myJsonArray = new JSONArray(iidArray);
				for(int i = 0; i < myJsonArray.length(); i++) {
					itemIds[i] = myJsonArray.getInt(i);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			//只取勾选的项
			int p = 0;
			// Compacts the visible slots. With itemIds [3,0,1,...] and checked
			// [true,false,true,...], checkedIds starts 3,1 and items starts with icons 3 and 1.
			for(int i = 0; i < itemIds.length; i++) {
				if (checked[i] == true) {
					checkedIds[p] = itemIds[i];
					p++;
					ArrayList<GalleryItem> cellItems = buildGalleryItems();
					items.add(cellItems.get(itemIds[i]));			
				}
			}  
		} else {
			// Default path: checkedCount stays 0, so initIndicators keeps the page indicators
			// shown.
			for (int i = 0; i <= 14; i++) {
				itemIds[i] = i;
				checkedIds[i] = i;
				checked[i] = true;
			}
			items = buildGalleryItems();
		}
	}

	private IconClickListener createIconClickListener() {
		// A new handler is created each time the adapter's click data is set.
		return new HomeMenuClickHandler(this);
	}

	private void initViewPager(View root) {
		// Two pages of eight slots hold the fifteen icons.
		indicators = new ImageView[2];//分为2个页面
		viewPager = (ViewPager)root.findViewById(R.id.vPager);
		
		pagerAdapter = new GalleryPagerAdapter(getChildFragmentManager(), items);
		// checkedIds goes with the handler so that a tapped slot can be mapped back to an icon
		// number.
		pagerAdapter.setClickListener(createIconClickListener(), checkedIds);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new HomePageChangeListener(this));
		viewPager.setCurrentItem(0);
		initIndicators();
	}
	
	/**
	 * Enables the new dot, disables the old one and only then records the page. Because of the
	 * early return on equal pages, callers must change currentPage after calling this, not before.
	 */
	void updateIndicator(int pageNo) {
		if(pageNo < 0 || pageNo > 1)
			return;
		if(currentPage == pageNo)
			return;
		indicators[pageNo].setEnabled(true);
		indicators[currentPage].setEnabled(false);
		currentPage = pageNo;
	}
	
	private void initIndicators() {
		for(int i = 0; i < 2; ++i) {
			// Each indicator's tag is its page number, which onClick reads back.
			indicators[i] = (ImageView)indicatorContainer.getChildAt(i);
			indicators[i].setEnabled(false);
			indicators[i].setOnClickListener(this);
			indicators[i].setTag(i);
		}
		//只有一页时隐藏指示器
		if (checkedCount <= 8 && (checkedCount > 0)) {
			// With one to eight visible icons everything fits on page 0, so both dots are removed
			// from the layout.
			indicators[0].setVisibility(View.GONE);
			indicators[1].setVisibility(View.GONE);
		}
		Log.e("pointNums", "" + checkedCount);
		currentPage = 0;
		// Page 0 starts enabled, matching setCurrentItem(0) in initViewPager.
		indicators[currentPage].setEnabled(true);
	}

	@Override
	public void onClick(View v) {//选择一个指示器，跳转页面，更新指示器
		int position = (Integer)v.getTag();
		
		selectPage(position);
		updateIndicator(position);
	}
	
	private void initBottomLine(View v) {
		bottomLine = (ImageView)v.findViewById(R.id.iv_bottom_line);
		bottomLineWidth = bottomLine.getLayoutParams().width;
		DisplayMetrics metrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int screenW = metrics.widthPixels;
		// Each half of the screen is one page tab, and the bar is centred in it. With a 1080-pixel
		// screen and a 100-pixel bar, leftOffset is (540-100)/2=220 and rightOffset is
		// 540+220=760.
		leftOffset = (screenW / 2 - bottomLineWidth) / 2;//边界
		rightOffset = screenW / 2 + leftOffset;//两个控件的距离
	}
	
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) { 
			// Request code 1 is the one HomeMenuClickHandler uses when it opens the icon chooser.
			switch (requestCode) {
			case 1:
				if (resultCode == getActivity().RESULT_OK) {
					// The chooser returns icon numbers in slot order, per-slot visibility flags
					// and the visible count.
					int[] iids = data.getIntArrayExtra("date_return");
					boolean[] showItems = data.getBooleanArrayExtra("date_checked");
					//勾选数量不足一页时，指示器隐藏
					int numbers = data.getIntExtra("dateNum", -1);
					// Below eight visible icons, INVISIBLE hides the dots but keeps their space,
					// unlike the GONE used at startup.
					if (numbers < 8 ) {
						indicators[0].setVisibility(View.INVISIBLE);
						indicators[1].setVisibility(View.INVISIBLE);
					} else {
						indicators[0].setVisibility(View.VISIBLE);
						indicators[1].setVisibility(View.VISIBLE);
					}

					//以checked为主，id为辅
					items.clear();
					// items is cleared and refilled in place, so the list object the adapter was
					// built with stays the same.
					for (int i = 0; i < iids.length; i++) {
						if (showItems[i] == true) {	
							ArrayList<GalleryItem> cellItems = buildGalleryItems();
							items.add(cellItems.get(iids[i]));
						}
					}
					
					//序列化
					prefs =getActivity().getSharedPreferences("posId", 0);
					// Saved under the keys loadPreferences reads, so the next onCreateView
					// restores this choice.
					prefsEditor = prefs.edit();
					
					JSONArray myJsonArray = new JSONArray();
					for (int i = 0; i < iids.length; i++) {
						// itemIds is updated too, so a later settings tap sends the new order.
						itemIds[i] = iids[i];
						myJsonArray.put(iids[i]);
					}
					prefsEditor.putString("id", myJsonArray.toString());
					
					JSONArray myJsonArray2 = new JSONArray();
					for (int i = 0; i < showItems.length; i++) {
						myJsonArray2.put(showItems[i]);
					}
					prefsEditor.putString("checked", myJsonArray2.toString());
					
					
					// commit writes synchronously before execution continues.
					prefsEditor.commit();

					// Rebuilds checkedIds from the visible slots in the same order as items.
					int l = 0;
					for (int i = 0; i < iids.length; i++) {
						if (showItems[i] == true) {
							checkedIds[l] = iids[i];
							l++;
						}
					} 
					pagerAdapter.setItems(items);
					pagerAdapter.setClickListener(createIconClickListener(), checkedIds);
					pagerAdapter.notifyDataSetChanged();//数据集改变，通知刷新
					break;
				}
				break;
			default:
				break;
			}
	}   
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The cast requires the application class to be BaseApplication.
		app = (BaseApplication) this.getActivity().getApplication();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_home_test, null);
		resources = getResources();
		// The offsets must be known before the bottom line animation below runs.
		initBottomLine(root);

		// loadPreferences must precede initViewPager: it fills items and checkedIds for the
		// adapter and sets indicatorContainer and checkedCount for initIndicators.
		loadPreferences(root);
		initViewPager(root);
		
		//设置滑动条偏移量
		TranslateAnimation animation = new TranslateAnimation(rightOffset, leftOffset, 0, 0);		
		// Moving from rightOffset to leftOffset with fill-after leaves the bar resting under page
		// 0.
		animation.setFillAfter(true);
		animation.setDuration(300);
		bottomLine.startAnimation(animation);	
		
		return root;
	}
}
