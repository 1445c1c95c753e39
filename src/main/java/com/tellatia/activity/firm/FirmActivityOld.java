/*
 * Shows a firm's departments in a drawer list and the contacts of the chosen department in a
 * content pane. onCreate binds the views, starts a cursor loader over the department URI, and
 * binds MainService. The loader's results flow through onLoadFinished into the list adapter.
 * Tapping a department replaces the content fragment, stores the department id and closes the
 * drawer. The progress bar is shown when the service connects and the last update is not from
 * today, or when the refresh item is tapped while connected; onResult hides it and, when request 0
 * succeeds, records the update time.
 */
package com.tellatia.activity.firm;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tellatia.R;
import com.tellatia.adapter.DeptCursorAdapter;
import com.tellatia.app.BaseActivity;
import com.tellatia.app.BaseApplication;
import com.tellatia.app.PreferenceKey;
import com.tellatia.domain.Result;
import com.tellatia.fragment.DeptContactFragment;
import com.tellatia.provider.FirmProvider;
import com.tellatia.service.MainBinder;
import com.tellatia.service.MainService;
import com.tellatia.service.OnResultListener;
import com.tellatia.utils.CommonUtil;
import com.tellatia.utils.DateUtils;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import java.util.Date;

/**
 * 单位通讯录。
 */
public class FirmActivityOld extends BaseActivity implements LoaderManager.LoaderCallbacks<Cursor>, OnResultListener {

    BaseApplication mApplication;
    private FragmentManager mFragmentManager;

    private DeptCursorAdapter mFirmAdapter;
    @Bind(R.id.drawer_layout) DrawerLayout mDrawerLayout;
    @Bind(R.id.lv_firm) ListView mListView;

    @Bind(R.id.pb_firm) SmoothProgressBar mProgressBar;
    /**
     * mIsConnected follows the connection callbacks and gates the refresh item. mIsBound records
     * whether bindService succeeded, so onDestroy only unbinds a connection that exists.
     */
    boolean mIsConnected = false;
    private boolean mIsBound = false;
    MainService mainService;
    /**
     * Builds a DeptContactFragment with the id under "dept_id" and replaces whatever is in
     * fl_content. Because replace is used with no back stack entry, picking another department
     * swaps the pane instead of stacking fragments.
     */
    final void showFragment(long dept_id) {
        Fragment fragment = new DeptContactFragment();
        Bundle args = new Bundle();
        args.putLong("dept_id", dept_id);
        fragment.setArguments(args);
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fl_content, fragment);
        fragmentTransaction.commit();
    }
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // The binder is cast to MainBinder, so the service must return that type from onBind.
            mainService = ((MainBinder) iBinder).getService();
            mIsConnected = true;
            // With network available, a stored time of 0 (no update yet) or any time on an earlier
            // day shows the bar. An update earlier today leaves it hidden.
            if(CommonUtil.isNetworkAvailable(getApplicationContext())) {
                long time = mApplication.getLongSetting(PreferenceKey.FIRM_UPDATE_TIME, 0);
                if(!DateUtils.isSameDay(new Date().getTime(), time))
                    mProgressBar.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            mIsConnected = false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_firm_old);
        ButterKnife.bind(this);
        mApplication = (BaseApplication) getApplication();
        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null)
            actionBar.setDisplayHomeAsUpEnabled(true);
        mFirmAdapter = new DeptCursorAdapter(this,null,true);
        mListView.setAdapter(mFirmAdapter);
        mFragmentManager = getSupportFragmentManager();
        // Four copies of the primary color make the animated bar one color.
        int[] colorsArray = new int[]{getColorPrimary(),getColorPrimary(),getColorPrimary(),getColorPrimary()};
        mProgressBar.setSmoothProgressDrawableColors(colorsArray);
        mProgressBar.setVisibility(View.INVISIBLE);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                showFragment(id);
                // Stored so that the next onCreate reopens this department.
                mApplication.putLongSetting(PreferenceKey.CURRENT_DEPT_ID,id);
                mDrawerLayout.closeDrawer(mListView);
            }
        });
        // 0 is both the default and "none chosen", so the pane stays empty until a department is
        // picked. Otherwise the last one is restored.
        long dept_id = mApplication.getLongSetting(PreferenceKey.CURRENT_DEPT_ID,0);
        if(dept_id != 0){
            showFragment(dept_id);
        }
        // The drawer opens on every create, even when a department was restored.
        mDrawerLayout.openDrawer(mListView);
        // Loader id 0. This activity is the callback for onCreateLoader, onLoadFinished and
        // onLoaderReset.
        getSupportLoaderManager().initLoader(0, null, this);
        // BIND_AUTO_CREATE starts the service if it is not running. The result is kept for
        // onDestroy.
        mIsBound = bindService(new Intent(this, MainService.class), serviceConnection, Context.BIND_AUTO_CREATE);

    }
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // All rows and columns of the department URI, with no selection, ordered by firm_id.
        return new CursorLoader(this, FirmProvider.firmDeptUri, null, null, null, "firm_id");

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_firm_old, menu);
        return true;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mIsBound)
            unbindService(serviceConnection);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // swapCursor hands the new cursor to the adapter without closing the old one, which the
        // loader owns.
        mFirmAdapter.swapCursor(data);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Drops the adapter's reference before the loader closes its cursor.
        mFirmAdapter.swapCursor(null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()){
            case android.R.id.home:
                finish();
                result = true;
                break;
            case R.id.refresh:{
                // The bar is shown only while the service is connected. The item is consumed
                // either way.
                if(mIsConnected)
                    mProgressBar.setVisibility(View.VISIBLE);
                result = true;
                break;
            }
            case R.id.dept:
                // Toggles the department drawer.
                if(mDrawerLayout.isDrawerOpen(mListView))
                    mDrawerLayout.closeDrawer(mListView);
                else
                    mDrawerLayout.openDrawer(mListView);
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    public void onResult(int requestCode,Result result) {
        // The bar is hidden for any request code. Only request 0 shows the message and, on
        // success, stamps the current time as FIRM_UPDATE_TIME, so the connect check skips the bar
        // for the rest of the day.
        mProgressBar.setVisibility(View.INVISIBLE);
        if(requestCode == 0){
            Toast.makeText(getApplicationContext(),result.getInfo(),Toast.LENGTH_SHORT).show();
            if(result.isStatus()){
                mApplication.putLongSetting(PreferenceKey.FIRM_UPDATE_TIME,new Date().getTime());
            }
        }

    }
}
