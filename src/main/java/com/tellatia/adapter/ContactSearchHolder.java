/*
 * Row cache for ContactSearchAdapter holding the name and number text views of one inflated row.
 */
package com.tellatia.adapter;

import android.widget.TextView;

class ContactSearchHolder {

    final ContactSearchAdapter adapter;

    TextView nameView;
    TextView numberView;

    ContactSearchHolder(ContactSearchAdapter adapter) {
        this.adapter = adapter;
    }
}
