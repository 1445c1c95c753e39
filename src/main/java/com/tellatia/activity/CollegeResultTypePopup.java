/*
 * Single-choice popup that, on a real pick, queries colleges again with request code 1001 on the
 * activity's current page. It passes the picked value as the third argument and null as the
 * fourth, the reverse of the batch popup, then shows the label.
 */
package com.tellatia.activity;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import com.tellatia.widget.PopupItem;
import com.tellatia.widget.SinglePopup;

/**
 *
 * Class: CollegeResultTypePopup
 */
class CollegeResultTypePopup extends SinglePopup {
    final CollegeResultTypeClickListener parent;
    /**
     * The label goes onto this view, so it must be a TextView or the cast throws.
     */
    final View anchorView;

    CollegeResultTypePopup(final CollegeResultTypeClickListener _parent,Context context, List items, View anchor, View _anchorView) {
        super(context, items, anchor);
        this.parent = _parent;
        this.anchorView = _anchorView;
    }

    @Override
    public void onItemSelected(PopupItem item) {
        // SinglePopup reports every dismissal as an item of value -1: nothing chosen.
        if (Integer.valueOf(-1).equals(item.getValue())) {
            return;
        }
        //选择后再次进行查询
        parent.activity.requestColleges(1001, parent.activity.currentPage, String.valueOf(item.getValue()), null);
        ((TextView) anchorView).setText((CharSequence) item.getLabel());
    }
}
