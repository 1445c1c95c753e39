/*
 * Connects the search activity's @Bind fields to its layout. bind looks up each required view by
 * id in the source and casts it into the matching field, and unbind sets the same eight fields
 * back to null. onCreate sets the layout before calling ButterKnife.bind, which this lookup
 * depends on.
 */
package com.tellatia.activity.smate;

import android.view.View;

import com.tellatia.R;

public class SmateSearchActivity$$ViewBinder<T extends com.tellatia.activity.smate.SmateSearchActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted field name is the description ButterKnife puts in its error when a required
        // view is missing or has the wrong type.
        view = finder.findRequiredView(source, R.id.et_search, "field 'et_search'");
        target.et_search = finder.castView(view, R.id.et_search, "field 'et_search'");
        view = finder.findRequiredView(source, R.id.rl_clear, "field 'rl_clear'");
        target.rl_clear = finder.castView(view, R.id.rl_clear, "field 'rl_clear'");
        view = finder.findRequiredView(source, R.id.tv_search, "field 'tv_search'");
        target.tv_search = finder.castView(view, R.id.tv_search, "field 'tv_search'");
        // The field name and the view id differ here: pb_search holds the view whose id is
        // pb_loading.
        view = finder.findRequiredView(source, R.id.pb_loading, "field 'pb_search'");
        target.pb_search = finder.castView(view, R.id.pb_loading, "field 'pb_search'");
        view = finder.findRequiredView(source, R.id.fiv_back, "field 'fiv_back'");
        target.fiv_back = finder.castView(view, R.id.fiv_back, "field 'fiv_back'");
        view = finder.findRequiredView(source, R.id.lv_search_result, "field 'lv_search_result'");
        target.lv_search_result = finder.castView(view, R.id.lv_search_result, "field 'lv_search_result'");
        view = finder.findRequiredView(source, R.id.tv_area, "field 'tv_area'");
        target.tv_area = finder.castView(view, R.id.tv_area, "field 'tv_area'");
        view = finder.findRequiredView(source, R.id.tv_session, "field 'tv_session'");
        target.tv_session = finder.castView(view, R.id.tv_session, "field 'tv_session'");
    }

    /**
     * After this call the eight view fields read as null, so nothing may touch them until bind
     * runs again.
     */
    @Override public void unbind(T target) {
        target.et_search = null;
        target.rl_clear = null;
        target.tv_search = null;
        target.pb_search = null;
        target.fiv_back = null;
        target.lv_search_result = null;
        target.tv_area = null;
        target.tv_session = null;
    }
}
