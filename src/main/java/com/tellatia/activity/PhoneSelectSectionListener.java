/*
 * Scrolls the contact list to the adapter's position for the letter's first character. A result of
 * -1 leaves the list unmoved, and an empty letter throws on charAt.
 */
package com.tellatia.activity;

import com.tellatia.widget.OnLetterChangedListener;

/**
 * Class: PhoneSelectSectionListener
 */
class PhoneSelectSectionListener implements OnLetterChangedListener {
    final PhoneSelectActivity activity;
    PhoneSelectSectionListener(final PhoneSelectActivity _activity){
        this.activity = _activity;
    }
    @Override
    public void onLetterChanged(String letter) {
        int position = activity.contactAdapter.getPositionForSection(letter.charAt(0));
        if (position != -1) {
            activity.mListView.setSelection(position);
        }
    }
}
