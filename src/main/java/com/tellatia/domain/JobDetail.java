/*
 * Holds the full record of one job listing, built only from a JSON object and then exposed through
 * getters and setters. It shares the title, display name, pay method, work times and stay and meal
 * flags with Job. It adds salary text, address, head count, creation time and day start and end
 * strings. Nothing here parses the time strings or checks the int flags; values pass through as
 * the JSON provides them.
 */
package com.tellatia.domain;

import org.json.JSONException;
import org.json.JSONObject;

public class JobDetail {

    /**
     * pay_salary is read as a String while pay_method is an int, so any amount formatting is left
     * to the caller.
     */
    private String pay_salary;
    private long create_at;
    private String addr;
    private String work_end_at;
    private int is_meal;
    private String display_name;
    /**
     * num is stored as given; no lower bound is enforced, so 0 or a negative value passes through.
     */
    private int num;
    private String title;
    private int pay_method;
    private String day_start_at;
    private String work_start_at;
    private int is_stay;
    private String day_end_at;

    /**
     * Reads keys in the order listed, which differs from declaration order; that order decides
     * which fields survive a failure. The first missing key throws, the exception is printed and
     * swallowed, and every later key stays unset. For example, if "num" is absent, pay_salary
     * through display_name are set, and num onward keep null or 0.
     */
    public JobDetail(JSONObject jobJob) {
        try {
            this.pay_salary = jobJob.getString("pay_salary");
            // create_at is read with getLong, so a non-numeric value ends parsing here and leaves
            // it and every later field unset.
            this.create_at = jobJob.getLong("create_at");
            this.addr = jobJob.getString("addr");
            this.work_end_at = jobJob.getString("work_end_at");
            this.is_meal = jobJob.getInt("is_meal");
            this.display_name = jobJob.getString("display_name");
            this.num = jobJob.getInt("num");
            this.title = jobJob.getString("title");
            this.pay_method = jobJob.getInt("pay_method");
            this.day_start_at = jobJob.getString("day_start_at");
            this.work_start_at = jobJob.getString("work_start_at");
            this.is_stay = jobJob.getInt("is_stay");
            this.day_end_at = jobJob.getString("day_end_at");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getAddr() {
        return addr;
    }

    public long getCreate_at() {
        return create_at;
    }

    public String getDay_end_at() {
        return day_end_at;
    }

    public String getDay_start_at() {
        return day_start_at;
    }

    public String getDisplay_name() {
        return display_name;
    }

    public int getIs_meal() {
        return is_meal;
    }

    public int getIs_stay() {
        return is_stay;
    }

    public int getNum() {
        return num;
    }

    public int getPay_method() {
        return pay_method;
    }

    public String getPay_salary() {
        return pay_salary;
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

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public void setCreate_at(long create_at) {
        this.create_at = create_at;
    }

    public void setDay_end_at(String day_end_at) {
        this.day_end_at = day_end_at;
    }

    public void setDay_start_at(String day_start_at) {
        this.day_start_at = day_start_at;
    }

    public void setDisplay_name(String display_name) {
        this.display_name = display_name;
    }

    public void setIs_meal(int is_meal) {
        this.is_meal = is_meal;
    }

    public void setIs_stay(int is_stay) {
        this.is_stay = is_stay;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setPay_method(int pay_method) {
        this.pay_method = pay_method;
    }

    public void setPay_salary(String pay_salary) {
        this.pay_salary = pay_salary;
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
