/*
 * Connects the update screen's four @Bind fields to its layout. bind finds each required view by
 * id and casts it into its field, and unbind sets all four back to null.
 */
package com.tellatia.activity.smate;

import android.view.View;

import com.tellatia.R;

public class SmateUpdateDataActivity$$ViewBinder<T extends com.tellatia.activity.smate.SmateUpdateDataActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing view makes findRequiredView fail with the quoted field name in its message.
        view = finder.findRequiredView(source, R.id.et_key, "field 'et_key'");
        target.et_key = finder.castView(view, R.id.et_key, "field 'et_key'");
        view = finder.findRequiredView(source, R.id.et_data, "field 'et_data'");
        target.et_data = finder.castView(view, R.id.et_data, "field 'et_data'");
        view = finder.findRequiredView(source, R.id.btn_submit, "field 'btn_submit'");
        target.btn_submit = finder.castView(view, R.id.btn_submit, "field 'btn_submit'");
        // btn_delete is bound to the view whose id is btn_batch_remove, not an id matching its
        // name.
        view = finder.findRequiredView(source, R.id.btn_batch_remove, "field 'btn_delete'");
        target.btn_delete = finder.castView(view, R.id.btn_batch_remove, "field 'btn_delete'");
    }

    @Override public void unbind(T target) {
        target.et_key = null;
        target.et_data = null;
        target.btn_submit = null;
        target.btn_delete = null;
    }
}
