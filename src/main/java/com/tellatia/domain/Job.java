/*
 * Holds the summary of one job listing, filled from a JSON object and then read or changed through
 * getters and setters. Work start and end times are kept as Strings exactly as the JSON gives
 * them. pay_method, is_stay and is_meal are kept as ints, with nothing here mapping them to
 * meanings.
 */
package com.tellatia.domain;

import org.json.JSONException;
import org.json.JSONObject;

public class Job {

    private int id;
    private String display_name;
    private String title;
    private int pay_method;
    private String work_start_at;
    private String work_end_at;
    private int is_stay;
    private int is_meal;

    /**
     * Keys are read in declaration order. A missing key or mistyped value throws a JSONException
     * that is printed and swallowed, so earlier fields keep their values and later ones stay 0 or
     * null. For example, without "pay_method", id, display_name and title are set while the last
     * five fields stay at defaults.
     */
    public Job(JSONObject jobJob) {
        try {
            this.id = jobJob.getInt("id");
            this.display_name = jobJob.getString("display_name");
            this.title = jobJob.getString("title");
            this.pay_method = jobJob.getInt("pay_method");
            this.work_start_at = jobJob.getString("work_start_at");
            this.work_end_at = jobJob.getString("work_end_at");
            this.is_stay = jobJob.getInt("is_stay");
            this.is_meal = jobJob.getInt("is_meal");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getDisplay_name() {
        return display_name;
    }

    public int getId() {
        return id;
    }

    public int getIs_meal() {
        return is_meal;
    }

    public int getIs_stay() {
        return is_stay;
    }

    public int getPay_method() {
        return pay_method;
    }

    public String getTitle() {
        return title;
    }

    public String getWork_end_at() {
        return work_end_at;
    }

    public String getWork_start_at() {
        return work_start_at;
    }

    public void setDisplay_name(String display_name) {
        this.display_name = display_name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_meal(int is_meal) {
        this.is_meal = is_meal;
    }

    public void setIs_stay(int is_stay) {
        this.is_stay = is_stay;
    }

    public void setPay_method(int pay_method) {
        this.pay_method = pay_method;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWork_end_at(String work_end_at) {
        this.work_end_at = work_end_at;
    }

    public void setWork_start_at(String work_start_at) {
        this.work_start_at = work_start_at;
    }
}
