/*
 * Runnable adapter that runs a Callable and settles a TaskCompletionSource with its return value
 * or with the exception it throws.
 */
package tasks;

import app.tasks.TaskCompletionSource;

import java.util.concurrent.Callable;

public final class CallableTask implements Runnable {
    public final Callable callable;
    public final TaskCompletionSource completionSource;

    public CallableTask(TaskCompletionSource taskCompletionSource, Callable callable2) {
        this.completionSource = taskCompletionSource;
        this.callable = callable2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        TaskCompletionSource taskCompletionSource = this.completionSource;
        try {
            // Any Exception, checked or unchecked, becomes the task's failure. An Error is not
            // caught and leaves run.
            taskCompletionSource.setResult(this.callable.call());
        } catch (Exception e) {
            taskCompletionSource.setException(e);
        }
    }
}
