package com.tellatia.service;

import android.app.Service;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.database.ContentObserver;
import android.database.Cursor;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;

import com.tellatia.app.BaseApplication;
import com.tellatia.app.PreferenceKey;
import com.tellatia.domain.Result;
import com.tellatia.domain.UserProfile;
import com.tellatia.http.ContentResult;
import com.tellatia.http.ExceptionResult;
import com.tellatia.http.HttpPoster;
import com.tellatia.http.HttpResult;
import com.tellatia.http.NetworkErrorResult;
import com.tellatia.http.ServerMessageResult;
import com.tellatia.http.SuccessResult;
import com.tellatia.parse.ResultFactory;
import com.tellatia.task.CallLogSyncTask;
import com.tellatia.task.CheckUpdateTask;
import com.tellatia.task.CheckUserTask;
import com.tellatia.task.ContactsSyncTask;
import com.tellatia.task.FindDuplicateContactsTask;
import com.tellatia.task.FirmContactsSyncTask;
import com.tellatia.task.RegisterTask;
import com.tellatia.task.SearchLabelTask;
import com.tellatia.utils.CommonUtil;
import com.tellatia.utils.CookieStore;
import com.tellatia.utils.DateUtils;
import com.tellatia.utils.UserInfoKey;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 后台主服务(只绑定，不启动)
 * 注册、定位、标签、联系人备份与合并、下载更新等，结果在主线程回调给调用者
 */
public class MainService extends Service {

    private static final String TAG = MainService.class.getName();
    private static final String SERVER = "http://203.0.113.10:3001";
    // 等待定位结果的最长时间
    private static final long LOCATE_TIMEOUT = 10000L;

    private final MainBinder binder = new MainBinder(this);
    private BaseApplication app;
    private Handler handler;
    private boolean initialized = false;
    private ContentObserver callLogObserver;
    private ContentObserver contactsObserver;

    @Override
    public void onCreate() {
        super.onCreate();
        app = (BaseApplication) getApplication();
        handler = new Handler();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (initialized) {
            getContentResolver().unregisterContentObserver(callLogObserver);
            getContentResolver().unregisterContentObserver(contactsObserver);
        }
    }

    /**
     * 启动时调用一次：备份通话记录(陌生号码查询标记)、同步联系人和企业通讯录，并在系统通话记录/联系人变化时重新同步
     */
    public void init() {
        if (initialized) {
            return;
        }
        initialized = true;
        callLogObserver = new ContentObserver(handler) {
            @Override
            public void onChange(boolean selfChange) {
                new CallLogSyncTask(MainService.this).execute();
            }
        };
        contactsObserver = new ContentObserver(handler) {
            @Override
            public void onChange(boolean selfChange) {
                new ContactsSyncTask().execute();
            }
        };
        ContentResolver resolver = getContentResolver();
        resolver.registerContentObserver(CallLog.Calls.CONTENT_URI, true, callLogObserver);
        resolver.registerContentObserver(ContactsContract.Contacts.CONTENT_URI, true, contactsObserver);

        new CallLogSyncTask(this).execute();
        new ContactsSyncTask().execute();
        // 企业通讯录每天同步一次
        if (!DateUtils.isSameDay(new Date().getTime(), app.getLongSetting(PreferenceKey.FIRM_UPDATE_TIME, 0))) {
            new FirmContactsSyncTask(app, 0, null).execute();
        }
    }

    //************************************************** 用户 ****************************************************

    public void register(String phone, String imei, String name, String gender, int code, OnResultListener l) {
        new RegisterTask(HttpPoster.getInstance(), code, l).execute(phone, imei, name, gender);
    }

    public void login(String phone, String password, int code, OnResultListener l) {
        JSONObject data = new JSONObject();
        try {
            data.put("phone", phone);
            data.put("password", password);
            data.put("imei", CommonUtil.getImei(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new PostTask(SERVER + "/user/login", data, code, l, "登录成功").execute();
    }

    /**
     * 拉取最新的用户资料(按IMEI)，保存号码和用户id
     */
    public void syncUserData() {
        new CheckUserTask(this, 1001, new OnResultListener() {
            @Override
            public void onResult(int requestCode, Result result) {
                if (result.isStatus()) {
                    UserProfile profile = new UserProfile(String.valueOf(result.getContent()));
                    app.putStringSetting(PreferenceKey.LAST_PHONE, profile.getPhone());
                    app.putIntSetting(PreferenceKey.SMATE_ID, profile.getId());
                    new FirmContactsSyncTask(app, 0, null).execute();
                }
            }
        }).execute(CommonUtil.getImei(this));
    }

    /**
     * 按IMEI查询用户资料，结果content为用户JSONObject
     */
    public void loadDeptContacts(int code, String imei, OnResultListener l) {
        new CheckUserTask(this, code, l).execute(imei);
    }

    public void startParamRequest(int code, String imei, OnResultListener l) {
        loadDeptContacts(code, imei, l);
    }

    //************************************************** 定位 ****************************************************

    /**
     * 定位，成功时保存当前城市、省份、位置、经纬度，content为省份
     */
    public void requestLocation(int code, OnResultListener l) {
        new Locator(code, l).start();
    }

    /**
     * 刷新企业通讯录(FirmContactFragment下拉刷新)，成功时回调SuccessResult
     */
    public void requestLocation(int code, DataCallback cb) {
        new FirmContactsSyncTask(app, code, cb).execute();
    }

    public void startRequest(int code, OnResultListener l) {
        requestLocation(code, l);
    }

    /**
     * 同步联系人，完成后回调SuccessResult
     */
    public void startRequest(final int code, final DataCallback cb) {
        new ContactsSyncTask() {
            @Override
            protected void onPostExecute(Void aVoid) {
                cb.onData(code, new SuccessResult());
            }
        }.execute();
    }

    //************************************************** 标签 ****************************************************

    /**
     * 我发布的标签，content为JSONObject，data为标签数组
     */
    public void requestLabels(int code, String page, OnResultListener l) {
        JSONObject data = new JSONObject();
        try {
            data.put("imei", CommonUtil.getImei(this));
            data.put("page", page);
            data.put("size", 10);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new PostTask(SERVER + "/label/findMine", data, code, l, null) {
            @Override
            Result toResult(HttpResult httpResult) {
                // content为{"data": 标签数组}，没有标签时为空数组
                Result result = super.toResult(httpResult);
                if (result.isStatus()) {
                    JSONObject content = new JSONObject();
                    try {
                        content.put("data", result.getContent() instanceof JSONArray ? result.getContent() : new JSONArray());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    result.setContent(content);
                }
                return result;
            }
        }.execute();
    }

    /**
     * 发布标签
     *
     * @param scope      可见范围
     * @param hiddenFrom 对这些号码不可见
     */
    public void queryCallLogs(int code, String title, String content, int scope, Set<String> hiddenFrom, OnResultListener l) {
        CookieStore cookieStore = new CookieStore(getApplicationContext());
        JSONObject data = new JSONObject();
        try {
            data.put("imei", CommonUtil.getImei(this));
            data.put("title", title);
            data.put("content", content);
            data.put("scope", scope);
            data.put("hidden", new JSONArray(hiddenFrom));
            data.put("lng", cookieStore.getCookie(UserInfoKey.LNG, "118.5"));
            data.put("lat", cookieStore.getCookie(UserInfoKey.LAT, "31.5"));
            data.put("city_id", CommonUtil.queryCityId(this, app.getStringSetting(PreferenceKey.CURRENT_CITY, "南京").replace("市", "")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new PostTask(SERVER + "/label/insert", data, code, l, "发布成功").execute();
    }

    public void searchByCategory(int code, String categoryId, String page, OnResultListener l) {
        searchLabels(code, categoryId, null, page, l);
    }

    public void queryFirmByAddress(int code, String groupId, String page, OnResultListener l) {
        searchLabels(code, groupId, null, page, l);
    }

    public void searchByKeyword(int code, String keyword, String page, OnResultListener l) {
        searchLabels(code, null, keyword, page, l);
    }

    public void searchLocalFirm(int code, String keyword, String page, OnResultListener l) {
        searchLabels(code, null, keyword, page, l);
    }

    /**
     * 参数顺序同CategoryActivity.searchLabels
     */
    private void searchLabels(int code, String categoryId, String keyword, String page, OnResultListener l) {
        CookieStore cookieStore = new CookieStore(getApplicationContext());
        String cityName = app.getStringSetting(PreferenceKey.CURRENT_CITY, "南京").replace("市", "");
        new SearchLabelTask(code, l).execute(CommonUtil.getImei(this),
                cookieStore.getCookie(UserInfoKey.LNG, "118.5"),
                cookieStore.getCookie(UserInfoKey.LAT, "31.5"),
                CommonUtil.queryCityId(this, cityName), page, "10", categoryId, keyword);
    }

    //************************************************** 合并联系人 ****************************************************

    /**
     * 查找重名联系人：先回调总数和进度(Integer)，最后回调List<HashSet<Long>>
     */
    public void loadFirmList(int code, OnResultListener l) {
        new FindDuplicateContactsTask(code, this, l).execute();
    }

    /**
     * 合并每组联系人：先回调组数，再回调进度，最后回调content为null的结果
     */
    public void startListRequest(int code, List groups, OnResultListener l) {
        new MergeTask(code, groups, l).execute();
    }

    public void clearCache(String message) {
        CommonUtil.showToast(this, message);
    }

    //************************************************** 更新 ****************************************************

    public void download(String apkName, String url) {
        CommonUtil.showToast(this, "正在下载新版本");
        new DownloadTask(apkName, url).execute();
    }

    /**
     * 设置中“立即更新”版本：检查新版本
     */
    public void uploadContacts() {
        new CheckUpdateTask(this, true).execute();
    }

    //************************************************** tasks ****************************************************

    /**
     * POST请求，把服务器结果(ResultFactory)转换为Result交给回调
     */
    private static class PostTask extends AsyncTask<Void, Void, HttpResult> {
        private String url;
        private JSONObject data;
        private int code;
        private OnResultListener listener;
        private String successInfo;

        PostTask(String url, JSONObject data, int code, OnResultListener listener, String successInfo) {
            this.url = url;
            this.data = data;
            this.code = code;
            this.listener = listener;
            this.successInfo = successInfo;
        }

        @Override
        protected HttpResult doInBackground(Void... params) {
            try {
                String json = HttpPoster.getInstance().postJson(url, data, "UTF-8");
                return ResultFactory.parse(new JSONObject(json));
            } catch (IOException e) {
                Log.e(TAG, url + " => " + e);
                return new NetworkErrorResult("连接服务器失败，请检查网络链接");
            } catch (JSONException e) {
                Log.e(TAG, url + " => " + e);
                return new ExceptionResult(e);
            }
        }

        @Override
        protected void onPostExecute(HttpResult httpResult) {
            listener.onResult(code, toResult(httpResult));
        }

        Result toResult(HttpResult httpResult) {
            if (httpResult instanceof SuccessResult) {
                return new Result(true, successInfo);
            }
            if (httpResult instanceof ContentResult) {
                return new Result(true, successInfo, ((ContentResult) httpResult).getContent());
            }
            if (httpResult instanceof ServerMessageResult) {
                return new Result(false, ((ServerMessageResult) httpResult).getMessage());
            }
            if (httpResult instanceof ExceptionResult) {
                return new Result(false, ((ExceptionResult) httpResult).getExceptionMessage());
            }
            if (httpResult instanceof NetworkErrorResult) {
                return new Result(false, ((NetworkErrorResult) httpResult).getMessage());
            }
            return new Result(false, "用户未注册");
        }
    }

    /**
     * 定位：优先用最近一次位置，否则请求一次定位，超时算失败
     */
    private class Locator implements LocationListener, Runnable {
        private int code;
        private OnResultListener listener;
        private LocationManager manager;
        private boolean done = false;

        Locator(int code, OnResultListener listener) {
            this.code = code;
            this.listener = listener;
        }

        void start() {
            manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            String provider = manager.getBestProvider(new Criteria(), true);
            if (provider == null) {
                done = true;
                listener.onResult(code, new Result(false, "定位失败，请打开位置服务"));
                return;
            }
            Location last = manager.getLastKnownLocation(provider);
            if (last != null) {
                onLocationChanged(last);
                return;
            }
            manager.requestSingleUpdate(provider, this, Looper.getMainLooper());
            handler.postDelayed(this, LOCATE_TIMEOUT);
        }

        /**
         * 超时
         */
        @Override
        public void run() {
            if (!done) {
                done = true;
                manager.removeUpdates(this);
                listener.onResult(code, new Result(false, "定位失败"));
            }
        }

        @Override
        public void onLocationChanged(Location location) {
            if (done) {
                return;
            }
            done = true;
            handler.removeCallbacks(this);
            manager.removeUpdates(this);
            new GeocodeTask(code, listener).execute(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    }

    /**
     * 保存经纬度，解析地址并保存当前省份、城市、位置
     */
    private class GeocodeTask extends AsyncTask<Location, Void, Result> {
        private int code;
        private OnResultListener listener;

        GeocodeTask(int code, OnResultListener listener) {
            this.code = code;
            this.listener = listener;
        }

        @Override
        protected Result doInBackground(Location... params) {
            double longitude = params[0].getLongitude();
            double latitude = params[0].getLatitude();
            app.putDoubleSetting(PreferenceKey.LOCATION_LAST_LON, longitude);
            app.putDoubleSetting(PreferenceKey.LOCATION_LAST_LAT, latitude);
            CookieStore cookieStore = new CookieStore(getApplicationContext());
            cookieStore.putCookie(UserInfoKey.LNG, String.valueOf(longitude));
            cookieStore.putCookie(UserInfoKey.LAT, String.valueOf(latitude));

            List<Address> addresses;
            try {
                addresses = new Geocoder(MainService.this, Locale.CHINA).getFromLocation(latitude, longitude, 1);
            } catch (IOException e) {
                Log.e(TAG, "Geocoder => " + e);
                return new Result(false, "定位失败，请检查网络");
            }
            if (addresses == null || addresses.isEmpty()) {
                return new Result(false, "无法获取当前城市");
            }
            Address address = addresses.get(0);
            String province = address.getAdminArea();
            // 直辖市没有locality
            String city = TextUtils.isEmpty(address.getLocality()) ? province : address.getLocality();
            if (TextUtils.isEmpty(city)) {
                return new Result(false, "无法获取当前城市");
            }
            String location = address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : city;

            app.putStringSetting(PreferenceKey.CURRENT_PROVINCE, province);
            app.putStringSetting(PreferenceKey.CURRENT_CITY, city);
            app.putStringSetting(PreferenceKey.CURRENT_LOCATION, location);
            try {
                app.putIntSetting(PreferenceKey.CURRENT_CITY_CODE,
                        Integer.parseInt(CommonUtil.queryCityId(MainService.this, city.replace("市", ""))));
            } catch (NumberFormatException e) {
                Log.e(TAG, "没有找到城市代码：" + city);
            }
            cookieStore.putCookie(UserInfoKey.PROVINCE, Uri.encode(province));
            return new Result(true, "定位成功：" + city, province);
        }

        @Override
        protected void onPostExecute(Result result) {
            listener.onResult(code, result);
        }
    }

    /**
     * 合并联系人：同一组的RawContact设置为始终聚合(AggregationExceptions.TYPE_KEEP_TOGETHER)
     */
    private class MergeTask extends AsyncTask<Void, Integer, Result> {
        private int code;
        private List groups;
        private OnResultListener listener;

        MergeTask(int code, List groups, OnResultListener listener) {
            this.code = code;
            this.groups = groups;
            this.listener = listener;
        }

        @Override
        protected Result doInBackground(Void... params) {
            publishProgress(groups.size());
            ContentResolver resolver = getContentResolver();
            int merged = 0;
            boolean failed = false;
            for (Object group : groups) {
                List<Long> rawIds = new ArrayList<>();
                for (Object contactId : (Collection) group) {
                    Cursor cursor = resolver.query(ContactsContract.RawContacts.CONTENT_URI,
                            new String[]{ContactsContract.RawContacts._ID},
                            ContactsContract.RawContacts.CONTACT_ID + "=?", new String[]{String.valueOf(contactId)}, null);
                    if (cursor != null) {
                        while (cursor.moveToNext()) {
                            rawIds.add(cursor.getLong(0));
                        }
                        cursor.close();
                    }
                }
                ArrayList<ContentProviderOperation> operations = new ArrayList<>();
                for (int i = 1; i < rawIds.size(); i++) {
                    operations.add(ContentProviderOperation
                            .newUpdate(ContactsContract.AggregationExceptions.CONTENT_URI)
                            .withValue(ContactsContract.AggregationExceptions.TYPE, ContactsContract.AggregationExceptions.TYPE_KEEP_TOGETHER)
                            .withValue(ContactsContract.AggregationExceptions.RAW_CONTACT_ID1, rawIds.get(0))
                            .withValue(ContactsContract.AggregationExceptions.RAW_CONTACT_ID2, rawIds.get(i))
                            .build());
                }
                try {
                    if (!operations.isEmpty()) {
                        resolver.applyBatch(ContactsContract.AUTHORITY, operations);
                    }
                } catch (RemoteException | OperationApplicationException e) {
                    Log.e(TAG, "合并联系人失败 => " + e);
                    failed = true;
                }
                publishProgress(++merged);
            }
            return new Result(true, failed ? "部分联系人合并失败" : "联系人合并完成", null);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            listener.onResult(code, new Result(true, null, values[0]));
        }

        @Override
        protected void onPostExecute(Result result) {
            listener.onResult(code, result);
        }
    }

    /**
     * 下载安装包，完成后打开安装界面
     */
    private class DownloadTask extends AsyncTask<Void, Void, File> {
        private String apkName;
        private String url;

        DownloadTask(String apkName, String url) {
            this.apkName = apkName;
            this.url = url;
        }

        @Override
        protected File doInBackground(Void... params) {
            File file = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), apkName + ".apk");
            HttpURLConnection connection = null;
            InputStream in = null;
            OutputStream out = null;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                in = connection.getInputStream();
                out = new FileOutputStream(file);
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                }
                return file;
            } catch (IOException e) {
                Log.e(TAG, "下载失败 => " + e);
                return null;
            } finally {
                try {
                    if (in != null) in.close();
                    if (out != null) out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (connection != null) connection.disconnect();
            }
        }

        @Override
        protected void onPostExecute(File file) {
            if (file == null) {
                CommonUtil.showToast(MainService.this, "下载失败，请稍后再试");
                return;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }
}
