/*
 * Listener called with the task once it has finished.
 */
package app.tasks;

import task.Task;

/** 任务结束监听 */
public interface OnTaskCompleteListener<TResult> {

    void onComplete(Task task);
}
