package app.net2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The network kit's background executors: one for the IP sorting, one for the ranking's records.
 */
public final class TaskExecutors {
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    public static final ExecutorService worker = Executors.newSingleThreadExecutor();
}
