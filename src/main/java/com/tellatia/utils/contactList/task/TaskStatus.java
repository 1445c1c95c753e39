/*
 * Life stages of a task: executeOnExecutor accepts only PENDING, and finish sets FINISHED.
 */
package com.tellatia.utils.contactList.task;

public enum TaskStatus {
    PENDING,

    RUNNING,

    FINISHED;

    private TaskStatus() {
    }
}
