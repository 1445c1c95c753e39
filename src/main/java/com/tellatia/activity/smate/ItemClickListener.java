/*
 * Opens the join screen for the tapped search result. The list position counts one row ahead of
 * the adapter's mates, so position 1 picks mates index 0.
 */
package com.tellatia.activity.smate;

import android.view.View;
import android.widget.AdapterView;

import com.tellatia.domain.SchoolMate;
import com.tellatia.utils.IntentNavigator;

class ItemClickListener implements AdapterView.OnItemClickListener {

    final SmateSearchActivity activity;

    ItemClickListener(SmateSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        IntentNavigator.startSmateJoin(activity, (SchoolMate) activity.adapter.getMates().get(position - 1));
    }

}
