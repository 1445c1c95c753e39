/*
 * Callback that receives the index letter SideBar newly selects, such as "A" or "#".
 */
package com.tellatia.widget;

/**
 * 字母回调接口
 */
public interface OnLetterChangedListener {
    void onLetterChanged(String s);
}
