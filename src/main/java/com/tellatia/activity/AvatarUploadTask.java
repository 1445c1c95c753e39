/*
 * Asks the server for avatar upload parameters on a background thread by posting the device IMEI
 * as JSON. When the parsed reply is a ContentResult, its policy and signature are passed to a
 * DelayedCallRunnable, which is queued on the UI thread together with this task. Any other reply,
 * and any JSON or I/O failure, ends in a failure toast posted to the UI thread plus a log line.
 * run itself never reads the bitmap; the runnable gets this task along with the two strings.
 */
package com.tellatia.activity;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import com.tellatia.http.ContentResult;
import com.tellatia.http.HttpPoster;
import com.tellatia.http.HttpResult;
import com.tellatia.parse.ResultFactory;
import com.tellatia.utils.CommonUtil;

class AvatarUploadTask implements Runnable {

    final AvatarEditorActivity activity;
    final Bitmap avatarBitmap;
    AvatarUploadTask(final AvatarEditorActivity _activity,final Bitmap _avatarBitmap){
        this.activity = _activity;
        this.avatarBitmap = _avatarBitmap;
    }
    //网络请求，请求服务端返回 policy 和 signature —— JSON格式
    public void run() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("imei", CommonUtil.getImei(activity));
            String url = "http://203.0.113.10:3001/user/findAvatarUploadParams";
            // postJson returns the reply body, so it waits on the network and this task must not
            // run on the UI thread.
            String result = HttpPoster.getInstance().postJson(url,jsonObject,null);
            // A body that is not valid JSON throws JSONException here and takes the failure path.
            HttpResult httpResult = ResultFactory.parse(new JSONObject(result));
            if(httpResult instanceof ContentResult){
                ContentResult contentResult = (ContentResult) httpResult;
                // The content must be a JSON object with both keys. A missing key throws
                // JSONException, which the catch below toasts and logs.
                JSONObject temp = (JSONObject)contentResult.getContent();
                String policy = temp.getString("policy");
                String signature = temp.getString("signature");
                // 注意 runOnUIThread 和 Runnable 接口的用法，现在的 run 方法已经不在 UI 线程执行
                activity.runOnUiThread(new DelayedCallRunnable(this,policy,signature));
            }
            else{
                // a toast needs the UI thread
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        CommonUtil.showToast(activity, "上传头像失败");
                    }
                });
                Log.i("AvatarEditorActivity", "Error result => " + httpResult);
            }
        } catch (JSONException | IOException e) {
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    CommonUtil.showToast(activity, "上传头像失败");
                }
            });
            e.printStackTrace();
            Log.i("AvatarEditorActivity","JSONException or IOException => " + e.toString());
        }
    }
}
