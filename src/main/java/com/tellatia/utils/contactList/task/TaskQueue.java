package com.tellatia.utils.contactList.task;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * The setExecutor call must happen before the first task is submitted, or offer has nothing to
 * read.
 */
public class TaskQueue<T> extends LinkedBlockingQueue<T> {

    private ThreadPoolExecutor executor;

    public void setExecutor(ThreadPoolExecutor executor) {
        this.executor = executor;
    }

    // Refuses to queue while no thread is free, so the pool grows before tasks wait
    @Override
    public boolean offer(T runnable) {
        // With a pool of 3, 2 active and 0 queued, offer accepts. With 3 active it refuses, so a
        // thread is added or the caller blocks.
        return executor.getActiveCount() + super.size() < executor.getPoolSize() && super.offer(runnable);
    }
}
