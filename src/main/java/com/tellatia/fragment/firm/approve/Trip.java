/*
 * Holds one trip request, filled by Gson from the list response and read by TripAdapter to draw a
 * row.
 */
package com.tellatia.fragment.firm.approve;

class Trip {

    /**
     * Gson skips transient fields. Trip has no no-arg constructor, so Gson builds instances
     * without running the constructor, and this field stays null in parsed trips.
     */
    final transient FirmApproveListTripFragment fragment;

    private int id;
    private int user_id;
    private String display_name;
    private int dept_id;
    private String dept_name;
    /**
     * depart_at and back_at are package-private because TripAdapter reads them directly to build
     * the date range.
     */
    String depart_at;
    String back_at;
    private String destination;
    private String description;
    /**
     * Passed as milliseconds to new Date when the adapter formats the creation time.
     */
    private long create_at;
    /**
     * The adapter shows the approve button only for -1, and adds a refused or agreed tag plus the
     * comment for 0 or 1.
     */
    private int is_approve;// 0审批失败，1审批成功，－1未审批
    private String approve_comment;

    Trip(FirmApproveListTripFragment fragment) {
        this.fragment = fragment;
    }

    public String getApprove_comment() {
        return approve_comment;
    }

    public String getBack_at() {
        return back_at;
    }

    public long getCreate_at() {
        return create_at;
    }

    public String getDepart_at() {
        return depart_at;
    }

    public int getDept_id() {
        return dept_id;
    }

    public String getDept_name() {
        return dept_name;
    }

    public String getDescription() {
        return description;
    }

    public String getDestination() {
        return destination;
    }

    public String getDisplay_name() {
        return display_name;
    }

    public int getId() {
        return id;
    }

    public int getIs_approve() {
        return is_approve;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setApprove_comment(String approve_comment) {
        this.approve_comment = approve_comment;
    }

    public void setBack_at(String back_at) {
        this.back_at = back_at;
    }

    public void setCreate_at(long create_at) {
        this.create_at = create_at;
    }

    public void setDepart_at(String depart_at) {
        this.depart_at = depart_at;
    }

    public void setDept_id(int dept_id) {
        this.dept_id = dept_id;
    }

    public void setDept_name(String dept_name) {
        this.dept_name = dept_name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public void setDisplay_name(String display_name) {
        this.display_name = display_name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_approve(int is_approve) {
        this.is_approve = is_approve;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
