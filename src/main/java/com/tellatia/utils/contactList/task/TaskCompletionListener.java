/*
 * Listener that TaskExecutor attaches to each task it runs; on finish it drops the task from the
 * executor's running set and unregisters itself.
 */
package com.tellatia.utils.contactList.task;

class TaskCompletionListener implements TaskListener{

	final TaskExecutor manager;
	final CustomAsyncTask task;

	TaskCompletionListener(TaskExecutor manager, CustomAsyncTask task){
		this.manager = manager;
		this.task = task;
	}

	@SuppressWarnings({"unchecked"})
	public void onFinished(){
		this.manager.runningTasks.remove(this.task);
		this.task.removeListener(this);
	}

}
