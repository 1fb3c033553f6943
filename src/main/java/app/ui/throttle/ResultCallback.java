/*
 * Declares a callback that receives an int code and a typed result.
 */
package app.ui.throttle;

public interface ResultCallback<T> {
    void onResult(int i, T t);
}
