/*
 * Checks a remote endpoint for a newer app build and, if one exists, opens UpdateActivity with its
 * details. doInBackground fetches the update fields into this task, compares the server version
 * code with the installed one, and returns either a message or an empty string. onPostExecute
 * records the check time and branches on that string. The manual flag only adds the progress and
 * up-to-date toasts.
 */
package com.tellatia.task;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import com.tellatia.activity.UpdateActivity;
import com.tellatia.app.BaseApplication;
import com.tellatia.app.PreferenceKey;
import com.tellatia.http.SyncHttpClient;
import com.tellatia.utils.CommonUtil;

import org.json.JSONObject;

/**
 * 检查更新
 * 如果有新版本，则提示更新
 */
public class CheckUpdateTask extends AsyncTask<String, String, String> {

    private String apkName = "phonenote";
    private String versionName = "";
    private String apkSize = "0MB";
    private String updateContent = "";
    private int versionCode = 0;
    private boolean manual;
    private Context context;
    private SyncHttpClient httpRequester;

    public CheckUpdateTask(Context context, boolean manual) {
        this.manual = manual;
        this.context = context;
        httpRequester = new SyncHttpClient(context);
    }

    /**
     * Http Request
     */
    private boolean fetchUpdateInfo() {
        // Any failure is logged and returns false, including a network error, a missing key or a
        // non-numeric verCode. Fields set before the failure keep their new values.
        boolean status = true;

        try {
            String jsonStr = httpRequester.get("http://apk.updates.example/findLastUpdateLog?id=28");
            Log.i("CheckUpdateTask", "[Check Update URL => http://apk.updates.example/findLastUpdateLog?id=28]");
            JSONObject result = new JSONObject(jsonStr);
            JSONObject content = result.getJSONObject("content");

            this.apkName = content.getString("apkname");
            this.versionCode = Integer.parseInt(content.getString("verCode"));
            this.versionName = content.getString("verName");
            this.apkSize = content.getString("apkSize");
            this.updateContent = content.getString("updateContent");
        } catch (Exception e) {
            Log.e("CheckUpdateTask", e.toString());
            status = false;
        }
        return status;
    }

    private String buildUpdateMessage() {
        String message = "";

        message += "发现新版本:" + this.versionName + "\n";
        message += "大小:" + this.apkSize + "\n\n";
        message += this.updateContent;

        return message;
    }

    @Override
    protected String doInBackground(String... params) {

        String updateInfo = "";
        // 1.Fetch Update Info
        if (fetchUpdateInfo()) {
            // 2.检查版本
            int currentVersionCode = CommonUtil.getVersionCode(context);
            Log.i("CheckUpdateTask", "[current version code => " + currentVersionCode + "]");
            Log.i("CheckUpdateTask", "[new version code => " + versionCode + "]");

            // Only a strictly higher server code counts. Installed 11 with server 12 builds a
            // message, while 11 against 11 leaves the string empty.
            if (versionCode > currentVersionCode) {
                updateInfo = buildUpdateMessage();
            }
        }

        // 3. return
        return updateInfo;
    }

    @Override
    protected void onPostExecute(String updateInfo) {
        super.onPostExecute(updateInfo);

        // 1.记录检查更新时间
        BaseApplication baseApplication = (BaseApplication) context.getApplicationContext();
        // The check time is saved whether or not the fetch succeeded or an update was found.
        baseApplication.putLongSetting(PreferenceKey.VERSION_UPDATE_TIME, System.currentTimeMillis());

        // 2.显示结果
        if (!updateInfo.equals("")) {
            Intent intent = new Intent(context, UpdateActivity.class);
            // NEW_TASK is needed because the context may not be an Activity, and Android requires
            // this flag to start an activity from a non-Activity context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("content", updateInfo);
            intent.putExtra("apk_name", apkName);
            intent.putExtra("url", "http://apk.updates.example/findLastApk?apk_id=28");
            context.startActivity(intent);
        } else {
            // An empty string covers both no newer version and a failed fetch, so a manual check
            // reports up to date in either case.
            if (manual) CommonUtil.showToast(context, "已经是最新版，无需更新");
        }
    }

    @Override
    protected void onPreExecute() {
        if (manual) CommonUtil.showToast(context, "正在检查更新");

        super.onPreExecute();
    }
}
