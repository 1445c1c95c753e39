/*
 * Binds the six view fields of MyActivity to their layout views by id, and clears them again. bind
 * looks up each view with findRequiredView, which fails with the quoted field name if the id is
 * absent, then casts it to the field's declared type. unbind nulls the same six fields so the
 * activity stops holding the views.
 */
package com.tellatia.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.tellatia.R;

public class MyActivity$$ViewBinder<T extends com.tellatia.activity.MyActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each field takes two steps, a lookup by id and then a cast; the quoted string only names
        // the field in the error message.
        view = finder.findRequiredView(source, R.id.tv_user, "field 'tv_user'");
        target.tv_user = finder.castView(view, R.id.tv_user, "field 'tv_user'");
        view = finder.findRequiredView(source, R.id.tv_count_contact, "field 'tv_count_contact'");
        target.tv_count_contact = finder.castView(view, R.id.tv_count_contact, "field 'tv_count_contact'");
        view = finder.findRequiredView(source, R.id.tv_count_label, "field 'tv_count_label'");
        target.tv_count_label = finder.castView(view, R.id.tv_count_label, "field 'tv_count_label'");
        view = finder.findRequiredView(source, R.id.gv_menu, "field 'gv_menu'");
        target.gv_menu = finder.castView(view, R.id.gv_menu, "field 'gv_menu'");
        view = finder.findRequiredView(source, R.id.iv_avatar, "field 'iv_avatar'");
        target.iv_avatar = finder.castView(view, R.id.iv_avatar, "field 'iv_avatar'");
        view = finder.findRequiredView(source, R.id.tv_gender, "field 'tv_gender'");
        target.tv_gender = finder.castView(view, R.id.tv_gender, "field 'tv_gender'");
    }

    @Override
    public void unbind(T target) {
        target.tv_user = null;
        target.tv_count_contact = null;
        target.tv_count_label = null;
        target.gv_menu = null;
        target.iv_avatar = null;
        target.tv_gender = null;
    }
}
