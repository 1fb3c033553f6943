/*
 * Success listener that receives the task's typed result.
 */
package app.tasks;

/** 成功回调 */
public interface TaskCallback<TResult> extends OnTaskSuccessListener<TResult> {

    void onSuccess(TResult result);
}
