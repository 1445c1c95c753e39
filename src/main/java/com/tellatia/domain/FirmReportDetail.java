/*
 * Holds the full content of one report: completed, uncompleted, planned and required text, plus
 * batch, department, address, visibility and timestamps. It can be passed between Android
 * components as a Parcelable. It is filled through setters after the empty constructor, or rebuilt
 * from a Parcel through CREATOR. The Parcel constructor and writeToParcel move the parcelled
 * fields in one fixed order, so the two must be changed together.
 */
package com.tellatia.domain;

import android.os.Parcel;
import android.os.Parcelable;

public class FirmReportDetail implements Parcelable {

    private int is_visible;
    private String uncompleted;
    // not written to or read from a Parcel
    private long create_at;
    private long update_at;
    /**
     * batch is an int passed through unchanged; no range is enforced here.
     */
    private int batch;
    private String dept_name;
    private String completed;
    private String addr;
    private String plan;
    private String required;

    public FirmReportDetail() {}

    /**
     * Reads each value in the order writeToParcel writes it: is_visible, uncompleted, update_at,
     * batch, then the five strings. A read added here without the matching write would shift every
     * later value.
     */
    protected FirmReportDetail(Parcel in) {
        is_visible = in.readInt();
        uncompleted = in.readString();
        update_at = in.readLong();
        batch = in.readInt();
        dept_name = in.readString();
        completed = in.readString();
        addr = in.readString();
        plan = in.readString();
        required = in.readString();
    }

    /**
     * Lets the platform create instances and typed arrays when unparcelling.
     */
    public static final Creator<FirmReportDetail> CREATOR = new Creator<FirmReportDetail>() {
        @Override
        public FirmReportDetail createFromParcel(Parcel in) {
            return new FirmReportDetail(in);
        }

        @Override
        public FirmReportDetail[] newArray(int size) {
            return new FirmReportDetail[size];
        }
    };

    public String getAddr() {
        return addr;
    }

    public int getBatch() {
        return batch;
    }

    public String getCompleted() {
        return completed;
    }

    public long getCreate_at() {
        return create_at;
    }

    public String getDept_name() {
        return dept_name;
    }

    public int getIs_visible() {
        return is_visible;
    }

    public String getPlan() {
        return plan;
    }

    public String getRequired() {
        return required;
    }

    public String getUncompleted() {
        return uncompleted;
    }

    public long getUpdate_at() {
        return update_at;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public void setBatch(int batch) {
        this.batch = batch;
    }

    public void setCompleted(String completed) {
        this.completed = completed;
    }

    public void setCreate_at(long create_at) {
        this.create_at = create_at;
    }

    public void setDept_name(String dept_name) {
        this.dept_name = dept_name;
    }

    public void setIs_visible(int is_visible) {
        this.is_visible = is_visible;
    }

    public void setPlan(String plan) {
        this.plan = plan;
    }

    public void setRequired(String required) {
        this.required = required;
    }

    public void setUncompleted(String uncompleted) {
        this.uncompleted = uncompleted;
    }

    public void setUpdate_at(long update_at) {
        this.update_at = update_at;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the contract the Parcel constructor relies on, since Parcel stores
     * values by position with no names.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(is_visible);
        dest.writeString(uncompleted);
        dest.writeLong(update_at);
        dest.writeInt(batch);
        dest.writeString(dept_name);
        dest.writeString(completed);
        dest.writeString(addr);
        dest.writeString(plan);
        dest.writeString(required);
    }
}
