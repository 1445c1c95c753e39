package com.tellatia.activity;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import com.tellatia.widget.PopupItem;
import com.tellatia.widget.SinglePopup;

/**
 * Class: YearPopup
 */
class YearPopup extends SinglePopup {

    final YearPopupClickListener parent;
    final View anchorView;

    YearPopup(final YearPopupClickListener _parent,Context context, List items, View anchor, View _anchorView) {
        super(context, items, anchor);
        this.parent = _parent;
        this.anchorView = _anchorView;
    }

    /**
     * Queries again from the first page with the picked year, keeping the province. anchorView must
     * be a TextView or the label cast throws.
     */
    @Override
    public void onItemSelected(PopupItem item) {
        // SinglePopup reports every dismissal as an item of value -1: nothing chosen.
        if (Integer.valueOf(-1).equals(item.getValue())) {
            return;
        }
        //选择后再次进行查询
        parent.activity.requestMajors(1001,parent.activity.college.getId(),
                parent.activity.currentPage,parent.activity.province,String.valueOf(item.getValue()));
        ((TextView) anchorView).setText((CharSequence) item.getLabel());
    }
}
