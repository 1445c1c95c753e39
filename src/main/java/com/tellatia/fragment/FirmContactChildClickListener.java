/*
 * Handles taps on a contact in the firm contact expandable list: it takes the contact at the
 * tapped group and child position from the fragment's adapter and opens its detail screen.
 */
package com.tellatia.fragment;

import android.view.View;
import android.widget.ExpandableListView;

import com.tellatia.domain.FirmContact;
import com.tellatia.utils.IntentNavigator;

class FirmContactChildClickListener implements ExpandableListView.OnChildClickListener {

    final FirmContactFragment fragment;

    FirmContactChildClickListener(FirmContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                int childPosition, long id) {
        FirmContact contact = fragment.adapter.getContact(groupPosition, childPosition);
        // The last argument flags whether this contact's phone equals the fragment's lastPhone;
        // getPhone must not return null here, and returning false reports the click as unhandled.
        IntentNavigator.startFirmContactDetail(fragment.getActivity(), contact, contact.getPhone().equals(fragment.lastPhone));
        return false;
    }
}
