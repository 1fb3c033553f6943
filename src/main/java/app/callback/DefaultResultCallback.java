package app.callback;

/**
 * 回调基类
 */
public abstract class DefaultResultCallback<T> implements ResultCallback<T> {

}
