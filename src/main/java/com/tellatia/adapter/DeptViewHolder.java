/*
 * Row cache filled by DeptCursorAdapter.newView and read in bindView: the name text, the firm
 * header and the highlight container.
 */
package com.tellatia.adapter;

import android.view.View;
import android.widget.TextView;

public class DeptViewHolder {

    final DeptCursorAdapter adapter;

    TextView nameView;
    TextView firmView;
    View deptLayout;

    public DeptViewHolder(DeptCursorAdapter adapter) {
        this.adapter = adapter;
    }
}
