package app.tasks;

/**
 * Hears the result of a task that succeeded.
 */
public interface OnTaskSuccessListener<TResult> {
    void onSuccess(TResult result);
}
