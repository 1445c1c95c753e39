/*
 * Sends a phone number and an IMEI to the user service to update one of them, then tells an
 * OnResultListener whether it succeeded.
 */
package com.tellatia.task;

import android.os.AsyncTask;

import com.tellatia.domain.Result;
import com.tellatia.http.HttpPoster;
import com.tellatia.http.HttpResult;
import com.tellatia.http.SuccessResult;
import com.tellatia.parse.ResultFactory;
import com.tellatia.service.OnResultListener;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 更新用户信息
 * 1.更新IMEI
 * 2.更新手机号码
 */
public class UpdateUserTask extends AsyncTask<String, Void, HttpResult> {

    private OnResultListener callback;
    private int requestType;
    private int requestId;

    public UpdateUserTask(int requestId, int requestType, OnResultListener callBack) {
        this.callback = callBack;
        this.requestType = requestType;
        this.requestId = requestId;
    }

    @Override
    protected HttpResult doInBackground(String... params) {
        // params[0] must be the phone and params[1] the IMEI; both are posted for either request
        // type.
        String phone = params[0];
        String imei = params[1];
        HttpResult heepResult = null;
        JSONObject postContent = new JSONObject();
        String responseJson;
        JSONObject resultJson;

        // JSON and IO errors are printed and leave the returned result null.
        try {
            // 请求体
            postContent.put("phone", phone);
            postContent.put("imei", imei);

            String url = null;
            // requestType 1001 selects the IMEI update endpoint and 1002 the phone update
            // endpoint; any other value leaves url null.
            if(requestType == 1001){  // imei
                url = "http://203.0.113.10:3001/user/updateImei";
            }else if(requestType == 1002){  // phone
                url = "http://203.0.113.10:3001/user/updatePhone";
            }

            // 请求服务器
            responseJson = HttpPoster.getInstance().postJson(url, postContent,null);
            resultJson = new JSONObject(responseJson);
            heepResult = ResultFactory.parse(resultJson);

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return heepResult;
    }

    @Override
    protected void onPostExecute(HttpResult httpResult) {
        super.onPostExecute(httpResult);

        Result result = new Result();
        // Only a SuccessResult means success. A null result from a failure is not an instance of
        // it, so it also yields status false.
        if ( httpResult instanceof SuccessResult) {
            result.setStatus(true);
        }else{
            result.setStatus(false);
        }

        callback.onResult(requestId, result);
    }
}
