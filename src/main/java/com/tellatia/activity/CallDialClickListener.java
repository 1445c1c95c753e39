/*
 * Dial button handler with two modes. When the search field is empty, it reads the newest outgoing
 * call-log number and puts it into the field. Otherwise it places a call to the typed number. So a
 * first press on an empty field only refills it, and a second press dials.
 */
package com.tellatia.activity;

import android.database.Cursor;
import android.text.TextUtils;
import android.view.View;

import com.tellatia.provider.ContactProvider;
import com.tellatia.utils.IntentNavigator;

class CallDialClickListener implements View.OnClickListener {

    final CallActivity activity;

    CallDialClickListener(CallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String phoneNum = "";
        if (TextUtils.isEmpty(activity.et_search.getText().toString())) {
            // empty input: fill in the most recent outgoing number
            Cursor cursor = activity.getContentResolver().query(ContactProvider.callLogUri, new String[]{"number"},
                    "type=2",
                    null, android.provider.CallLog.Calls.DEFAULT_SORT_ORDER);

            // Only the first row is read, which is the most recent one under DEFAULT_SORT_ORDER;
            // with no rows phoneNum stays empty and the field is left empty.
            if (cursor.moveToNext()) {
                phoneNum = cursor.getString(cursor.getColumnIndexOrThrow("number"));
            }
            activity.et_search.setText(phoneNum);
            cursor.close();
        } else {
            IntentNavigator.call(activity, activity.et_search.getText().toString());
        }
    }
}
