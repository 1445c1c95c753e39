/*
 * Holds one contact within an organisation and department: ids, names, phone and an is_manager
 * flag. It has no JSON constructor, so instances come from the no-argument constructor plus
 * setters, or from a Parcel through CREATOR. writeToParcel and the Parcel constructor move all
 * eight fields in declaration order.
 */
package com.tellatia.domain;

import android.os.Parcel;
import android.os.Parcelable;

public class FirmContact implements Parcelable {

    private int id;
    private int organ_id;
    private String display_name;
    private int dept_id;
    private String phone;
    /**
     * Kept as an int; the shown code puts no limit on its values.
     */
    private int is_manager;
    private String organ_name;
    private String dept_name;

    public FirmContact() {

    }

    /**
     * Must read the same types in the same order that writeToParcel writes them. Parcel stores no
     * field names, so a mismatch silently mixes up values.
     */
    protected FirmContact(Parcel in) {
        id = in.readInt();
        organ_id = in.readInt();
        display_name = in.readString();
        dept_id = in.readInt();
        phone = in.readString();
        is_manager = in.readInt();
        organ_name = in.readString();
        dept_name = in.readString();
    }

    public static final Creator<FirmContact> CREATOR = new Creator<FirmContact>() {
        @Override
        public FirmContact createFromParcel(Parcel in) {
            return new FirmContact(in);
        }

        @Override
        public FirmContact[] newArray(int size) {
            return new FirmContact[size];
        }
    };

    public int getDeptId() {
        return dept_id;
    }

    public String getDeptName() {
        return dept_name;
    }

    public String getDisplayName() {
        return display_name;
    }

    public int getId() {
        return id;
    }

    public int getIsManager() {
        return is_manager;
    }

    public int getOrganId() {
        return organ_id;
    }

    public String getOrganName() {
        return organ_name;
    }

    public String getPhone() {
        return phone;
    }

    public void setDeptId(int dept_id) {
        this.dept_id = dept_id;
    }

    public void setDeptName(String dept_name) {
        this.dept_name = dept_name;
    }

    public void setDisplayName(String display_name) {
        this.display_name = display_name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsManager(int is_manager) {
        this.is_manager = is_manager;
    }

    public void setOrganId(int organ_id) {
        this.organ_id = organ_id;
    }

    public void setOrganName(String organ_name) {
        this.organ_name = organ_name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any field added to the class has to be written here and read in the Parcel constructor at
     * the same position, or it does not survive the transfer.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(organ_id);
        dest.writeString(display_name);
        dest.writeInt(dept_id);
        dest.writeString(phone);
        dest.writeInt(is_manager);
        dest.writeString(organ_name);
        dest.writeString(dept_name);
    }
}
