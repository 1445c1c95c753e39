/*
 * A VolleyRequest that looks up an unknown phone number on a remote mark service once and caches
 * the answer in ContactProvider's strangers table. queryIfUnknown normalizes the number and
 * returns null when the table already has a row for it. Otherwise it builds the request with imei
 * and tel parameters. onHttpResult writes a row for a SuccessResult or ContentResult and notifies
 * observers of the contact display URI.
 */
package com.tellatia.task;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;

import com.tellatia.app.BaseApplication;
import com.tellatia.http.ContentResult;
import com.tellatia.http.HttpResult;
import com.tellatia.http.SuccessResult;
import com.tellatia.http.VolleyRequest;
import com.tellatia.provider.ContactProvider;
import com.tellatia.utils.CommonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class MarkQueryTask extends VolleyRequest {
    private ContentResolver resolver;
    private static final String TAG = MarkQueryTask.class.getName();
    private String phone;

    /**
     * The constructor is private, so instances come only from queryIfUnknown. The tel parameter is
     * kept as phone for the row written in onHttpResult.
     */
    private MarkQueryTask(String url, ContentValues params, int callbackId) {
        super(url, params, callbackId);
        this.resolver = BaseApplication.getAppContext().getContentResolver();
        this.phone = params.getAsString("tel");
    }

    public static MarkQueryTask queryIfUnknown(String phone) {
        //号码规范化
        phone = phone.replace("+", "").replace(" ",
                "").replace("-", "");
        // A number that still has other characters is only logged, and the lookup goes on with it.
        if (!TextUtils.isDigitsOnly(phone)) {
            Log.e(TAG, "号码格式不正确：" + phone);
        }
        Cursor cursor = BaseApplication.getAppContext().getContentResolver().query(ContactProvider.strangersUri, null, "number=?", new String[]{phone}, null);
        int count = cursor.getCount();
        cursor.close();
        // Any existing row, marked or not, counts as already queried, so callers must handle a
        // null return.
        if (count > 0) {
            //本地已经查询过了
            return null;
        }
        ContentValues params = new ContentValues();
        params.put("imei", CommonUtil.getImei(BaseApplication.getAppContext()));
        params.put("tel", phone);
        // The callback id is 1 shifted left by 10, which is 1024.
        return new MarkQueryTask("http://203.0.113.10:3001/mark/query", params, 0x1 << 10);
    }

    @Override
    public void onHttpResult(int callbackId, HttpResult result) {
        super.onHttpResult(callbackId, result);
        //将数据结果持久化
        ContentValues values = new ContentValues();
        values.put("number", this.phone);
        if (result instanceof SuccessResult) {
            //未标记
            values.put("mark", -1);
            values.put("num", 0);
            values.put("display_name", "");
            values.put("site", "");
        } else if (result instanceof ContentResult) {
            JSONObject json = (JSONObject) ((ContentResult) result).getContent();
            // If a key is missing, the values put before it stay and the row is still inserted
            // with the remaining columns absent.
            try {
                values.put("mark", json.getInt("mark"));
                values.put("num", json.getInt("num"));
                values.put("display_name", json.getString("display_name"));
                values.put("site", json.getString("site"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // Any other result type writes no row, so a later queryIfUnknown will build a new
            // request for the same number.
            return;
        }
        this.resolver.insert(ContactProvider.strangersUri, values);
        // Observers of the contact display URI are notified, not those of the strangers URI.
        this.resolver.notifyChange(ContactProvider.contactDisplayUri, null);
    }

}
