/*
 * Shows the user's profile line, location, contact and label counts, and a six-item menu grid.
 * onCreate binds MainService through MyServiceConnection and reads the device id. onResume
 * refreshes the counters and location from app settings; when bound is true, it also asks the
 * service for department contacts with request 1001. onResult then shows the profile, or a
 * registration entry if the load failed.
 */
package com.tellatia.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tellatia.R;
import com.tellatia.adapter.MenuAdapter;
import com.tellatia.app.BaseApplication;
import com.tellatia.app.PreferenceKey;
import com.tellatia.domain.Menu;
import com.tellatia.domain.Result;
import com.tellatia.domain.UserProfile;
import com.tellatia.service.MainService;
import com.tellatia.service.OnResultListener;
import com.tellatia.task.CheckUpdateTask;
import com.tellatia.utils.CommonUtil;
import com.tellatia.utils.IntentNavigator;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
  * 我的
 **/
public class MyFragment extends Fragment implements OnResultListener {
    @Bind(R.id.tv_user) TextView tv_user;
    @Bind(R.id.tv_location) TextView tv_location;
    @Bind(R.id.tv_count_contact)
    TextView tv_count_contact;
    @Bind(R.id.tv_count_label)
    TextView tv_count_label;

    @Bind(R.id.gv_menu)
    GridView gv_menu;

    /**
     * Only while true does onResume use mainService; onDestroy clears it.
     */
    boolean bound = false;
    /**
     * Used both for the request sent in onResume and as the only code onResult accepts.
     */
    private final int requestCode = 1001;
    MainService mainService;
    String deviceInfo;
    private String appVersion;
    private BaseApplication app;

    private List<Menu> menus;
    private MenuAdapter menuAdapter;
    CheckUpdateTask configStore;

    @OnClick(value = R.id.ll_my_profile)
    void scanBarcode(){
        IntentNavigator.startScannerLoad(getActivity());
    }

    private ServiceConnection connection = new MyServiceConnection(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        app = (BaseApplication) getActivity().getApplication();
        super.onCreate(savedInstanceState);
        // 绑定服务
        Intent intent = new Intent(getActivity(), MainService.class);
        // BIND_AUTO_CREATE starts the service if needed; the matching unbindService runs in
        // onDestroy.
        getActivity().bindService(intent, connection, Context.BIND_AUTO_CREATE);
        deviceInfo = CommonUtil.getImei(getActivity());
        appVersion = CommonUtil.getPhoneNumber(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my, null);
        ButterKnife.bind(this, view);

        // Rebuilt on every view creation. Each Menu pairs an id from 1 to 6 with a string resource
        // and the name at the same index of R.array.menus, so that array needs at least six
        // entries.
        menus = new ArrayList<>();
        String[] menuNames = getResources().getStringArray(R.array.menus);
        menus.add(new Menu(1L, getResources().getString(R.string.font_icon_menu_label), menuNames[0]));
        menus.add(new Menu(2L, getResources().getString(R.string.font_icon_menu_data), menuNames[1]));
        menus.add(new Menu(3L, getResources().getString(R.string.font_icon_menu_statistics), menuNames[2]));
        menus.add(new Menu(4L, getResources().getString(R.string.font_icon_menu_settings), menuNames[3]));
        menus.add(new Menu(5L, getResources().getString(R.string.font_icon_menu_feedback), menuNames[4]));
        menus.add(new Menu(6L, getResources().getString(R.string.font_icon_menu_update), menuNames[5]));
        menuAdapter = new MenuAdapter(getActivity(), menus);
        gv_menu.setAdapter(menuAdapter);
        gv_menu.setOnItemClickListener(new MyItemClickListener(this));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        getActivity().unbindService(connection);
        bound = false;
        super.onDestroy();
    }

    @Override
    public void onResult(int requestCode, Result result) {
        // tv_user is null after onDestroyView unbinds, so results that arrive while no view exists
        // are dropped.
        if(requestCode == this.requestCode && tv_user != null){
            if(result!=null && result.isStatus()){
                JSONObject jsonObject = null;
                try{
                    // Content that is not a JSONObject is logged, and jsonObject stays null;
                    // UserProfile still receives it.
                    jsonObject = (JSONObject)result.getContent();
                } catch (ClassCastException e){
                    e.printStackTrace();
                }
                UserProfile profile = new UserProfile(jsonObject);
                tv_user.setText(profile.getName() + " " + profile.getPhone());
                tv_user.setOnClickListener(new ProfileClickListener(this, profile));
            } else {
                // 没有加载数据时，显示注册入口
                tv_user.setText("用户注册");
                // Reached for a null result as well as a failed one.
                tv_user.setOnClickListener(new MyActionClickListener(this));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Counts default to 0 and the location to a placeholder; reading them on each resume shows
        // changes made elsewhere.
        tv_count_contact.setText(""+app.getIntSetting(PreferenceKey.COUNT_CONTACT, 0));
        tv_count_label.setText("" + app.getIntSetting(PreferenceKey.COUNT_LABEL, 0));
        tv_location.setText(app.getStringSetting(PreferenceKey.CURRENT_LOCATION, "定位中..."));

        // While bound is false, no profile request goes out.
        if(bound) {
            mainService.loadDeptContacts(requestCode, deviceInfo, this);
        }
    }
}
