/*
 * Setter-filled holder for an organisation's id and name plus two counts, deptCount and
 * contactCount. Nothing in the class computes or checks the counts, so they hold whatever the
 * caller set, or 0.
 */
package com.tellatia.domain;

public class FirmOrgan {

    private int organ_id;
    private int deptCount;
    private int contactCount;
    private String organ_name;

    public int getContactCount() {
        return contactCount;
    }

    public int getDeptCount() {
        return deptCount;
    }

    public int getOrganId() {
        return organ_id;
    }

    public String getOrganName() {
        return organ_name;
    }

    public void setContactCount(int contactCount) {
        this.contactCount = contactCount;
    }

    public void setDeptCount(int deptCount) {
        this.deptCount = deptCount;
    }

    public void setOrganId(int organ_id) {
        this.organ_id = organ_id;
    }

    public void setOrganName(String organ_name) {
        this.organ_name = organ_name;
    }
}
