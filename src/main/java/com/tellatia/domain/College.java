/*
 * Holds one college entry. It is built either from a JSON object whose keys match the field names
 * or from an Android Parcel, and it is written back to a Parcel by writeToParcel. The Parcel
 * constructor and writeToParcel use the same field order, which differs from the declaration
 * order: avg1 travels last, after college_name. Getters and setters expose each field unchanged.
 */
package com.tellatia.domain;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 大学实体类
 */
public class College implements Parcelable {
    private String id;
    private int risk;
    private String display_name;
    private double result;
    private int avg1;
    private int avg2;
    private int avg3;
    /**
     * is_985 and is_211 are kept as ints exactly as the JSON gives them; no check limits their
     * values.
     */
    private int is_985;
    private int is_211;
    private String college_name;

    public College() {
    }

    /**
     * Reads the fields in the order listed. The first missing key or wrongly typed value throws a
     * JSONException, which is printed and swallowed, so fields read before it keep their values
     * and the rest stay at null, 0 or 0.0. For example, with no "avg2" key, id through avg1 are
     * set and avg2 onward stay at defaults.
     */
    public College(JSONObject jsonUniv) {
        try {
            this.id = jsonUniv.getString("id");
            this.risk = jsonUniv.getInt("risk");
            this.display_name = jsonUniv.getString("display_name");
            this.result = jsonUniv.getDouble("result");
            this.avg1 = jsonUniv.getInt("avg1");
            this.avg2 = jsonUniv.getInt("avg2");
            this.avg3 = jsonUniv.getInt("avg3");
            this.is_211 = jsonUniv.getInt("is_211");
            this.is_985 = jsonUniv.getInt("is_985");
            this.college_name = jsonUniv.getString("college_name");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads in exactly the order writeToParcel writes; moving one read shifts every later value
     * into the wrong field.
     */
    protected College(Parcel in) {
        id = in.readString();
        risk = in.readInt();
        display_name = in.readString();
        result = in.readDouble();
        avg2 = in.readInt();
        avg3 = in.readInt();
        is_985 = in.readInt();
        is_211 = in.readInt();
        college_name = in.readString();
        avg1 = in.readInt();
    }

    /**
     * Lets the platform rebuild College objects and typed arrays from a Parcel.
     */
    public static final Creator<College> CREATOR = new Creator<College>() {
        @Override
        public College createFromParcel(Parcel in) {
            return new College(in);
        }

        @Override
        public College[] newArray(int size) {
            return new College[size];
        }
    };

    public int getAvg1() {
        return avg1;
    }

    public int getAvg2() {
        return avg2;
    }

    public int getAvg3() {
        return avg3;
    }

    public String getCollegeName() {
        return college_name;
    }

    public String getDisplayName() {
        return display_name;
    }

    public String getId() {
        return id;
    }

    public int getIs211() {
        return is_211;
    }

    public int getIs985() {
        return is_985;
    }

    public double getResult() {
        return result;
    }

    public int getRisk() {
        return risk;
    }

    public void setAvg1(int avg1) {
        this.avg1 = avg1;
    }

    public void setAvg2(int avg2) {
        this.avg2 = avg2;
    }

    public void setAvg3(int avg3) {
        this.avg3 = avg3;
    }

    public void setCollegeName(String college_name) {
        this.college_name = college_name;
    }

    public void setDisplayName(String display_name) {
        this.display_name = display_name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs211(int is_211) {
        this.is_211 = is_211;
    }

    public void setIs985(int is_985) {
        this.is_985 = is_985;
    }

    public void setResult(double result) {
        this.result = result;
    }

    public void setRisk(int risk) {
        this.risk = risk;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeInt(risk);
        dest.writeString(display_name);
        dest.writeDouble(result);
        dest.writeInt(avg2);
        dest.writeInt(avg3);
        dest.writeInt(is_985);
        dest.writeInt(is_211);
        dest.writeString(college_name);
        dest.writeInt(avg1);
    }
}
