package com.tellatia.domain;

import org.json.JSONObject;

/**
 * 云标签: a named place with an optional phone, published with a visibility scope.
 * Stage/scope: -1 互联网, 0 全网可见, 1 二度人脉, 2 一度人脉, 3 指定可见.
 * Every field is read with opt*, so a missing key leaves its default.
 */
public class Label {
    private long id;
    private String title;
    private String content;
    private String phone;
    private int scope;
    private int stage;
    private double distance;
    private double latitude;
    private double longitude;

    public Label(JSONObject labelInfo) {
        id = labelInfo.optLong("id");
        title = labelInfo.optString("title");
        content = labelInfo.optString("content");
        phone = labelInfo.optString("phone");
        scope = labelInfo.optInt("scope");
        stage = labelInfo.optInt("stage");
        distance = labelInfo.optDouble("distance", 0);
        latitude = labelInfo.has("latitude") ? labelInfo.optDouble("latitude", 0) : labelInfo.optDouble("lat", 0);
        longitude = labelInfo.has("longitude") ? labelInfo.optDouble("longitude", 0) : labelInfo.optDouble("lng", 0);
    }

    //----------------------------
    // Getter
    //----------------------------
    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getPhone() {
        return phone;
    }

    public int getScope() {
        return scope;
    }

    public int getStage() {
        return stage;
    }

    public double getDistance() {
        return distance;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
