/*
 * Holds one schoolmate record: an id, school, session, class and operator. It is built from a JSON
 * object or a Parcel and written back through writeToParcel. The Parcel constructor and
 * writeToParcel both use the order id, school, session, clazz, operator. toString yields a
 * tab-separated line for display.
 */
package com.tellatia.domain;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class SchoolMate implements Parcelable {

    private int id;
    private String school;
    private String session;
    /**
     * class is a reserved word in Java, so both the field and its JSON key use clazz.
     */
    private String clazz;
    private String operator;

    protected SchoolMate(Parcel in) {
        id = in.readInt();
        school = in.readString();
        session = in.readString();
        clazz = in.readString();
        operator = in.readString();
    }

    public static final Creator<SchoolMate> CREATOR = new Creator<SchoolMate>() {
        @Override
        public SchoolMate createFromParcel(Parcel in) {
            return new SchoolMate(in);
        }

        @Override
        public SchoolMate[] newArray(int size) {
            return new SchoolMate[size];
        }
    };

    /**
     * A missing key or wrong type stops reading at that key; the JSONException is printed and
     * swallowed, leaving later fields null or 0.
     */
    public SchoolMate(JSONObject jsonSchoolMate) {
        try {
            id = jsonSchoolMate.getInt("id");
            school = jsonSchoolMate.getString("school");
            session = jsonSchoolMate.getString("session");
            clazz = jsonSchoolMate.getString("clazz");
            operator = jsonSchoolMate.getString("operator");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getClazz() {
        return clazz;
    }

    public int getId() {
        return id;
    }

    public String getOperator() {
        return operator;
    }

    public String getSchool() {
        return school;
    }

    public String getSession() {
        return session;
    }

    public void setClazz(String clazz) {
        this.clazz = clazz;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public void setSession(String session) {
        this.session = session;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // For school "A", session "2010" and clazz "3", this gives "A\t2010届\t3"; a null field
        // prints as "null".
        return school + "\t" + session + "届\t" + clazz;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(school);
        dest.writeString(session);
        dest.writeString(clazz);
        dest.writeString(operator);
    }
}
