/*
 * Producer side of a CompletableTask: the first of setResult or setException to take the task's
 * lock marks it complete, stores its value, wakes waiting threads and notifies listeners; any
 * later call changes nothing.
 */
package app.tasks;

import tasks.CompletableTask;

public final class TaskCompletionSource<TResult> {
    public final CompletableTask<TResult> task = new CompletableTask<>();

    /**
     * 将这个任务标记为失败；任务已完成时忽略。
     * @param exception 异常
     */
    public final void setException(final Exception exception) {
        CompletableTask<TResult> task = this.task;
        synchronized (task.lock) {
            // Checking complete inside the lock keeps completion one-shot even when both setters
            // race.
            if (!task.complete) {
                task.complete = true;
                task.exception = exception;
                // Wakes threads blocked in wait on the same lock; listeners are then notified
                // while the lock is still held.
                task.lock.notifyAll();
                task.notifyListeners();
            }
        }
    }

    /**
     * 将这个任务标记为成功完成并设置结果；任务已完成时忽略。
     * @param result 返回结果
     */
    public void setResult(final TResult result) {
        CompletableTask<TResult> task = this.task;
        synchronized (task.lock) {
            if (!task.complete) {
                task.complete = true;
                task.result = result;
                task.lock.notifyAll();
                task.notifyListeners();
            }
        }
    }
}
