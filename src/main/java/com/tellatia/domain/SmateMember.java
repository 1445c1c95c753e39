/*
 * Holds one member record built from a JSON object, exposing its id, display name, phone and two
 * role flags through getters and setters. The constructor does all the parsing, and after that the
 * fields change only through the setters.
 */
package com.tellatia.domain;

import org.json.JSONException;
import org.json.JSONObject;

public class SmateMember {
    private int id;
    private String display_name;
    private String phone;
    private boolean isAdmin;
    private boolean isCreator;

    /**
     * JSONObject 构造函数
     */
    public SmateMember(JSONObject memberInfo){

        // All five keys are read in one try block, so the first missing or mistyped key stops
        // parsing. Fields read before it keep their values, later ones stay at 0, null or false,
        // and the error is printed rather than thrown. A flag is true only for the value 1.
        try {
            id = memberInfo.getInt("id");
            display_name = memberInfo.getString("display_name");
            phone = memberInfo.getString("phone");
            isAdmin = memberInfo.getInt("is_admin") == 1;
            isCreator = memberInfo.getInt("is_creator") == 1;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    // ---------------------------------------
    // Getter & Setter
    // ---------------------------------------

    public String getDisplayName() {
        return display_name;
    }

    public int getId() {
        return id;
    }

    public String getPhone() {
        return phone;
    }

    public boolean isAdmin() {
        return isAdmin;
    }

    public boolean isCreator() {
        return isCreator;
    }

    public void setDisplayName(String display_name) {
        this.display_name = display_name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsAdmin(boolean isAdmin) {
        this.isAdmin = isAdmin;
    }

    public void setIsCreator(boolean isCreator) {
        this.isCreator = isCreator;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
