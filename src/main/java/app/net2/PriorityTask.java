package app.net2;

/**
 * A unit of kit work with a scheduling priority.
 */
public class PriorityTask {
    public final int priority;

    public PriorityTask(int priority) {
        this.priority = priority;
    }
}
