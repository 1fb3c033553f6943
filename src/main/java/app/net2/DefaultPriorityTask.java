package app.net2;

/**
 * The default priority task.
 *
 */
public final class DefaultPriorityTask extends PriorityTask {

    /**
     * Creates a default priority task
     */
    public DefaultPriorityTask() {
        // Always passes 0 to the PriorityTask constructor.
        super(0);
    }
}
