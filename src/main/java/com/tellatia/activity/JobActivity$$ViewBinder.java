/*
 * Wires JobActivity's two annotated view fields to views in its layout: bind finds each by
 * resource id in the given source and casts it to the field's declared type, and unbind sets both
 * fields back to null so the activity stops holding the views.
 */
package com.tellatia.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tellatia.R;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

public class JobActivity$$ViewBinder<T extends JobActivity> implements ViewBinder<T> {
	@Override public void bind(final Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.lv_majors, "field 'lv_majors'");
		target.lv_majors = finder.castView(view, R.id.lv_majors, "field 'lv_majors'");
		view = finder.findRequiredView(source, R.id.pb_loading, "field 'pb_loading'");
		target.pb_loading = finder.castView(view, R.id.pb_loading, "field 'pb_loading'");
	}

	@Override public void unbind(T target) {
		target.lv_majors = null;
		target.pb_loading = null;
	}
}
