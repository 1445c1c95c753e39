/*
 * Holds a contact row's four widgets, found once in newView and stored as the row's tag.
 */
package com.tellatia.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

//显示联系人
class ContactViewHolder {
    TextView nameView;
    TextView numberView;
    TextView letterView;
    CheckBox checkBox;
}
