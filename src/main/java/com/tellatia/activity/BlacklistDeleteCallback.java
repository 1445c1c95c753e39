/*
 * Receives a blacklist number chosen for removal and asks for confirmation. Only the positive
 * button, through ConfirmDeleteListener, deletes it.
 */
package com.tellatia.activity;

import android.support.v7.app.AlertDialog.Builder;

import com.tellatia.adapter.StringCallback;

class BlacklistDeleteCallback implements StringCallback {
		final BlacklistActivity activity;

		BlacklistDeleteCallback(BlacklistActivity blacklistActivity) {
		    this.activity = blacklistActivity;
		}

		@Override
        public void onResult(String number) {
	        Builder builder = new Builder(activity);
	        builder.setMessage("删除黑名单：" + number + "？");
	        builder.setPositiveButton("确定", new ConfirmDeleteListener(this, number));
	        // A null listener just closes the dialog and leaves the blacklist untouched.
	        builder.setNegativeButton("取消", null);
	        builder.show();
        }
    }
