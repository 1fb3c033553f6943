/*
 * Creates one shared TaskExecutor when the class is first initialized.
 */
package app.media3;

public final class ExecutorHolder {
    public static final TaskExecutor executor;

    static {
        Runtime.getRuntime().availableProcessors();
        executor = new TaskExecutor();
    }
}
