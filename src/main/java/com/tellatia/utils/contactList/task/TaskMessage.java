/*
 * Pairs a task with the values sent in one handler message; a result travels as a one-item array.
 */
package com.tellatia.utils.contactList.task;

class TaskMessage<Data> {
    final CustomAsyncTask<?, ?, ?> task;
    final Data[] data;

    TaskMessage(CustomAsyncTask<?, ?, ?> task, Data... data) {
        this.task = task;
        this.data = data;

    }

}
