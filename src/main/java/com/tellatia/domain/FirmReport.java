/*
 * Setter-filled holder for one report entry: id, display and department names, address, visibility
 * flag, two timestamps and a report type. It has no constructor logic and no Parcel or JSON
 * support, so callers set each field after the default constructor.
 */
package com.tellatia.domain;

public class FirmReport {

    private int id;
    private String display_name;
    private String dept_name;
    private String addr;
    private int is_visible;
    /**
     * The timestamps are stored as longs and passed through unchanged; they stay 0 until a setter
     * runs.
     */
    private long create_at;
    private long update_at;
    /**
     * report_type and is_visible are plain ints with no range check in this class.
     */
    private int report_type;

    public String getAddr() {
        return addr;
    }

    public long getCreate_at() {
        return create_at;
    }

    public String getDept_name() {
        return dept_name;
    }

    public String getDisplay_name() {
        return display_name;
    }

    public int getId() {
        return id;
    }

    public int getIs_visible() {
        return is_visible;
    }

    public int getReport_type() {
        return report_type;
    }

    public long getUpdate_at() {
        return update_at;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public void setCreate_at(long create_at) {
        this.create_at = create_at;
    }

    public void setDept_name(String dept_name) {
        this.dept_name = dept_name;
    }

    public void setDisplay_name(String display_name) {
        this.display_name = display_name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_visible(int is_visible) {
        this.is_visible = is_visible;
    }

    public void setReport_type(int report_type) {
        this.report_type = report_type;
    }

    public void setUpdate_at(long update_at) {
        this.update_at = update_at;
    }
}
