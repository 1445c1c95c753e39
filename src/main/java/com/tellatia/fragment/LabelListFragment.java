/*
 * Shows firm labels from MainService in a pull-up list that loads further pages. onCreate binds
 * the service, and LabelServiceConnection sets service and bound. filterByGroup or filterByKeyword
 * then resets paging, clears the list and asks for page 0, while LabelRefreshListener asks for the
 * next page of the same filter. Every answer arrives in onResult, which appends rows to labels.
 * The host activity must implement LabelCallback, and the filter methods need onCreateView to have
 * created labels first.
 */
package com.tellatia.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tellatia.R;
import com.tellatia.adapter.LabelAdapter;
import com.tellatia.app.BaseApplication;
import com.tellatia.domain.Label;
import com.tellatia.domain.Result;
import com.tellatia.service.MainService;
import com.tellatia.service.OnResultListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LabelListFragment extends Fragment implements OnResultListener {

	private PullToRefreshListView listView;
	private List<Label> labels;
	private LabelAdapter adapter;
	
	LabelCallback callback;
	MainService service;
	private BaseApplication app;
	
	//分页匹配
	int pageIndex = 0;
	/**
	 * groupId 0 and an empty keyword each mean that kind of filter is off. Each filter method
	 * switches the other off, so LabelRefreshListener continues only the active one.
	 */
	long groupId = 0;
	String keyword = "";
	
	/**
	 * Requests go out only while this is true; filter calls made earlier clear the list but send
	 * nothing.
	 */
	boolean bound = false;
	
	public void filterByGroup(long groupId){
		pageIndex = 0;
		this.groupId = groupId;
		this.keyword = "";
		
		callback.showProgress();
		
		labels.clear();//有数据时，需要清空

		if(bound) {
			// The leading numbers are request codes: 0 and 1 for the first group and keyword
			// pages, 1 and 2 for later pages; onResult does not read them.
			service.queryFirmByAddress(0, Long.toString(groupId), Integer.toString(pageIndex), this);
		}
	}
	
	//针对公司名的过滤
	public void filterByKeyword(String keyword) {
		pageIndex = 0;
		groupId = 0;
		this.keyword = keyword;
		callback.showProgress();
		labels.clear();
		if(bound) {
			service.searchLocalFirm(1, keyword, Integer.toString(pageIndex), this);
		}		
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Throws ClassCastException if the activity does not implement LabelCallback.
		callback = (LabelCallback)activity;
		app = (BaseApplication) this.getActivity().getApplication();
	}	
		
	private ServiceConnection connection = new LabelServiceConnection(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//服务绑定
		Intent intent = new Intent(this.getActivity(), MainService.class);
		this.getActivity().bindService(intent, connection, Context.BIND_AUTO_CREATE);
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_label, container, false);
		listView = (PullToRefreshListView) v.findViewById(R.id.lv_label);
		
		//先隐藏listView，有结果后再显示
		listView.setVisibility(View.GONE);
		
		labels = new ArrayList<Label>();
		// labels is passed to the adapter here and handed to it again through setLabels after each
		// append.
		adapter = new LabelAdapter(getActivity(), labels);
		listView.setAdapter(adapter);
		
		//翻到底部进行加载
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		listView.setOnRefreshListener(new LabelRefreshListener(this));
		return v;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The connection is registered by bindService even before it connects.
		this.getActivity().unbindService(connection);
		bound = false;
	}

	@Override
	public void onResult(int what, Result result) {
		callback.hideProgress();//通过回调隐藏加载动画
		// Both outcomes end the pull, so the list can be pulled again.
		listView.onRefreshComplete();
		
		if(result.isStatus()) {
			listView.setVisibility(View.VISIBLE);
			try {
				// A successful result's content must be a JSONArray of objects; a bad element
				// stops the loop and keeps the rows already added.
				JSONArray array = (JSONArray)result.getContent();
				for(int i = 0; i < array.length(); i++) {
					JSONObject js = (JSONObject)array.get(i);
					Label item = new Label(js);
					labels.add(item);
				}
				adapter.setLabels(labels);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			// a failed pull-up leaves the next pull asking for the same page
			if (pageIndex > 0) {
				pageIndex--;
			}
			Toast.makeText(app, result.getInfo(), Toast.LENGTH_SHORT).show();
		}
	}	
}
