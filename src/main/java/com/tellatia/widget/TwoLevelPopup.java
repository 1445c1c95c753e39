/*
 * Opens a full-screen two-level menu below an anchor view on construction, keeping the PopupWindow
 * in PopupHolder. Tapping a left row highlights it and loads that row's children from getSubItems
 * into the right list. Tapping a right row closes the popup and hands that child to
 * onItemSelected. Tapping the root layout closes the popup without a selection.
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
 * 二级菜单弹出，基于PopupWindow的二级联动效果
 */
public abstract class TwoLevelPopup {
    private ListView leftList;
    private ListView rightList;
    private int selectedPosition;
    LeftListAdapter leftAdapter;
    RightListAdapter rightAdapter;

    public TwoLevelPopup(Context context, List<PopupItem> data, View parentView, int subDataId) {

        ViewGroup rootView = (ViewGroup) ((LayoutInflater) context.getSystemService (Context.LAYOUT_INFLATER_SERVICE)).
                inflate(R.layout.popup_window_two, null, true);
        leftList = (ListView) rootView.findViewById(R.id.lv_left);
        rightList = (ListView) rootView.findViewById(R.id.lv_right);
        LinearLayout viewGroup = (LinearLayout) rootView.findViewById(R.id.ll_root);

        leftAdapter = new LeftListAdapter(context, data);
        // getSubItems runs here, before any subclass constructor body, so it may use only its
        // argument and state that is ready at that point. The right list starts with subDataId's
        // children, while the left highlight starts at row 0.
        rightAdapter = new RightListAdapter(context, getSubItems(subDataId));

        leftList.setAdapter(leftAdapter);
        rightList.setAdapter(rightAdapter);
        leftList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        viewGroup.setOnClickListener(new ClickDismissListener(this));
        leftList.setOnItemClickListener(new LeftItemClickListener(this));
        rightList.setOnItemClickListener(new RightItemClickListener(this));

        // Replaces any popup PopupHolder held; no dismiss listener is set, so closing the popup
        // reports nothing.
        PopupHolder.popupWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        PopupHolder.popupWindow.setAnimationStyle(R.style.popwin_anim_style);
        PopupHolder.popupWindow.setTouchable(true);
        PopupHolder.popupWindow.setFocusable(true);
        PopupHolder.popupWindow.setBackgroundDrawable(new BitmapDrawable());

        PopupHolder.popupWindow.showAsDropDown(parentView);
    }

    public void setSelectedPosition(int subDataId) {
        this.selectedPosition = subDataId;
        // setSelection scrolls the left list to that row, the adapter call moves the highlight,
        // and the right list reloads that row's children.
        leftList.setSelection(subDataId);
        leftAdapter.setSelectedPosition(selectedPosition);
        rightAdapter.setItems(getSubItems(selectedPosition));
    }

    /**
     * 获取子项目
     *
     * @param position 所选中上层的项
     * @return 下层项
     */
    public abstract List<PopupItem> getSubItems(int position);

    public abstract void onItemSelected(PopupItem item);
}
