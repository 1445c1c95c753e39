/*
 * Deferred call into the avatar upload. run passes the two stored strings, in constructor order,
 * and the task's avatarBitmap to the activity's uploadAvatar.
 */
package com.tellatia.activity;

class DelayedCallRunnable implements Runnable {
        final AvatarUploadTask task;
        final String first;
        final String second;

        DelayedCallRunnable(AvatarUploadTask avatarUploadTask, String secondUrl, String baseServerUrl) {
            this.task = avatarUploadTask;
            this.first = secondUrl;
            this.second = baseServerUrl;
        }

        @Override
        public void run() {
            // The bitmap is read when run executes, not when this runnable is built.
            task.activity.uploadAvatar(this.first, this.second, task.avatarBitmap);
        }
    }
