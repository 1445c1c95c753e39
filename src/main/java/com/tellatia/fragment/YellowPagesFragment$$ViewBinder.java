/*
 * A ButterKnife binder for YellowPagesFragment. bind finds each of the six views in the source by
 * id and assigns it to the target's matching field, and unbind sets those fields back to null.
 * findRequiredView fails with an error naming the field when a view is missing, and castView
 * checks its type, so the layout must contain all six ids with compatible views. ButterKnife.bind
 * in onCreateView and ButterKnife.unbind in onDestroyView drive it, so the fields are null outside
 * that window.
 */
package com.tellatia.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.tellatia.R;
import com.tellatia.widget.FontIconView;
import com.tellatia.widget.StaticGridView;

/**
 * Assigns the target's fields directly, so those fields must not be private.
 */
public class YellowPagesFragment$$ViewBinder<T extends YellowPagesFragment> implements ViewBinder<T> {

    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_search, "field 'et_search'");
        target.et_search = finder.castView(view, R.id.et_search, "field 'et_search'");
        view = finder.findRequiredView(source, R.id.fiv_write, "field 'fivMy'");
        target.fivMy = finder.castView(view, R.id.fiv_write, "field 'fivMy'");
        view = finder.findRequiredView(source, R.id.ll_subjet, "field 'll_subjet'");
        target.ll_subjet = finder.castView(view, R.id.ll_subjet, "field 'll_subjet'");
        view = finder.findRequiredView(source, R.id.gv_nearby, "field 'gv_nearby'");
        target.gv_nearby = finder.castView(view, R.id.gv_nearby, "field 'gv_nearby'");
        view = finder.findRequiredView(source, R.id.tv_location, "field 'tv_location'");
        target.tv_location = finder.castView(view, R.id.tv_location, "field 'tv_location'");
        view = finder.findRequiredView(source, R.id.textView2, "field 'textView2'");
        target.textView2 = finder.castView(view, R.id.textView2, "field 'textView2'");
    }

    @Override
    public void unbind(T target) {
        target.et_search = null;
        target.fivMy = null;
        target.ll_subjet = null;
        target.gv_nearby = null;
        target.tv_location = null;
        target.textView2 = null;
    }
}
