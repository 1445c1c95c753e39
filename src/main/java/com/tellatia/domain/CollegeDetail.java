/*
 * Holds the detailed record of one college, filled only from a JSON object by its constructor and
 * then read or changed through plain getters and setters. Each field is read with getString or
 * getInt under a key equal to its own name. There is no Parcel support, so instances cannot be put
 * into a Parcel the way College can.
 */
package com.tellatia.domain;

import org.json.JSONException;
import org.json.JSONObject;

public class CollegeDetail {

    private String site;
    private String college_note;
    private String display_name;
    private String college_type;
    /**
     * Integer flags are copied as the JSON gives them, with no range check.
     */
    private int is_985;
    private int is_211;
    private String tel;
    private String addr;
    private String college_name;
    private String recruit_weibo;
    private String official_weibo;

    /**
     * Reads keys in the order listed. A missing key or bad type stops reading at that key; the
     * JSONException is printed and swallowed, and every later field stays null or 0. For example,
     * without "tel", site through is_211 are set while tel, addr, college_name and both weibo
     * fields stay null.
     */
    public CollegeDetail(JSONObject jsonCollege) {
        try {
            this.site = jsonCollege.getString("site");
            this.college_note = jsonCollege.getString("college_note");
            this.display_name = jsonCollege.getString("display_name");
            this.college_type = jsonCollege.getString("college_type");
            this.is_985 = jsonCollege.getInt("is_985");
            this.is_211 = jsonCollege.getInt("is_211");
            this.tel = jsonCollege.getString("tel");
            this.addr = jsonCollege.getString("addr");
            this.college_name = jsonCollege.getString("college_name");
            this.recruit_weibo = jsonCollege.getString("recruit_weibo");
            this.official_weibo = jsonCollege.getString("official_weibo");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Getters return the stored values unchanged; none falls back to a default when the JSON
     * lacked the key.
     */
    public String getAddr() {
        return addr;
    }

    public String getCollegeName() {
        return college_name;
    }

    public String getCollegeNote() {
        return college_note;
    }

    public String getCollegeType() {
        return college_type;
    }

    public String getDisplayName() {
        return display_name;
    }

    public int getIs211() {
        return is_211;
    }

    public int getIs985() {
        return is_985;
    }

    public String getOfficialWeibo() {
        return official_weibo;
    }

    public String getRecruitWeibo() {
        return recruit_weibo;
    }

    public String getSite() {
        return site;
    }

    public String getTel() {
        return tel;
    }


    public void setAddr(String addr) {
        this.addr = addr;
    }

    public void setCollegeName(String college_name) {
        this.college_name = college_name;
    }

    public void setCollegeNote(String college_note) {
        this.college_note = college_note;
    }

    public void setCollegeType(String college_type) {
        this.college_type = college_type;
    }

    public void setDisplayName(String display_name) {
        this.display_name = display_name;
    }

    public void setIs211(int is_211) {
        this.is_211 = is_211;
    }

    public void setIs985(int is_985) {
        this.is_985 = is_985;
    }

    public void setOfficialWeibo(String official_weibo) {
        this.official_weibo = official_weibo;
    }

    public void setRecruitWeibo(String recruit_weibo) {
        this.recruit_weibo = recruit_weibo;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }
}
