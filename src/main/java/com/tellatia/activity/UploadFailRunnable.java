/*
 * Run on the UI thread when the upload returns an unsuccessful status. It shows a failure toast
 * and closes the editor without setting a result.
 */
package com.tellatia.activity;

import com.tellatia.utils.CommonUtil;

class UploadFailRunnable implements Runnable {

        final AvatarUploadRunnable task;

        UploadFailRunnable(AvatarUploadRunnable avatarUploadRunnable) {
            this.task = avatarUploadRunnable;
        }

        public void run() {
            CommonUtil.showToast(task.activity, "上传头像失败");
            task.activity.finish();
        };
    }
