/*
 * Item click handler for the dial screen's contact list that calls the number of the tapped row.
 * Each row is a Map from contactAdapter, and a marked-up "hl_number" wins over a plain "number".
 * Html.fromHtml turns either one into plain text before dialling.
 */
package com.tellatia.activity;

import android.text.Html;
import android.view.View;
import android.widget.AdapterView;

import com.tellatia.utils.IntentNavigator;

import java.util.Map;

class CallItemClickListener implements AdapterView.OnItemClickListener {

    final CallActivity activity;

    CallItemClickListener(CallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Map map = (Map) activity.contactAdapter.getItem(position);
        StringBuilder sb = new StringBuilder();
        // If neither key is present, sb stays empty and an empty string is dialled.
        if(map.containsKey("hl_number")) {

            sb.append(map.get("hl_number").toString());
        } else if(map.containsKey("number")) {
            sb.append(map.get("number"));
        }

        IntentNavigator.call(activity, String.valueOf(Html.fromHtml(sb.toString())));
    }
}
