/*
 * Callback with three outcomes: a typed result, an ErrorInfo, or cancellation.
 */
package app.callback;

public interface ResultCallback<T> {

    /**
     * success callback
     */
    void onSuccess(T obj);

    /**
     * fail callback
     */
    void onError(ErrorInfo errorInfo);

    void onCancel();

}
