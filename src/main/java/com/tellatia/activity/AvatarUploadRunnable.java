/*
 * Performs one blocking avatar upload with OkHttp and reports the outcome on the UI thread. There
 * a success, failure or null-response runnable shows a toast and finishes the editor activity.
 * Because execute blocks, run is meant for a worker thread, and each UI step is posted back with
 * runOnUiThread.
 */
package com.tellatia.activity;

import android.util.Log;

import com.tellatia.utils.CommonUtil;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

class AvatarUploadRunnable implements Runnable {
		final AvatarEditorActivity activity;
		final OkHttpClient client;
		final Request request;

		AvatarUploadRunnable(AvatarEditorActivity avatarEditorActivity, OkHttpClient client, Request request) {
		    this.activity = avatarEditorActivity;
		    this.client = client;
		    this.request = request;
		}

		@Override
		public void run() {
		    Response uploadResponse = null;
		    try {
		        uploadResponse = client.newCall(request).execute();
		    } catch (IOException e) {
		        e.printStackTrace();
		        Log.i("AvatarEditorActivity", "io error => " + e.toString());
		        e.printStackTrace();
		        activity.runOnUiThread(new Runnable() {
		            @Override
		            public void run() {
		                CommonUtil.showToast(activity, "上传头像失败");
		                activity.finish();
		            }
		        });
		        return;
		    }
		    
		    if (uploadResponse != null) {
		        // Any status OkHttp does not count as successful goes to the failure runnable.
		        if (uploadResponse.isSuccessful()) {
		            activity.runOnUiThread(new UploadSuccessRunnable(this));
		        }
		        else {
		            Log.i("AvatarEditorActivity", "upload response => response is unsuccessful");
		            activity.runOnUiThread(new UploadFailRunnable(this));
		        }
		    }
		    else {
		        activity.runOnUiThread(new UploadNullResponseRunnable(this));
		    }
		}
	}
