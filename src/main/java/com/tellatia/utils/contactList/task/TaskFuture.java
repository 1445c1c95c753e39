/*
 * Future wrapped around a task's worker. However it completes, done makes sure the task's result,
 * or null, reaches the handler so that finish runs.
 */
package com.tellatia.utils.contactList.task;

import android.util.Log;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

class TaskFuture<Params, Result> extends FutureTask<Result> {

    final CustomAsyncTask<Params, ?, Result> task;

    TaskFuture( CustomAsyncTask<Params, ?, Result> task, Callable<Result> callable) {
        super(callable);
        this.task = task;
    }

    @Override
    protected void done() {
        try {
            task.postResultIfNotInvoked(get());
        } catch (InterruptedException e) {
            Log.w("CustomAsyncTask", e);
        } catch (ExecutionException e) {
            // doInBackground threw before posting: finish and the listeners still run, with null.
            Log.w("CustomAsyncTask", e);
            task.postResult(null);
        } catch (CancellationException e) {
            // If the task was cancelled before the worker started, null is posted so that
            // onCancelled and the listeners still run. If the worker had started, it posts its own
            // result.
            task.postResultIfNotInvoked(null);
        }
    }

}
