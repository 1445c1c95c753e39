/*
 * Fills the five view fields of a CallLogFragment.ViewHolder from a view tree and clears them
 * again. bind must run before the holder's fields are used, and after unbind every field is null.
 */
package com.tellatia.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.tellatia.R;
import com.tellatia.widget.FontIconView;

public class CallLogFragment$ViewHolder$$ViewBinder<T extends CallLogFragment.ViewHolder>
	implements ViewBinder<T> {
	/**
	 * Each step finds one id in source and casts the view to the field's type. findRequiredView
	 * requires the id to be present, and the quoted field name only labels the error raised when a
	 * view is missing or has the wrong type.
	 */
	@Override
	public void bind(Finder finder , final T target ,Object source){
		target.tv_filter=(TextView)finder.castView((View)finder.findRequiredView(source,R.id.tv_filter,"field 'tv_filter'"),R.id.tv_filter,"field 'tv_filter'");
		target.lv_calllog=(ListView)finder.castView((View)finder.findRequiredView(source,R.id.lv_calllog,"field 'lv_calllog'"),R.id.lv_calllog,"field 'lv_calllog'");
		target.btn_dial=(FloatingActionButton)finder.castView((View)finder.findRequiredView(source,R.id.btn_dial,"field 'btn_dial'"),R.id.btn_dial,"field 'btn_dial'");
		target.fiv_mark=(FontIconView)finder.castView((View)finder.findRequiredView(source,R.id.fiv_mark,"field 'fiv_mark'"),R.id.fiv_mark,"field 'fiv_mark'");
		target.ll_top=(RelativeLayout)finder.castView((View)finder.findRequiredView(source,R.id.ll_top,"field 'll_top'"),R.id.ll_top,"field 'll_top'");
	}
	/**
	 * Dropping the references means the holder no longer keeps the views alive.
	 */
	@Override
	public void unbind(T target){
        target.tv_filter=null;
        target.lv_calllog=null;
        target.btn_dial=null;
        target.fiv_mark=null;
        target.ll_top=null;
	}
}
