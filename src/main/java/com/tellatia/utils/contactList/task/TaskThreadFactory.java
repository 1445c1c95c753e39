/*
 * Names the threads of CustomAsyncTask's shared pool with a counter starting at 1, for example
 * "CustomAsyncTask #1".
 */
package com.tellatia.utils.contactList.task;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

final class TaskThreadFactory implements ThreadFactory {
    private final AtomicInteger threadNumber = new AtomicInteger(1);

    public Thread newThread(Runnable r) {
        return new Thread(r, "CustomAsyncTask #" + threadNumber.getAndIncrement());
    }
}
