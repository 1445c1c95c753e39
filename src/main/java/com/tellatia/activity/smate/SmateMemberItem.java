/*
 * One smate entry read from a JSON object: is_check and smate_id as ints and display_name as a
 * string, fixed once built since there are no setters.
 */
package com.tellatia.activity.smate;

import org.json.JSONException;
import org.json.JSONObject;

class SmateMemberItem {

    final SmateMyActivity activity;

    private int isCheck;

    private String displayName;

    private int smateId;

    /**
     * org.json's getInt and getString throw JSONException when a key is missing or can't be
     * converted, so one bad field fails the whole item.
     */
    SmateMemberItem(SmateMyActivity smateMyActivity, JSONObject json) throws JSONException {
        this.activity = smateMyActivity;
        this.isCheck = json.getInt("is_check");
        this.displayName = json.getString("display_name");
        this.smateId = json.getInt("smate_id");
    }

    public int getIsCheck() {
        return isCheck;
    }

    public String getDisplayName() {
        return displayName;
    }

    public int getSmateId() {
        return smateId;
    }
}
