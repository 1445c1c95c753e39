package com.tellatia.domain;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 当前用户资料. Keys: id, display_name, phone, gender (1 男, otherwise 女).
 * A null or unparsable JSON leaves every field at its default.
 */
public class UserProfile implements Parcelable {
    private int id;
    private String name;
    private String phone;
    private int gender;

    public UserProfile(JSONObject userInfo) {
        if (userInfo != null) {
            id = userInfo.optInt("id");
            name = userInfo.optString("display_name", null);
            phone = userInfo.optString("phone", null);
            gender = userInfo.optInt("gender");
        }
    }

    public UserProfile(String json) {
        this(parse(json));
    }

    protected UserProfile(Parcel in) {
        id = in.readInt();
        name = in.readString();
        phone = in.readString();
        gender = in.readInt();
    }

    private static JSONObject parse(String json) {
        try {
            return new JSONObject(json);
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static final Creator<UserProfile> CREATOR = new Creator<UserProfile>() {
        @Override
        public UserProfile createFromParcel(Parcel in) {
            return new UserProfile(in);
        }

        @Override
        public UserProfile[] newArray(int size) {
            return new UserProfile[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(phone);
        dest.writeInt(gender);
    }

    //----------------------------
    // Getter & Setter
    //----------------------------
    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getGender() {
        return gender;
    }
}
