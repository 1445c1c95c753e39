package com.tellatia.domain;

/**
 * 通话记录: one row of the system call log, with the matched contact.
 */
public class CallLogPlus {
    private int id;
    private String number;
    private long date;
    private long duration;
    private int type;
    private String name;
    private long contactId;

    public CallLogPlus() {
    }

    //----------------------------
    // Getter & Setter
    //----------------------------
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getContactId() {
        return contactId;
    }

    public void setContactId(long contactId) {
        this.contactId = contactId;
    }
}
