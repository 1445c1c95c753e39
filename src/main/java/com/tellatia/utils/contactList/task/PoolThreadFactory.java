/*
 * Thread factory for TaskExecutor's pool that names threads "thread #1", "thread #2" and so on at
 * maximum Java priority. TaskWorker lowers a thread to background priority once a task runs.
 */
package com.tellatia.utils.contactList.task;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

class PoolThreadFactory implements ThreadFactory{

	final TaskExecutor manager;
	private final AtomicInteger threadNumber;

	PoolThreadFactory(TaskExecutor manager){
		this.manager = manager;
		this.threadNumber = new AtomicInteger(1);
	}

	public Thread newThread(Runnable r) {
		Thread thread = new Thread(r, "thread #"+ threadNumber.getAndIncrement());
		thread.setPriority(Thread.MAX_PRIORITY);
		return thread;
	}

}
