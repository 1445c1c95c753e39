/*
 * Handles WebView geolocation prompts. It asks the user in a dialog and answers the page's request
 * through the supplied callback.
 */
package com.tellatia.activity;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

class GeolocationChromeClient extends WebChromeClient {
	final WebActivity activity;

	GeolocationChromeClient(WebActivity webActivity) {
	    this.activity = webActivity;
	}

	@Override
	public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
	    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
	    builder.setMessage(origin + " 请求获取您的位置信息");
	    builder.setPositiveButton("允许", new DialogInterface.OnClickListener() {
	        @Override
	        public void onClick(DialogInterface dialog, int which) {
	            // The third argument false tells the WebView not to retain the choice, so later
	            // requests prompt again.
	            callback.invoke(origin, true, false);
	        }
	    });
	    builder.setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
	        @Override
	        public void onClick(DialogInterface dialog, int which) {
	            callback.invoke(origin, false, false);
	        }
	    });
	    // Dismissing the dialog without a button counts as a refusal, so the request still gets an
	    // answer.
	    builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
	        @Override
	        public void onCancel(DialogInterface dialog) {
	            callback.invoke(origin, false, false);
	        }
	    });
	    builder.show();
	}
}
