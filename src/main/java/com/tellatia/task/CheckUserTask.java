/*
 * Asks the user service for the record tied to an IMEI and passes the outcome to an
 * OnResultListener. doInBackground posts the IMEI as JSON and turns the response into an
 * HttpResult through ResultFactory. onPostExecute wraps that in a Result with a status flag and
 * calls the listener with the request code.
 */
package com.tellatia.task;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.tellatia.domain.Result;
import com.tellatia.http.ContentResult;
import com.tellatia.http.ExceptionResult;
import com.tellatia.http.HttpPoster;
import com.tellatia.http.HttpResult;
import com.tellatia.http.NetworkErrorResult;
import com.tellatia.parse.ResultFactory;
import com.tellatia.service.OnResultListener;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 检查用户 Task
 * 1.发起请求【根据IMEI】查询服务器
 * 2.解析结果，返回给回调类OnResultListener
 */
public class CheckUserTask extends AsyncTask<String, Void, HttpResult> {

    private Context context;
    private OnResultListener callback;  // 回调接口
    private int requestCode;  // 请求Code

    /**
     * CheckUserTask 构造器
     * @param code 请求代码
     * @param callback 回调接口OnResultListener
     */
    public CheckUserTask(Context context, int code, OnResultListener callback) {
        this.context = context;
        this.requestCode = code;
        this.callback = callback;
    }


    /**
     * 【根据IMEI】列表访问服务器
     */
    @Override
    public HttpResult doInBackground(String... params) {

        // 1.生成请求(POST)
        JSONObject postContent = new JSONObject();

        // params[0] must hold the IMEI, the only field sent. IO and JSON errors are only printed
        // or logged and fall through to the ExceptionResult below, while a NullPointerException
        // returns a NetworkErrorResult instead.
        try {
            // POST请求体
            String imei = params[0];
            postContent.put("imei", imei);

            // 请求服务器(synchronized)
            String responseJson = HttpPoster.getInstance().postJson("http://203.0.113.10:3001/user/findByImei", postContent, "UTF-8");
            JSONObject resultJson = new JSONObject(responseJson);  // Response Result

            return ResultFactory.parse(resultJson); // 2.解析服务器返回结果(detect type of result)
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            Log.e("CheckUserTask", "[JSONException => doInBackground]", e);
        } catch (NullPointerException e) {  // Client捕获异常 => 出错处理
            return new NetworkErrorResult("连接服务器失败，请检查网络链接");
        }

        // 2.处理异常
        return new ExceptionResult("发生了异常⬆");
    }

    /**
     * 经过按IMEI查询服务器所返回的HttpResult,将其包装为自己的Result对象
     * Result对象交给回调接口
     */
    @Override
    public void onPostExecute(HttpResult httpResult) {
        // Only a ContentResult counts as success, and its content is passed on. Any other result
        // type, including the network and exception results above, gives status false with the
        // HttpResult object itself as the content.
        Result result = new Result();

        // 3.获得解析后的结果，
        if (httpResult instanceof ContentResult) { // 有响应值的结果ContentResult
            result.setContent(((ContentResult) httpResult).getContent());  // 结果(服务器端响应值)
            result.setStatus(true);  // 状态
        } else {  // 无响应值的结果
            result.setStatus(false);  // 状态
            result.setContent(httpResult);  // 错误
        }

        // 4.return
        callback.onResult(this.requestCode, result); // execute callback.onResult()
    }
}
