package task;

/**
 * An asynchronous operation that completes with a result or an exception.
 */
public abstract class Task<TResult> {
}
