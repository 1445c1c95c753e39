/*
 * Drives WebActivity's loading indicators and keeps all link navigation inside the same WebView.
 */
package com.tellatia.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebPageClient extends WebViewClient {
	final WebActivity activity;

	WebPageClient(WebActivity webActivity) {
	    this.activity = webActivity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
	    super.onPageFinished(view, url);
	    // pb_label shows on every page start and hides on every page finish.
	    activity.pb_label.setVisibility(View.GONE);
	    //ProgressWheel is hidden after the first page is loaded
	    if (activity.loadEnabled == true) {
	        activity.progressWheel.setVisibility(View.GONE);
	        activity.loadEnabled=false;
	    }
	                    
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
	    super.onPageStarted(view, url, favicon);
	    activity.pb_label.setVisibility(View.VISIBLE);
	    // The wheel is shown only while loadEnabled holds, so pages loaded after it is cleared
	    // show just the label.
	    if (activity.loadEnabled == true) {
	        activity.progressWheel.setVisibility(View.VISIBLE);
	    }
	                    
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
	    // Each link is loaded in this WebView, and returning true marks the load as handled, so no
	    // outside browser is opened.
	    view.loadUrl(url);
	    return true;
	}

}
