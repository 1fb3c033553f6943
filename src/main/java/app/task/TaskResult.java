package app.task;

/**
 * The outcome of an open or store-jump attempt: its type, an error code and the plan taken.
 */
public final class TaskResult {

    public final int type;
    public final int code;
    public final String plan;

    public TaskResult(int type) {
        this(type, 0, null);
    }

    public TaskResult(int type, int code, String plan) {
        this.type = type;
        this.code = code;
        this.plan = plan;
    }

    public int getType() {
        return type;
    }
}
