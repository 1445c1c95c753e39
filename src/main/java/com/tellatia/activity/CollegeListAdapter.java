/*
 * List adapter for college search results. Each row shows a college's name, area, 985 and 211
 * badges, three yearly average scores and an icon loaded over HTTP with Volley. The adapter owns
 * its own request queue and an LRU bitmap cache, and stopQueue halts that queue.
 */
package com.tellatia.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.ImageLoader.ImageContainer;
import com.android.volley.toolbox.ImageLoader.ImageListener;
import com.android.volley.toolbox.Volley;
import com.tellatia.R;
import com.tellatia.domain.College;
import com.tellatia.utils.BitmapLruCache;

import java.util.ArrayList;

class CollegeListAdapter extends BaseAdapter {

	final SelectCollegeResultActivity activity;
	private Context context;
	/**
	 * The list passed to the constructor is kept as is, not copied, so outside changes to it show
	 * up here.
	 */
	private ArrayList<College> colleges;
	private RequestQueue requestQueue;
	private ImageLoader imageLoader;

	public CollegeListAdapter(SelectCollegeResultActivity SelectCollegeResultActivity, Context context, ArrayList colleges) {
		this.activity = SelectCollegeResultActivity;
		this.context = context;
		this.colleges = colleges;

		requestQueue = Volley.newRequestQueue(context);
		imageLoader= new ImageLoader(requestQueue, new BitmapLruCache());
	}

	void stopQueue() {
		requestQueue.stop();
	}

	public College getCollege(int position) {
		return colleges.get(position);
	}
	
	public ArrayList<College> getColleges() {
		return this.colleges;
	}

	@Override
	public int getCount() {
		return colleges.size();
	}

	@Override
	public Object getItem(int position) {
		return getCollege(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids must be numeric strings; a non-numeric id throws NumberFormatException.
		return Long.parseLong(colleges.get(position).getId());
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(context);
		// Row views are recycled, and a fresh one is inflated only when the ListView offers none.
		if(convertView == null){
			convertView = inflater.inflate(R.layout.item_select_college, parent, false);
		}
		
		ImageView iv_icon =  (ImageView) convertView.findViewById(R.id.iv_icon_college);
		TextView tv_name = (TextView)convertView.findViewById(R.id.tv_college_name);
		TextView tv_area = (TextView)convertView.findViewById(R.id.tv_area);
		TextView tv_985 = (TextView)convertView.findViewById(R.id.tv_985);
		TextView tv_211 = (TextView)convertView.findViewById(R.id.tv_211);
		TextView tv_2014_score = (TextView)convertView.findViewById(R.id.tv_2014_score);
		TextView tv_2013_score = (TextView)convertView.findViewById(R.id.tv_2013_score);
		TextView tv_2012_score = (TextView)convertView.findViewById(R.id.tv_2012_score);
		
		College college= getCollege(position);
		
		ImageListener imageListener = ImageLoader.getImageListener(iv_icon,
                R.drawable.ic_default_college, R.drawable.ic_default_college);
		// A recycled row may still have an icon request pending for the college it showed before.
		// The tag keyed by the view id holds that request, and cancelling it keeps the old image
		// from landing on the new row.
		Object oldRequest = iv_icon.getTag(R.id.iv_icon_college);
		if (oldRequest instanceof ImageContainer) {
			((ImageContainer) oldRequest).cancelRequest();
		}
		// Storing the new ImageContainer under the same key lets the next reuse of this row cancel
		// it in turn. The default drawable serves as both placeholder and error image.
		iv_icon.setTag(R.id.iv_icon_college,
				imageLoader.get("http://203.0.113.1:3001/college/findAvatarById?id=" + college.getId(), imageListener));
    	tv_name.setText(college.getCollegeName());
    	tv_area.setText(college.getDisplayName());
    	// Badges show only when the flag equals 1. Any other value hides them with GONE, so they
    	// take no space.
    	tv_985.setVisibility(college.getIs985()==1?View.VISIBLE:View.GONE);
    	tv_211.setVisibility(college.getIs211()==1?View.VISIBLE:View.GONE);
    	// avg1, avg2 and avg3 fill the 2014, 2013 and 2012 columns in that order.
    	tv_2014_score.setText(String.valueOf(college.getAvg1()));
    	tv_2013_score.setText(String.valueOf(college.getAvg2()));
    	tv_2012_score.setText(String.valueOf(college.getAvg3()));
    	
		return convertView;
	}

}
