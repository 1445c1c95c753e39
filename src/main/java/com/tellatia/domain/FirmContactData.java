/*
 * Setter-filled key/value holder with an int id. data_key and data_value are Strings with no
 * checks, defaulting to null and the id to 0.
 */
package com.tellatia.domain;

public class FirmContactData {

    private int id;
    private String data_key;
    private String data_value;

    public String getData_key() {
        return data_key;
    }

    public String getData_value() {
        return data_value;
    }

    public int getId() {
        return id;
    }

    public void setData_key(String data_key) {
        this.data_key = data_key;
    }

    public void setData_value(String data_value) {
        this.data_value = data_value;
    }

    public void setId(int id) {
        this.id = id;
    }
}
