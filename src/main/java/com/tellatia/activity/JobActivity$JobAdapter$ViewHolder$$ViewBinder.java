/*
 * Fills the six TextView fields of one job row holder from the row view passed as source, and
 * unbind clears them again. Two fields use ids with other names: tv_meal is bound to
 * R.id.tv_visible_2 and tv_stay to R.id.tv_visible, so a change to those ids in the row layout
 * must keep this pairing.
 */
package com.tellatia.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.tellatia.R;

public class JobActivity$JobAdapter$ViewHolder$$ViewBinder<T extends JobActivity.JobAdapter.ViewHolder> implements ViewBinder<T> {
	@Override public void bind(final Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails rather than returning null when an id is absent, so every id
		// listed here must exist in the row layout.
		view = finder.findRequiredView(source, R.id.tv_city, "field 'tv_city'");
		target.tv_city = finder.castView(view, R.id.tv_city, "field 'tv_city'");
		view = finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'");
		target.tv_date = finder.castView(view, R.id.tv_date, "field 'tv_date'");
		view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
		target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
		view = finder.findRequiredView(source, R.id.tv_visible_2, "field 'tv_meal'");
		target.tv_meal = finder.castView(view, R.id.tv_visible_2, "field 'tv_meal'");
		view = finder.findRequiredView(source, R.id.tv_visible, "field 'tv_stay'");
		target.tv_stay = finder.castView(view, R.id.tv_visible, "field 'tv_stay'");
		view = finder.findRequiredView(source, R.id.tv_type, "field 'tv_type'");
		target.tv_type = finder.castView(view, R.id.tv_type, "field 'tv_type'");
	}

	@Override public void unbind(T target) {
		target.tv_city = null;
		target.tv_date = null;
		target.tv_content = null;
		target.tv_meal = null;
		target.tv_stay = null;
		target.tv_type = null;
	}
}
