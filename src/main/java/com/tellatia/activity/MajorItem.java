/*
 * Holds one major read from a JSON object: keys max, subject, batch and avg as ints, and major as
 * a string.
 */
package com.tellatia.activity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class: MajorItem
 */
class MajorItem {
    final SelectCollegeMajorActivity activity;

    public MajorItem(final SelectCollegeMajorActivity _activity, JSONObject jsonObject){
        this.activity = _activity;
        // Keys are read in order, and the first missing or mistyped key skips the rest, leaving
        // them 0 or null; the error is only printed.
        try {
            maxScore = jsonObject.getInt("max");
            subjectType = jsonObject.getInt("subject");
            batch = jsonObject.getInt("batch");
            average = jsonObject.getInt("avg");
            majorName = jsonObject.getString("major");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    private String majorName;
    private int average;
    private int batch;
    private int subjectType;
    private int maxScore;

    public int getSubjectType() {
        return subjectType;
    }

    public int getAverage() {
        return average;
    }

    public String getMajorName() {
        return majorName;
    }
}
