package com.tellatia.activity;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import com.tellatia.widget.PopupItem;
import com.tellatia.widget.SinglePopup;

/**
 * Class: MajorPopup
 */
class MajorPopup extends SinglePopup {
    final MajorPopupClickListener parent;
    final View anchorView;

    MajorPopup(final MajorPopupClickListener _parent,Context context, List items, View anchor, View _anchorView) {
        super(context, items, anchor);

        this.parent = _parent;
        this.anchorView = _anchorView;
    }

    /**
     * Queries again from the first page with the picked value as province, keeping the year.
     * anchorView must be a TextView or the label cast throws.
     */
    @Override
    public void onItemSelected(PopupItem item) {
        // SinglePopup reports every dismissal as an item of value -1: nothing chosen.
        if (Integer.valueOf(-1).equals(item.getValue())) {
            return;
        }
        //选择后再次进行查询
        // 全国 has no value, and requestMajors keeps the stored province on null: clear it here
        parent.activity.province = (String) item.getValue();
        parent.activity.requestMajors(1001,parent.activity.college.getId(),
                parent.activity.currentPage,(String) item.getValue(),parent.activity.year);
        ((TextView) anchorView).setText((CharSequence) item.getLabel());
    }
}
