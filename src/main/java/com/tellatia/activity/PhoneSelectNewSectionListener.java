/*
 * Scrolls the contact list to the position the adapter gives for the letter's first character. A
 * result of -1 leaves the list unmoved, and an empty letter throws on charAt.
 */
package com.tellatia.activity;

import com.tellatia.widget.OnLetterChangedListener;

/**
 * Class: PhoneSelectNewSectionListener
 */
class PhoneSelectNewSectionListener implements OnLetterChangedListener {
    final PhoneSelectActivityNew activity;
    PhoneSelectNewSectionListener(final PhoneSelectActivityNew _activity){
        this.activity = _activity;
    }
    @Override
    public void onLetterChanged(String letter) {
        int position = activity.contactAdapter.getPositionForSection(letter.charAt(0));
        if (position != -1) {
            activity.lv_contact.setSelection(position);
        }
    }
}
