/*
 * Binds the activity's view fields by looking each id up in the given source and casting it to the
 * field's type. Three of the looked-up icon views also get click listeners that call the matching
 * handler on the target. unbind clears every field that bind set. bind must run after the layout
 * holding these ids has been inflated.
 */
package com.tellatia.activity.firm.approve;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.tellatia.R;

public class FirmApproveMainActivity$$ViewBinder<T extends com.tellatia.activity.firm.approve.FirmApproveMainActivity> implements ViewBinder<T> {
    @Override public void bind(final Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent, so a layout without any of these views
        // fails at bind time. The quoted text only names the field and method for that error
        // message.
        view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
        target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'");
        // The same looked-up view fills the field and receives the listener, so the icon field and
        // its click handler always refer to one view.
        view = finder.findRequiredView(source, R.id.fiv_item1, "field 'fiv_item1' and method 'onButton1Click'");
        target.fiv_item1 = finder.castView(view, R.id.fiv_item1, "field 'fiv_item1'");
        // DebouncingOnClickListener drops clicks that arrive before the previous one has finished
        // posting. A quick double tap therefore starts only one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onButton1Click();
            }
        });
        view = finder.findRequiredView(source, R.id.ll_day, "field 'll_day'");
        target.ll_day = finder.castView(view, R.id.ll_day, "field 'll_day'");
        view = finder.findRequiredView(source, R.id.fiv_item2, "field 'fiv_item2' and method 'onButton2Click'");
        target.fiv_item2 = finder.castView(view, R.id.fiv_item2, "field 'fiv_item2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onButton2Click();
            }
        });
        view = finder.findRequiredView(source, R.id.ll_month, "field 'll_month'");
        target.ll_month = finder.castView(view, R.id.ll_month, "field 'll_month'");
        view = finder.findRequiredView(source, R.id.fiv_item3, "field 'fiv_item3' and method 'onButton3Click'");
        target.fiv_item3 = finder.castView(view, R.id.fiv_item3, "field 'fiv_item3'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onButton3Click();
            }
        });
        view = finder.findRequiredView(source, R.id.ll_week, "field 'll_week'");
        target.ll_week = finder.castView(view, R.id.ll_week, "field 'll_week'");
        view = finder.findRequiredView(source, R.id.ll_container, "field 'll_container'");
        target.ll_container = finder.castView(view, R.id.ll_container, "field 'll_container'");
    }

    /**
     * Nulls the same eight fields bind assigned, so the activity stops holding its views. The
     * click listeners set in bind are not removed here.
     */
    @Override public void unbind(T target) {
        target.imageView = null;
        target.fiv_item1 = null;
        target.ll_day = null;
        target.fiv_item2 = null;
        target.ll_month = null;
        target.fiv_item3 = null;
        target.ll_week = null;
        target.ll_container = null;
    }
}
