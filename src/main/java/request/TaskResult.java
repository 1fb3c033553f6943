package request;

/**
 * A file task's result: its status code, the task it ran and the response it got.
 */
public class TaskResult<T> extends RequestResult {
    public final int code;
    public Object request;
    public T response;

    public TaskResult(int code) {
        this.code = code;
    }
}
