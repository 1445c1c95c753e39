/*
 * Opens a firm contact's detail screen when a row of the department list is tapped, passing the
 * row id, which the list's cursor adapter takes from the contact row's _id.
 */
package com.tellatia.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.tellatia.utils.IntentNavigator;

class DeptContactItemClickListener implements AdapterView.OnItemClickListener {

    final DeptContactFragment fragment;

    DeptContactItemClickListener(DeptContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        IntentNavigator.startFirmContactDetailOld(fragment.getActivity(), id);
    }

}
