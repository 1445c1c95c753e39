/*
 * Rejection policy for TaskExecutor's pool: once no thread can be added, the task is put straight
 * into the executor's own queue instead of being refused.
 */
package com.tellatia.utils.contactList.task;

import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

class BlockingRejectionHandler implements RejectedExecutionHandler {

    // Blocks the caller until the queue accepts the task
    @SuppressWarnings("unchecked")
    @Override
    public void rejectedExecution(Runnable runnable, ThreadPoolExecutor executor) {
        try {
            executor.getQueue().put(runnable);
        } catch (InterruptedException e) {
            // An interrupted wait reaches the caller of execute as a rejection.
            throw new RejectedExecutionException(e);
        }
    }
}
