package com.tellatia.domain;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 联系人: raw contact id 加上一组详细信息.
 * Detail types: -1 name, 0 phone, 1 email, 2 address, 3 url, 5 phone.
 * toJSONObject() and Contact(JSONObject) use the same keys, so a contact read back from the QR
 * code equals the one that was encoded.
 */
public class Contact implements Parcelable {

    private long mRawContactId;
    private ArrayList<Detail> details = new ArrayList<Detail>();

    public Contact() {
    }

    public Contact(long rawContactId) {
        this.mRawContactId = rawContactId;
    }

    /**
     * Reads what toJSONObject() writes. Throws IllegalArgumentException when the object has no
     * details list, i.e. is not a contact.
     */
    public Contact(JSONObject json) throws JSONException {
        if (json == null || !json.has("details")) {
            throw new IllegalArgumentException("not a contact: " + json);
        }
        mRawContactId = json.optLong("raw_contact_id", 0L);
        JSONArray array = json.getJSONArray("details");
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            addDetail(item.optLong("data_id", -1L), item.getInt("type"), item.optString("data", ""));
        }
    }

    protected Contact(Parcel in) {
        mRawContactId = in.readLong();
        int size = in.readInt();
        for (int i = 0; i < size; i++) {
            details.add(new Detail(in));
        }
    }

    public static final Creator<Contact> CREATOR = new Creator<Contact>() {
        @Override
        public Contact createFromParcel(Parcel in) {
            return new Contact(in);
        }

        @Override
        public Contact[] newArray(int size) {
            return new Contact[size];
        }
    };

    public void addDetail(long dataId, int type, String data) {
        Detail detail = new Detail();
        detail.setDataId(dataId);
        detail.setType(type);
        detail.setData(data);
        details.add(detail);
    }

    public JSONObject toJSONObject() {
        JSONObject json = new JSONObject();
        try {
            json.put("raw_contact_id", mRawContactId);
            JSONArray array = new JSONArray();
            for (Detail detail : details) {
                JSONObject item = new JSONObject();
                item.put("data_id", detail.getDataId());
                item.put("type", detail.getType());
                item.put("data", detail.getData() == null ? "" : detail.getData());
                array.put(item);
            }
            json.put("details", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mRawContactId);
        dest.writeInt(details.size());
        for (Detail detail : details) {
            detail.writeToParcel(dest, flags);
        }
    }

    //----------------------------
    // Getter & Setter
    //----------------------------
    public ArrayList<Detail> getDetails() {
        return details;
    }

    public void setDetails(ArrayList<Detail> details) {
        this.details = details != null ? details : new ArrayList<Detail>();
    }

    public long getmRawContactId() {
        return mRawContactId;
    }

    /**
     * 联系人的一项信息. dataId < 0 means a new row; otherwise it is the Data._ID to update.
     */
    public static class Detail implements Parcelable {
        private long dataId;
        private int type;
        private String data;

        public Detail() {
        }

        protected Detail(Parcel in) {
            dataId = in.readLong();
            type = in.readInt();
            data = in.readString();
        }

        public static final Creator<Detail> CREATOR = new Creator<Detail>() {
            @Override
            public Detail createFromParcel(Parcel in) {
                return new Detail(in);
            }

            @Override
            public Detail[] newArray(int size) {
                return new Detail[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(dataId);
            dest.writeInt(type);
            dest.writeString(data);
        }

        public long getDataId() {
            return dataId;
        }

        public void setDataId(long dataId) {
            this.dataId = dataId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }
    }
}
