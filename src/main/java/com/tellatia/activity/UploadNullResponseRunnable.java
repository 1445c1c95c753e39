/*
 * Run on the UI thread for an upload that produced no response. It logs this under the editor's
 * tag, shows the failure toast and finishes the editor activity.
 */
package com.tellatia.activity;

import android.util.Log;

import com.tellatia.utils.CommonUtil;

class UploadNullResponseRunnable implements Runnable {

        final AvatarUploadRunnable task;

        UploadNullResponseRunnable(AvatarUploadRunnable avatarUploadRunnable) {
            this.task = avatarUploadRunnable;
        }

        public void run() {
            Log.i("AvatarEditorActivity", "upload response => null");
            CommonUtil.showToast(task.activity, "上传头像失败");
            task.activity.finish();
        };
    }
