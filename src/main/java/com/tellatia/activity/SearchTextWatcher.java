/*
 * Reacts to each change of the dial screen's search box. Text that is non-empty and has no '*'
 * shows the contact list and more button, and starts a number search when the search service is
 * bound. Otherwise the list is hidden, the more button made invisible, and the add row with its
 * send-message and add-to-contact options closed.
 */
package com.tellatia.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {
    final CallActivity activity;

    SearchTextWatcher(CallActivity activity) {
        this.activity = activity;
    }
    @Override
    public void afterTextChanged(Editable arg0) {
        if (!TextUtils.isEmpty(activity.et_search.getText()) && !activity.et_search.getText().toString().contains("*")) {
            activity.lv_contact.setVisibility(View.VISIBLE);
            activity.iv_more.setVisibility(View.VISIBLE);
            if(activity.luceneBound == true){
                // The full current text is sent under request code 1001, and the activity receives
                // the results.
                activity.luceneService.searchByNumber(1001, activity.et_search.getText().toString(), activity);
            }
        } else {
            activity.lv_contact.setVisibility(View.GONE);
            activity.iv_more.setVisibility(View.INVISIBLE);
            // The three add views are hidden only when ll_add is showing.
            if(activity.ll_add.getVisibility() == View.VISIBLE) {
                activity.ll_add.setVisibility(View.GONE);
                activity.ll_send_msg.setVisibility(View.GONE);
                activity.ll_add_to_contact.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

    }

    @Override
    public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

    }
}
