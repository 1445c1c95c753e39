/*
 * Runs CustomAsyncTasks on a private pool that adds threads up to its maximum before tasks wait.
 * Each task stays in runningTasks until its listener removes it on finish.
 */
package com.tellatia.utils.contactList.task;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskExecutor {

    /**
     * One fewer than the processor count, but at least 1: 4 processors give 3.
     */
    private static final int POOL_SIZE = Math.max(1, Runtime.getRuntime().availableProcessors() - 1);

    final Set<CustomAsyncTask<?, ?, ?>> runningTasks = new HashSet<>();

    private final ThreadPoolExecutor executor;

    public TaskExecutor() {
        this(1, POOL_SIZE, 10);
    }

    public TaskExecutor(int minPoolSize, int maxPoolSize, int keepAliveTime) {
        TaskQueue<Runnable> queue = new TaskQueue<>();
        PoolThreadFactory factory = new PoolThreadFactory(this);
        executor = new CountingThreadPoolExecutor(minPoolSize, maxPoolSize, keepAliveTime, TimeUnit.SECONDS, queue, factory);
        // Example with 1 core and 3 maximum threads: while the single thread is busy,
        // TaskQueue.offer refuses, so a second thread starts. Once all 3 are busy the pool refuses
        // the task and this handler queues it.
        executor.setRejectedExecutionHandler(new BlockingRejectionHandler());
        // The queue reads the executor inside offer, so it must be set before the first task is
        // added.
        queue.setExecutor(executor);
    }

    public <Params, Progress, Result> void add(CustomAsyncTask<Params, Progress, Result> task) {
        add(task, null);
    }

    public <Params, Progress, Result> void add(CustomAsyncTask<Params, Progress, Result> task, Params... params) {
        task.addListener(new TaskCompletionListener(this, task));
        runningTasks.add(task);
        task.executeOnExecutor(executor, params);
    }
}
