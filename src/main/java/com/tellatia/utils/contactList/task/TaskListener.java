/*
 * Callback run from finish, on the handler's thread, after the task's result hooks.
 */
package com.tellatia.utils.contactList.task;

public interface TaskListener {

    public void onFinished();

}
