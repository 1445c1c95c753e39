package com.tellatia.activity;

import android.view.View;
import android.widget.AdapterView;

import com.tellatia.widget.CheckableLayout;

/**
 * Class: PhoneSelectItemClickListener
 */
class PhoneSelectItemClickListener implements AdapterView.OnItemClickListener {
    final PhoneSelectActivity activity;
    PhoneSelectItemClickListener(final PhoneSelectActivity _activity){
        this.activity = _activity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String phoneNumber = activity.numberAt(position);
        // getChildAt 使用的是可见子视图的下标
        CheckableLayout checkableLayout = (CheckableLayout) activity.mListView.getChildAt(position - activity.mListView.getFirstVisiblePosition());
        // The list (multiple choice) has already toggled the row; the row and the picked numbers follow it.
        boolean checked = activity.mListView.isItemChecked(position);
        checkableLayout.setChecked(checked);
        if (checked) {
            activity.selectedPhones.add(phoneNumber);
        } else {
            activity.selectedPhones.remove(phoneNumber);
        }
    }
}
