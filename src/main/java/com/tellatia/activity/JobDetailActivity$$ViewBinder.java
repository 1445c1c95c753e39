/*
 * Binds the ten widgets JobDetailActivity shows: bind finds each by resource id in the given
 * source and casts it to the field's declared type, and unbind sets all ten fields back to null.
 * City, content, meal, stay, type and date use the same ids as the list row; time, salary, contact
 * button and creation text are added for the detail screen.
 */
package com.tellatia.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.tellatia.R;

public class JobDetailActivity$$ViewBinder<T extends JobDetailActivity> implements ViewBinder<T> {
	@Override public void bind(final Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.tv_city, "field 'tv_city'");
		target.tv_city = finder.castView(view, R.id.tv_city, "field 'tv_city'");
		view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
		target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
		// As in the list row, the meal field reads R.id.tv_visible_2 and the stay field
		// R.id.tv_visible; the quoted names in the messages are field names that only describe a
		// failure.
		view = finder.findRequiredView(source, R.id.tv_visible_2, "field 'tv_meal'");
		target.tv_meal = finder.castView(view, R.id.tv_visible_2, "field 'tv_meal'");
		view = finder.findRequiredView(source, R.id.tv_visible, "field 'tv_stay'");
		target.tv_stay = finder.castView(view, R.id.tv_visible, "field 'tv_stay'");
		view = finder.findRequiredView(source, R.id.tv_type, "field 'tv_type'");
		target.tv_type = finder.castView(view, R.id.tv_type, "field 'tv_type'");
		view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
		target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
		view = finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'");
		target.tv_date = finder.castView(view, R.id.tv_date, "field 'tv_date'");
		view = finder.findRequiredView(source, R.id.tv_salary, "field 'tv_salary'");
		target.tv_salary = finder.castView(view, R.id.tv_salary, "field 'tv_salary'");
		// The view under R.id.btn_contact is cast to Button, so it must be a Button or the cast
		// fails.
		view = finder.findRequiredView(source, R.id.btn_contact, "field 'btn_contact'");
		target.btn_contact = finder.castView(view, R.id.btn_contact, "field 'btn_contact'");
		view = finder.findRequiredView(source, R.id.tv_create, "field 'tv_create'");
		target.tv_create = finder.castView(view, R.id.tv_create, "field 'tv_create'");
	}

	/**
	 * Clearing every field after unbinding keeps the activity from holding views it no longer
	 * shows.
	 */
	@Override public void unbind(T target) {
		target.tv_city = null;
		target.tv_content = null;
		target.tv_meal = null;
		target.tv_stay = null;
		target.tv_type = null;
		target.tv_time = null;
		target.tv_date = null;
		target.tv_salary = null;
		target.btn_contact = null;
		target.tv_create = null;
	}
}
