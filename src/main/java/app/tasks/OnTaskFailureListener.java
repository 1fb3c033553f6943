/*
 * Listener receiving the exception of a failed task.
 */
package app.tasks;

/** 失败回调 */
public interface OnTaskFailureListener {

    void onFailure(Exception e);
}
