/*
 * Opens a full-screen one-level menu below an anchor view as soon as it is constructed, storing
 * the PopupWindow in PopupHolder. Tapping a row reports that item and closes the popup, and
 * tapping the surrounding root layout closes it. Every close then reports a value -1 item, so
 * onItemSelected implementations handle both real items and -1.
 */
package com.tellatia.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.tellatia.R;

import java.util.List;

/**
 * 单级菜单弹出，基于PopupWindow
 */
public abstract class SinglePopup {
    SingleListAdapter adapter;

    public SinglePopup(Context context, List<PopupItem> data, View parentView) {

        ViewGroup rootView = (ViewGroup) ((LayoutInflater) context.getSystemService (Context.LAYOUT_INFLATER_SERVICE)).
                inflate(R.layout.popup_window_one, null, true);
        ListView rightList = (ListView) rootView.findViewById(R.id.lv_right);

        adapter = new SingleListAdapter(context, data);

        rightList.setAdapter(adapter);

        ((LinearLayout) rootView.findViewById(R.id.ll_root)).setOnClickListener(new SingleClickListener(this));
        rightList.setOnItemClickListener(new SingleItemClickListener(this));

        // Building a new window replaces any popup PopupHolder already held, so the shared
        // listeners from then on act on this one.
        PopupHolder.popupWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        PopupHolder.popupWindow.setAnimationStyle(R.style.popwin_anim_style);
        PopupHolder.popupWindow.setTouchable(true);
        PopupHolder.popupWindow.setFocusable(true);
        // A background drawable together with focus lets the back key dismiss the popup.
        PopupHolder.popupWindow.setBackgroundDrawable(new BitmapDrawable());
        PopupHolder.popupWindow.setOnDismissListener(new SingleDismissListener(this));
        PopupHolder.popupWindow.showAsDropDown(parentView);
    }


    public abstract void onItemSelected(PopupItem item);
}
