package com.tellatia.task;

import android.os.AsyncTask;
import android.util.Log;

import com.tellatia.domain.Result;
import com.tellatia.http.ContentResult;
import com.tellatia.http.ExceptionResult;
import com.tellatia.http.HttpPoster;
import com.tellatia.http.HttpResult;
import com.tellatia.http.NetworkErrorResult;
import com.tellatia.http.ServerMessageResult;
import com.tellatia.http.SuccessResult;
import com.tellatia.parse.ResultFactory;
import com.tellatia.service.OnResultListener;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索云标签
 * 参数: imei, 经度, 纬度, 城市id, 页码(标签id), 每页数量, 分类id, 关键字
 * 结果: Result(status, info, content = 标签JSONArray，没有更多时为空数组)
 */
public class SearchLabelTask extends AsyncTask<String, Void, HttpResult> {

    private static final String TAG = SearchLabelTask.class.getName();
    private int taskId;
    private OnResultListener listener;

    public SearchLabelTask(int taskId, OnResultListener listener) {
        this.taskId = taskId;
        this.listener = listener;
    }

    @Override
    protected HttpResult doInBackground(String... params) {
        try {
            JSONObject data = new JSONObject();
            data.put("imei", params[0]);
            data.put("lng", params[1]);
            data.put("lat", params[2]);
            data.put("city_id", params[3]);
            data.put("page", params[4]);
            data.put("size", params[5]);
            // 为null时不发送该字段
            data.put("category_id", params[6]);
            data.put("keyword", params[7]);

            String json = HttpPoster.getInstance().postJson("http://203.0.113.10:3001/label/search", data, "UTF-8");
            return ResultFactory.parse(new JSONObject(json));
        } catch (IOException e) {
            Log.e(TAG, e.toString());
            return new NetworkErrorResult("连接服务器失败，请检查网络链接");
        } catch (JSONException e) {
            Log.e(TAG, e.toString());
            return new ExceptionResult(e);
        }
    }

    @Override
    protected void onPostExecute(HttpResult httpResult) {
        Result result = new Result();
        if (httpResult instanceof ContentResult) {
            result.setStatus(true);
            result.setContent(((ContentResult) httpResult).getContent());
        } else if (httpResult instanceof SuccessResult) {
            // 没有(更多)标签
            result.setStatus(true);
            result.setContent(new JSONArray());
        } else {
            result.setStatus(false);
            if (httpResult instanceof ServerMessageResult) {
                result.setInfo(((ServerMessageResult) httpResult).getMessage());
            } else if (httpResult instanceof ExceptionResult) {
                result.setInfo(((ExceptionResult) httpResult).getExceptionMessage());
            } else if (httpResult instanceof NetworkErrorResult) {
                result.setInfo(((NetworkErrorResult) httpResult).getMessage());
            } else {
                result.setInfo("用户未注册");
            }
        }
        listener.onResult(taskId, result);
    }
}
