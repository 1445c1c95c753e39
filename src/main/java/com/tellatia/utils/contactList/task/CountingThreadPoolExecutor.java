/*
 * Thread pool that keeps its own count of running tasks, raising it just before each task starts
 * and lowering it after the task ends, and reports that count as the active count.
 */
package com.tellatia.utils.contactList.task;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

class CountingThreadPoolExecutor extends ThreadPoolExecutor {

    private final AtomicInteger activeCount = new AtomicInteger();

    public CountingThreadPoolExecutor(int corePoolSize, int maxPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue workQueue, ThreadFactory factory) {
        super(corePoolSize, maxPoolSize, keepAliveTime, unit, workQueue, factory);
    }

    @Override
    protected void afterExecute(Runnable runnable, Throwable error) {
        activeCount.decrementAndGet();
    }

    @Override
    protected void beforeExecute(Thread thread, Runnable runnable) {
        activeCount.incrementAndGet();
    }

    /**
     * TaskQueue.offer reads this to decide whether a queued task would find a free thread.
     * afterExecute also runs when a task throws, so the count stays balanced.
     */
    @Override
    public int getActiveCount() {
        return activeCount.get();
    }
}
