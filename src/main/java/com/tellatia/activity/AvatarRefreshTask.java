/*
 * Reloads the avatar on the UI thread after the delayed task and shows the bitmap read from the
 * activity's local image file.
 */
package com.tellatia.activity;

import android.graphics.Bitmap;

class AvatarRefreshTask implements Runnable {
    final DelayedRefreshTask task;
    AvatarRefreshTask(final DelayedRefreshTask _task){
        this.task = _task;
    }
    @Override
    public void run() {
        // Both fetcher entries go, by key and by URL, so neither lookup can return the old image.
        task.activity.imageFetcher.remove(task.avatarKey);
        task.activity.imageFetcher.remove(task.avatarUrl);
        //强制清除请求队列中该头像的缓存
        task.activity.requestQueue.getCache().remove(task.avatarUrl);
        Bitmap bitmap = task.activity.loadAvatar(task.activity.imageDir + task.activity.imageFileName);
        task.activity.iv_avatar.setImageBitmap(bitmap);
    }
}
