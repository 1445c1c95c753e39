/*
 * Callable base that holds the params executeOnExecutor sets before submission.
 */
package com.tellatia.utils.contactList.task;

import java.util.concurrent.Callable;

abstract class WorkerCallable<Params, Result> implements Callable<Result> {
    Params[] params;

    WorkerCallable() {
    }
}
