/*
 * Handles taps in the mark popup's list. Rows 0 to 4 send a remote mark with type codes 10 to 14,
 * row 5 removes the remote mark, and every handled row closes markPopup.
 */
package com.tellatia.activity;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class ContactMarkMenuItemListener implements AdapterView.OnItemClickListener {
    final ContactDetailActivity activity;

    ContactMarkMenuItemListener(ContactDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                            long arg3) {
        Log.e("position", position + "");
        // For the first five rows the type is position + 10, so row 3 sends 13; positions above 5
        // match no case and leave the popup open.
        switch (position) {
            case 0:
                activity.insertMarkRemote(10);
                activity.markPopup.dismiss();
                break;
            case 1:
                activity.insertMarkRemote(11);
                activity.markPopup.dismiss();
                break;
            case 2:
                activity.insertMarkRemote(12);
                activity.markPopup.dismiss();
                break;
            case 3:
                activity.insertMarkRemote(13);
                activity.markPopup.dismiss();
                break;
            case 4:
                activity.insertMarkRemote(14);
                activity.markPopup.dismiss();
                break;
            case 5:
                activity.removeMarkRemote();
                activity.markPopup.dismiss();
                break;
        }
    }
}
