/*
 * Runs one piece of work once, off the calling thread, and delivers its result back through a
 * shared Handler. executeOnExecutor moves the status from PENDING to RUNNING, calls onPreExecute
 * on the calling thread, hands the params to the worker and submits the future. The worker runs
 * doInBackground on a pool thread and posts the result as message 1. TaskHandler then calls
 * finish, which picks onCancelled or onPostExecute by the cancelled flag, notifies the listeners
 * and marks the task FINISHED. taskInvoked lets TaskFuture post a result only when the worker has
 * not started.
 */
package com.tellatia.utils.contactList.task;

import android.os.Message;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class CustomAsyncTask<Params, Progress, Result> {

    /**
     * Never below 2; with 8 CPUs found it is 7.
     */
    private static final int MAXIMUM_POOL_SIZE = Math.max(2, getCpuCount() - 1);

    private static final ThreadFactory THREAD_FACTORY = new TaskThreadFactory();

    /**
     * This queue is unbounded, so work beyond MAXIMUM_POOL_SIZE threads waits here instead of being
     * rejected.
     */
    private static final BlockingQueue<Runnable> POOL_WORK_QUEUE = new LinkedBlockingQueue<>();

    public static final Executor THREAD_POOL_EXECUTOR = createPoolExecutor();

    private static Executor createPoolExecutor() {
        // Core and maximum sizes are equal, so up to MAXIMUM_POOL_SIZE threads start before work
        // waits in the queue, and with core timeout any idle thread ends after one second.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(MAXIMUM_POOL_SIZE, MAXIMUM_POOL_SIZE, 1, TimeUnit.SECONDS, POOL_WORK_QUEUE, THREAD_FACTORY);
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }

    private static final TaskHandler HANDLER = new TaskHandler();

    private static volatile Executor defaultExecutor = THREAD_POOL_EXECUTOR;

    private volatile TaskStatus status = TaskStatus.PENDING;

    private final AtomicBoolean cancelled = new AtomicBoolean();

    final AtomicBoolean taskInvoked = new AtomicBoolean();

    private final Set<TaskListener> listeners = new HashSet<>();

    private final WorkerCallable<Params, Result> worker = new TaskWorker<>(this);

    private final FutureTask<Result> future = new TaskFuture<>(this, worker);

    @SuppressWarnings("unchecked")
    final void postResultIfNotInvoked(Result result) {
        if (!taskInvoked.get()) {
            postResult(result);
        }
    }

    private static int getCpuCount() {
        int count;
        try {
            // listFiles returns null when the directory cannot be listed, and the exception that
            // follows falls back to the runtime processor count.
            count = new File("/sys/devices/system/cpu/").listFiles(new CpuFilter()).length;
        } catch (Exception e) {
            count = Runtime.getRuntime().availableProcessors();
            count = Math.max(1, count);
        }
        return count;
    }

    final Result postResult(Result result) {
        // Message code 1 tells TaskHandler to call finish with this result on the handler's
        // thread. The result is returned so the worker can also return it as the future's value.
        Message message = HANDLER.obtainMessage(1, new TaskMessage<>(this, result));
        message.sendToTarget();
        return result;
    }

    final void finish(Result result) {
        if (isCancelled()) {
            onCancelled(result);
        } else {
            onPostExecute(result);
        }
        // Listeners may remove themselves while being notified
        for (TaskListener listener : new ArrayList<>(listeners)) {
            listener.onFinished();
        }
        status = TaskStatus.FINISHED;
    }

    public final CustomAsyncTask<Params, Progress, Result> executeOnExecutor(Executor executor, Params... params) {
        if (status != TaskStatus.PENDING) {
            switch (status) {
                case RUNNING:
                    throw new IllegalStateException("Cannot execute task:" + " the task is already running.");
                case FINISHED:
                    throw new IllegalStateException("Cannot execute task:" + " the task has already been executed "
                            + "(a task can be executed only once)");
            }
        }

        // Set before onPreExecute and submission, so a second call, even one made from
        // onPreExecute, throws.
        status = TaskStatus.RUNNING;
        onPreExecute();
        worker.params = params;
        executor.execute(future);
        return this;
    }

    public abstract Result doInBackground(Params... params);

    protected void onPreExecute() {
    }

    public void addListener(TaskListener listener) {
        listeners.add(listener);
    }

    public void onPostExecute(Result result) {
    }

    public final boolean cancel(boolean interrupt) {
        // The flag is set even when the future has already completed and cancel returns false, so
        // a finish not yet delivered still calls onCancelled.
        cancelled.set(true);
        return future.cancel(interrupt);
    }

    protected void onCancelled() {
    }

    @SuppressWarnings({"UnusedParameters"})
    protected void onCancelled(Result result) {
        onCancelled();
    }

    @SuppressWarnings({"UnusedParameters"})
    protected void onProgressUpdate(Progress... values) {
    }

    public void removeListener(TaskListener listener) {
        listeners.remove(listener);
    }

    public final boolean isCancelled() {
        return cancelled.get();
    }


}
