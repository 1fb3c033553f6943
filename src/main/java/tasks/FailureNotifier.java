/*
 * Completion listener that, when a task has not finished with a clean result, posts the task's
 * exception to a failure listener through the executor. The state check runs on the completing
 * thread under the task's lock. The exception is read again under that lock when the posted
 * runnable runs, and the notifier's own lock keeps its listener calls one at a time.
 */
package tasks;

import app.tasks.OnTaskCompleteListener;
import app.tasks.OnTaskFailureListener;
import task.Task;

import java.util.concurrent.Executor;

public final class FailureNotifier<TResult> implements OnTaskCompleteListener<TResult> {
    public final Executor executor;
    public final Object lock = new Object();
    public final OnTaskFailureListener listener;

    /**
     * The executor is the main-thread one, so onFailure always runs on the main thread.
     */
    public FailureNotifier(TaskExecutors.MainThreadExecutor mainThreadExecutor, OnTaskFailureListener onTaskFailureListener) {
        this.listener = onTaskFailureListener;
        this.executor = mainThreadExecutor;
    }

    @Override
    public final void onComplete(final Task task) {
        boolean z;
        CompletableTask completableTask = (CompletableTask) task;
        synchronized (completableTask.lock) {
            z = completableTask.complete;
            if (z) {
                if (completableTask.exception != null) {
                    z = false;
                }
            }
        }
        if (!z) {
            this.executor.execute(new Runnable() {
                @Override // java.lang.Runnable
                public final void run() {
                    synchronized (FailureNotifier.this.lock) {
                        if (FailureNotifier.this.listener != null) {
                            CompletableTask completedTask = (CompletableTask) task;
                            Exception exception;
                            synchronized (completedTask.lock) {
                                exception = completedTask.exception;
                            }
                            FailureNotifier.this.listener.onFailure(exception);
                        }
                    }
                }
            });
        }
    }
}
