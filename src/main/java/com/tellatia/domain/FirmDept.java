/*
 * Holds a department with its id and name plus the owning firm's id and name. It is built empty or
 * from a JSON object, then accessed through getters and setters.
 */
package com.tellatia.domain;

import org.json.JSONException;
import org.json.JSONObject;

public class FirmDept {
    private long id;
    private String name;
    private long firm_id;
    private String firm_name;

    public FirmDept() {

    }

    /**
     * A null argument leaves every field at its default. Otherwise keys are read in order, and the
     * first missing or mistyped key ends reading: the exception is printed and later fields stay 0
     * or null.
     */
    public FirmDept(JSONObject jobjDept) {
        if (jobjDept != null) {
            try {
                this.id = jobjDept.getLong("id");
                this.name = jobjDept.getString("name");
                this.firm_id = jobjDept.getLong("firm_id");
                this.firm_name = jobjDept.getString("firm_name");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public long getFirm_id() {
        return firm_id;
    }

    public String getFirm_name() {
        return firm_name;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setFirm_id(long firm_id) {
        this.firm_id = firm_id;
    }

    public void setFirm_name(String firm_name) {
        this.firm_name = firm_name;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
