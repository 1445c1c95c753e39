/*
 * Shared PopupWindow slot: each popup constructor replaces it, and the click listeners dismiss it.
 */
package com.tellatia.widget;

import android.widget.PopupWindow;

/**
 * 使用一个全局的popup，如需多实例，修改此类
 */
public class PopupHolder {
    static PopupWindow popupWindow;
}
