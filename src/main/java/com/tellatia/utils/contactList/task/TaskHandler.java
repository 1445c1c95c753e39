/*
 * Handler that carries task messages to the thread whose Looper it was created on. Code 1 runs
 * finish with the first data item, code 2 passes all the data to onProgressUpdate, and other codes
 * are ignored.
 */
package com.tellatia.utils.contactList.task;

import android.os.Handler;
import android.os.Message;

class TaskHandler extends Handler {

    public TaskHandler() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public void handleMessage(Message message) {
        TaskMessage result = (TaskMessage) message.obj;
        switch (message.what) {
            case 1:
                result.task.finish(result.data[0]);
                break;
            case 2:
                result.task.onProgressUpdate(result.data);
                break;
        }
    }
}
