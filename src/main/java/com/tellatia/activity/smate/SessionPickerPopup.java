/*
 * Single-level picker over the session labels gathered from the last fresh search. Choosing one
 * runs a first-page search with that label as the session filter, while the value -1 case returns
 * without searching.
 */
package com.tellatia.activity.smate;

import android.content.Context;
import android.view.View;

import com.tellatia.widget.PopupItem;
import com.tellatia.widget.SinglePopup;

import java.util.List;

class SessionPickerPopup extends SinglePopup {

    final SmateSearchActivity activity;

    SessionPickerPopup(SmateSearchActivity activity, Context context, List items, View anchor) {
        super(context, items, anchor);
        this.activity = activity;
    }

    @Override
    public void onItemSelected(PopupItem itemSelected) {
        // SinglePopup reports every dismissal as an item of value -1: nothing chosen.
        if (Integer.valueOf(-1).equals(itemSelected.getValue())) {
            return;
        }
        activity.search(1001, "", (String) itemSelected.getLabel(), 0, 10);
    }

}
