/*
 * Callable that runs doInBackground on a pool thread at background priority and posts the result
 * itself.
 */
package com.tellatia.utils.contactList.task;

import android.os.Process;

class TaskWorker<Params, Result> extends WorkerCallable<Params, Result> {

    final CustomAsyncTask<Params, ?, Result> task;

    TaskWorker(CustomAsyncTask<Params, ?, Result> task) {
        this.task = task;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Result call() {
        // Set before doInBackground, so a later cancellation does not make TaskFuture.done post a
        // second result.
        task.taskInvoked.set(true);

        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

        return task.postResult(task.doInBackground(params));
    }

}
