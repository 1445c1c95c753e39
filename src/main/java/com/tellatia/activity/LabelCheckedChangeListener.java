/*
 * Maps the visibility radio buttons onto the label add activity's state. The first three set
 * visibilityScope to 0, 1 or 2, drop any chosen contacts and hide the tip; the fourth opens the
 * contact picker instead.
 */
package com.tellatia.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;

import com.tellatia.R;

class LabelCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    final LabelAddActivity activity;

    LabelCheckedChangeListener(LabelAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Unknown ids match no case and change nothing.
        switch (checkedId) {
            case R.id.rb_0:
                activity.visibilityScope = 0;
                activity.selectedContacts.clear();
                activity.tv_tip.setVisibility(View.INVISIBLE);
                break;
            case R.id.rb_1:
                activity.visibilityScope = 1;
                activity.selectedContacts.clear();
                activity.tv_tip.setVisibility(View.INVISIBLE);
                break;
            case R.id.rb_2:
                activity.visibilityScope = 2;
                activity.selectedContacts.clear();
                activity.tv_tip.setVisibility(View.INVISIBLE);
                break;
            case R.id.rb_3:
                //打开联系人列表
                Intent intent = new Intent(activity, PhoneSelectActivity.class);
                // The current selection is passed so the picker starts from it; the reply comes
                // back under request code 1001, and visibilityScope is not changed here.
                intent.putExtra("params_select_contact", activity.selectedContacts);
                activity.startActivityForResult(intent, 1001);
                break;
        }
    }
}
