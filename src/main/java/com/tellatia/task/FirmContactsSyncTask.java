package com.tellatia.task;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.os.AsyncTask;
import android.util.Log;

import com.tellatia.app.BaseApplication;
import com.tellatia.app.PreferenceKey;
import com.tellatia.http.ContentResult;
import com.tellatia.http.ExceptionResult;
import com.tellatia.http.HttpPoster;
import com.tellatia.http.HttpResult;
import com.tellatia.http.NetworkErrorResult;
import com.tellatia.http.SuccessResult;
import com.tellatia.parse.ResultFactory;
import com.tellatia.provider.ContactProvider;
import com.tellatia.service.DataCallback;
import com.tellatia.utils.CommonUtil;

import java.io.IOException;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 同步企业通讯录 Task
 * 1.【根据IMEI】取回本机用户所在企业的全部成员
 * 2.替换本地 firm_contacts，通知 firmOrganUri，记下 FIRM_UPDATE_TIME
 * 3.结果(SuccessResult 或出错的结果)交给回调DataCallback(可为 null)
 */
public class FirmContactsSyncTask extends AsyncTask<Void, Void, HttpResult> {

    private BaseApplication app;
    private int code;
    private DataCallback callback;

    public FirmContactsSyncTask(BaseApplication app, int code, DataCallback callback) {
        this.app = app;
        this.code = code;
        this.callback = callback;
    }

    @Override
    protected HttpResult doInBackground(Void... params) {
        HttpResult result;
        try {
            JSONObject data = new JSONObject();
            data.put("imei", CommonUtil.getImei(app));
            String json = HttpPoster.getInstance().postJson("http://203.0.113.10:3001/organ/findContacts", data, "UTF-8");
            result = ResultFactory.parse(new JSONObject(json));
        } catch (IOException e) {
            Log.e("FirmContactsSyncTask", "findContacts => " + e);
            return new NetworkErrorResult("连接服务器失败，请检查网络链接");
        } catch (JSONException e) {
            return new ExceptionResult(e);
        }
        // 出错时保留本地通讯录；200 表示不属于任何企业，清空
        if (!(result instanceof ContentResult) && !(result instanceof SuccessResult)) {
            return result;
        }
        ContentResolver resolver = app.getContentResolver();
        resolver.delete(ContactProvider.firmContactUri, null, null);
        if (result instanceof ContentResult) {
            JSONArray rows = (JSONArray) ((ContentResult) result).getContent();
            for (int i = 0; i < rows.length(); i++) {
                JSONObject row = rows.optJSONObject(i);
                ContentValues values = new ContentValues();
                values.put("id", row.optInt("id"));
                values.put("organ_id", row.optInt("organ_id"));
                values.put("display_name", row.optString("display_name"));
                values.put("dept_id", row.optInt("dept_id"));
                values.put("phone", row.optString("phone"));
                values.put("is_manager", row.optInt("is_manager"));
                values.put("organ_name", row.optString("organ_name"));
                values.put("dept_name", row.optString("dept_name"));
                resolver.insert(ContactProvider.firmContactUri, values);
            }
        }
        resolver.notifyChange(ContactProvider.firmOrganUri, null);
        app.putLongSetting(PreferenceKey.FIRM_UPDATE_TIME, new Date().getTime());
        return new SuccessResult();
    }

    @Override
    protected void onPostExecute(HttpResult result) {
        if (callback != null) {
            callback.onData(code, result);
        }
    }
}
