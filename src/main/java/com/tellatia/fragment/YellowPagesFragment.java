/*
 * Hosts the yellow-pages tab: a search box, a grid of categories built from resource arrays, a
 * location label, and a HomeFragment placed into the content container. onCreate binds to
 * MainService and keeps the fragment manager. onCreateView binds the views with ButterKnife,
 * builds parallel Category and Menu lists, and sets up click listeners that hold this fragment.
 * Location results arrive through onResult, which shows the stored current city and records when
 * it was updated. Whenever the page becomes visible, it checks for a saved phone number and sends
 * the user to registration if none is stored.
 */
package com.tellatia.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tellatia.R;
import com.tellatia.adapter.YellowPageMenuAdapter;
import com.tellatia.app.BaseApplication;
import com.tellatia.app.PreferenceKey;
import com.tellatia.domain.Category;
import com.tellatia.domain.Menu;
import com.tellatia.domain.Result;
import com.tellatia.service.MainService;
import com.tellatia.service.OnResultListener;
import com.tellatia.utils.CommonUtil;
import com.tellatia.utils.IntentNavigator;
import com.tellatia.widget.FontIconView;
import com.tellatia.widget.StaticGridView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class YellowPagesFragment extends Fragment implements OnResultListener {
    /**
     * Rebuilt from the resource arrays each time the view is created.
     */
    List<Category> categories;
    BaseApplication app;
    MainService mainService;


    @Bind(R.id.et_search)
    EditText et_search;

    @Bind(R.id.fiv_write)
    FontIconView fivMy;

    @Bind(R.id.ll_subjet)
    RelativeLayout ll_subjet;

    @Bind(R.id.gv_nearby)
    StaticGridView gv_nearby;

    /**
     * Cleared together with bindRequested in onDestroy.
     */
    boolean serviceBound = false;

    /**
     * True only when bindService returned true; onDestroy unbinds only in that case, because
     * unbinding a connection that was never bound throws.
     */
    private boolean bindRequested = false;


    @Bind(R.id.tv_location)
    TextView tv_location;

    @Bind(R.id.textView2)
    TextView textView2;

    /**
     * The activity's own fragment manager, so the HomeFragment transaction runs at activity level
     * rather than as a child of this fragment.
     */
    private FragmentManager fragmentManager;

    /**
     * Defines callbacks for service binding, passed to bindService()
     */
    private ServiceConnection serviceConnection = new YellowPagesServiceConnection(this);

    /**
     * Must run after ButterKnife.bind, because all three views come from it.
     */
    private void bindClickListeners() {
        fivMy.setOnClickListener(new LocateClickListener(this));

        ll_subjet.setOnClickListener(new OpenWebPageTask(this, getActivity()));

        tv_location.setOnClickListener(new ReloadClickListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // app is set before super.onCreate and before the visibility check below, because
        // setUserVisibleHint skips its registration check while app is null.
        app = (BaseApplication) getActivity().getApplication();
        super.onCreate(savedInstanceState);
        // Re-applies a visible hint that arrived before app was set, so the registration check
        // runs now.
        if (getUserVisibleHint()) setUserVisibleHint(true);
        // Bind to the service
        Intent intent = new Intent(getActivity(), MainService.class);
        // Binding is asynchronous, so the service is not usable when this call returns.
        // onDestroy unbinds when this call succeeded.
        bindRequested = getActivity().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);

        fragmentManager = getActivity().getSupportFragmentManager();

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.fragment_yellow_pages, container,
                false);

        ButterKnife.bind(this, view);

        categories = new ArrayList<>();
        // The four arrays are read in parallel by index, so each must have at least as many
        // entries as categories, and every category id must parse as a long.
        String[] category = getResources().getStringArray(R.array.categories);
        String[] category_icon = getResources().getStringArray(R.array.categories_icon);
        String[] category_id = getResources().getStringArray(R.array.categories_id);
        int[] yellow_icon = getResources().getIntArray(R.array.yellow_icon);


        // Each time the view is created, a new HomeFragment is committed into R.id.content,
        // replacing whatever was there.
        FragmentTransaction ft = fragmentManager.beginTransaction();
        Fragment fragment = new HomeFragment();
        ft.replace(R.id.content, fragment);
        ft.commit();

        for (int i = 0; i < category.length; i++) {
            categories.add(new Category(Long.parseLong(category_id[i]), category_icon[i], category[i]));
        }
        List<Menu> list = new ArrayList<>();
        for (int i = 0; i < category.length; i++) {
            list.add(new Menu(Long.parseLong(category_id[i]), category_icon[i], category[i], yellow_icon[i]));
        }
        YellowPageMenuAdapter menuAdapter = new YellowPageMenuAdapter(getActivity(), list);

        gv_nearby.setAdapter(menuAdapter);
        gv_nearby.setOnItemClickListener(new CategoryItemClickListener(this));
        // TYPE_NULL keeps the soft keyboard from opening, so a tap only triggers the click
        // listener.
        et_search.setInputType(InputType.TYPE_NULL);
        et_search.setOnClickListener(new SyncClickListener(this));
        bindClickListeners();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        if (bindRequested) {
            getActivity().unbindService(serviceConnection);
            bindRequested = false;
            serviceBound = false;
        }
        super.onDestroy();
    }


    @Override
    public void onResult(int requestCode, Result result) {
        // A failed result only shows the toast; a successful one refreshes the label and stores
        // the current time in milliseconds since the epoch.
        if (result.isStatus()) {
            // The view can be unbound by onDestroyView before a location result arrives, which
            // leaves tv_location null.
            if (tv_location != null) {
                tv_location.setText(app.getStringSetting(PreferenceKey.CURRENT_CITY, "定位中..."));
            }
            app.putLongSetting(PreferenceKey.LOCATION_UPDATE_TIME, new Date().getTime());
        }
        Toast.makeText(getActivity(), result.getInfo(),
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reads the city setting again on each resume so that a location found in the meantime is
        // shown; the placeholder appears until a city is stored.
        tv_location.setText(app.getStringSetting(PreferenceKey.CURRENT_CITY, "定位中..."));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A tab tap from 拨号 shows this page before onCreate; onCreate runs the check then.
        if (isVisibleToUser && app != null) {
            // A missing setting and a stored empty value both count as not registered, so the
            // toast and the registration screen come back every time the page becomes visible
            // until a phone is saved.
            String lastPhone = app.getStringSetting(PreferenceKey.LAST_PHONE, "");
            if (TextUtils.isEmpty(lastPhone)) {
                CommonUtil.showToast(getActivity(), "更多功能需要注册后使用");
                IntentNavigator.startReg(getActivity());
            }
        }
    }
}
