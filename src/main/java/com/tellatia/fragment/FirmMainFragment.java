/*
 * Builds the firm's feature menu as a grid. onCreateView inflates the layout and creates nine Menu
 * entries, each with an ID, an icon-font glyph string, a title, a subtitle and a circular
 * background drawable. It hands them in order to FirmMenuAdapter and sends item clicks to
 * FirmMainItemClickListener. View fields are bound on creation and released in onDestroyView.
 */
package com.tellatia.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tellatia.R;
import com.tellatia.adapter.FirmMenuAdapter;
import com.tellatia.app.BaseApplication;
import com.tellatia.app.ServiceFragment;
import com.tellatia.domain.Menu;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示菜单的Fragment
 */
public class FirmMainFragment extends ServiceFragment {

    @Bind(R.id.gv_firm_menu)
    GridView gv_firm_menu;

    /**
     * The application instance is taken in onCreate, before the view exists.
     */
    BaseApplication app;

    /**
     * Each Menu entry gets one of these IDs as its first constructor argument, and no two of the
     * nine entries share an ID.
     */
    private final int menuIdNotice = 1001;
    private final int menuIdLog = 1002;
    private final int menuIdApprove = 1003;
    private final int menuIdCheck = 1004;
    private final int menuIdTask = 1005;
    private final int menuIdAttendance = 1006;
    private final int menuIdMail = 1007;
    private final int menuIdDisk = 1008;
    private final int menuIdCalendar = 1009;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = (BaseApplication) getActivity().getApplication();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_firm_main, container,
                false);
        ButterKnife.bind(this, view);
        // List order is grid order. Backgrounds step through bg_circle_10_01 to 10_06 for the
        // first six entries and start over at 01 for the last three, so mail, disk and calendar
        // reuse the backgrounds of notice, log and approve.
        List<Menu> menus = new ArrayList<>();
        menus.add(new Menu(menuIdNotice, getResources().getString(
                R.string.font_icon_notice), "公告", "企业、部门重要的消息",
                getResources().getDrawable(R.drawable.bg_circle_10_01)));
        menus.add(new Menu(menuIdLog, getResources().getString(
                R.string.font_icon_edit), "日志", "工作汇报，日报，周报，月报",
                getResources().getDrawable(R.drawable.bg_circle_10_02)));
        menus.add(new Menu(menuIdApprove, getResources().getString(
                R.string.font_icon_approve), "审批", "请假、报销，各类审批",
                getResources().getDrawable(R.drawable.bg_circle_10_03)));
        menus.add(new Menu(menuIdCheck, getResources().getString(
                R.string.font_icon_check), "签到", "记录工作轨迹，晒出努力",
                getResources().getDrawable(R.drawable.bg_circle_10_04)));
        menus.add(new Menu(menuIdTask, getResources().getString(
                R.string.font_icon_task), "任务", "工作任务快捷分发、管理",
                getResources().getDrawable(R.drawable.bg_circle_10_05)));
        menus.add(new Menu(menuIdAttendance, getResources().getString(
                R.string.font_icon_menu_statistics), "考勤", "出勤管理一手囊括",
                getResources().getDrawable(R.drawable.bg_circle_10_06)));
        menus.add(new Menu(menuIdMail, getResources().getString(
                R.string.font_icon_mail), "邮箱", "企业消息一站传达",
                getResources().getDrawable(R.drawable.bg_circle_10_01)));
        menus.add(new Menu(menuIdDisk, getResources().getString(
                R.string.font_icon_file), "网盘", "更便捷的工作文件管理",
                getResources().getDrawable(R.drawable.bg_circle_10_02)));
        menus.add(new Menu(menuIdCalendar, getResources().getString(
                R.string.font_icon_calendar), "日历", "制定日程，规划未来",
                getResources().getDrawable(R.drawable.bg_circle_10_03)));
        // The adapter receives the list as built; nothing in this class changes the list
        // afterwards.
        FirmMenuAdapter adapter3 = new FirmMenuAdapter(getActivity(), menus);
        gv_firm_menu.setAdapter(adapter3);
        gv_firm_menu.setOnItemClickListener(new FirmMainItemClickListener(this));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls gv_firm_menu so the fragment keeps no reference to the destroyed view.
        ButterKnife.unbind(this);
    }

}
