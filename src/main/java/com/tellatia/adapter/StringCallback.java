/*
 * Callback that receives a single string result.
 */
package com.tellatia.adapter;

public interface StringCallback {
    void onResult(String result);
}
