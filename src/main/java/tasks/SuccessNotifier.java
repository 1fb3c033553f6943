/*
 * Completion listener that, once a task is complete with no exception, posts its result to a
 * success listener through the main-thread executor. The state check happens on the completing
 * thread, while the result is read under the task's lock only when the posted runnable runs. The
 * notifier's own lock serializes its listener calls.
 */
package tasks;

import app.tasks.OnTaskCompleteListener;
import app.tasks.OnTaskSuccessListener;
import task.Task;

import java.util.concurrent.Executor;

public final class SuccessNotifier<TResult> implements OnTaskCompleteListener<TResult> {
    public final Executor executor;
    public final OnTaskSuccessListener<TResult> listener;
    public final Object lock = new Object();

    public SuccessNotifier(TaskExecutors.MainThreadExecutor mainThreadExecutor, OnTaskSuccessListener onTaskSuccessListener) {
        this.listener = onTaskSuccessListener;
        this.executor = mainThreadExecutor;
    }

    @Override
    public final void onComplete(final Task task) {
        CompletableTask completableTask = (CompletableTask) task;
        boolean z = true;
        synchronized (completableTask.lock) {
            // Both conditions are read under the task's lock, so complete and exception come from
            // the same moment.
            z = completableTask.complete && completableTask.exception == null;
        }
        if (z) {
            this.executor.execute(new Runnable() {
                @Override // java.lang.Runnable
                public final void run() {
                    synchronized (SuccessNotifier.this.lock) {
                        if (SuccessNotifier.this.listener != null) {
                            CompletableTask completedTask = (CompletableTask) task;
                            Object result;
                            synchronized (completedTask.lock) {
                                // Covers an exception recorded after the check: it is rethrown,
                                // wrapped in a RuntimeException, on the main thread instead of
                                // reporting success.
                                if (completedTask.exception != null) {
                                    throw new RuntimeException(completedTask.exception);
                                }
                                result = completedTask.result;
                            }
                            SuccessNotifier.this.listener.onSuccess((TResult) result);
                        }
                    }
                }
            });
        }
    }
}
