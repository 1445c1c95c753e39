/*
 * Binds MyProfileActivity's phone, name and gender text views by id with findRequiredView, which
 * reports the named field when a view is missing. unbind clears all three fields so the activity
 * drops its view references.
 */
package com.tellatia.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.tellatia.R;

public class MyProfileActivity$$ViewBinder<T extends com.tellatia.activity.MyProfileActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each view is first looked up by id and then cast to TextView for its field.
        view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
        target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
        target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
        view = finder.findRequiredView(source, R.id.tv_gender, "field 'tv_gender'");
        target.tv_gender = finder.castView(view, R.id.tv_gender, "field 'tv_gender'");
    }

    @Override
    public void unbind(T target) {
        target.tv_phone = null;
        target.tv_name = null;
        target.tv_gender = null;
    }
}
