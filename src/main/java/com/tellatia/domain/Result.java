/*
 * Carries the outcome of a call as a status flag, an info message and an optional content object.
 * It is either built directly through its constructors or parsed from a JSON object with status,
 * info and content keys.
 */
package com.tellatia.domain;

import org.json.JSONException;
import org.json.JSONObject;

public class Result {

    private boolean status;
    private String info;
    private Object content;

    public Result() {
    }

    /**
     * A message-only result is a failure: status is set to false.
     */
    public Result(String info) {
        this.status = false;
        this.info = info;
    }

    public Result(boolean status) {
        this.status = status;
    }

    public Result(boolean status, String info) {
        this.status = status;
        this.info = info;
    }

    public Result(boolean status, String info, Object content) {
        this.status = status;
        this.info = info;
        this.content = content;
    }

    /**
     * A null argument leaves status false and info and content null. content is read only when
     * status is true and the key exists. If content is not a JSON object, the exception is
     * printed, and status and info keep their parsed values.
     */
    public Result(JSONObject jobjResult) {
        if (jobjResult != null) {
            try {
                this.status = jobjResult.getBoolean("status");
                this.info = jobjResult.getString("info");
                if (this.status && jobjResult.has("content"))
                    this.content = jobjResult.getJSONObject("content");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    public Object getContent() {
        return content;
    }

    public String getInfo() {
        return info;
    }

    public boolean isStatus() {
        return status;
    }

    public void setContent(Object content) {
        this.content = content;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
