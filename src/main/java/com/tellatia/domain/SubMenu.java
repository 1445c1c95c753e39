/*
 * Holds a second-level menu entry's id and display name, parsed from a JSON object and editable
 * through setters.
 */
package com.tellatia.domain;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 二级菜单
 */
public class SubMenu {
    private long id;
    private String display_name;

    public SubMenu(JSONObject groupInfo) {
        // Each key has its own try block, so a missing or non-numeric id leaves id at 0 but
        // display_name is still read, and the reverse also holds. Errors are printed, not thrown.
        try {
            id = groupInfo.getLong("id");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            display_name = groupInfo.getString("display_name");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //----------------------------
    // Getter & Setter
    //----------------------------
    public String getDisplayName() {
        return display_name;
    }

    public long getId() {
        return id;
    }

    public void setDisplayName(String display_name) {
        this.display_name = display_name;
    }

    public void setId(long id) {
        this.id = id;
    }
}
