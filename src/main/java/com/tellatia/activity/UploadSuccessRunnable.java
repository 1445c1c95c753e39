/*
 * Run on the UI thread after a successful upload. It shows a success toast, sets RESULT_OK and
 * finishes the editor.
 */
package com.tellatia.activity;

import android.app.Activity;

import com.tellatia.utils.CommonUtil;

class UploadSuccessRunnable implements Runnable {

        final AvatarUploadRunnable task;

        UploadSuccessRunnable(AvatarUploadRunnable avatarUploadRunnable) {
            this.task = avatarUploadRunnable;
        }

        public void run() {
            CommonUtil.showToast(task.activity, "上传头像成功");
            // The result is set before finish so the calling activity receives it.
            task.activity.setResult(Activity.RESULT_OK);
            task.activity.finish();
        };
    }
