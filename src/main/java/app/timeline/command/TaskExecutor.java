/*
 * Holds one shared static thread pool and a lazily created singleton instance.
 */
package app.timeline.command;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TaskExecutor {
    public static final class InstanceHolder {
        public static final TaskExecutor instance;

        static {
            TaskExecutor executor;
            executor = new TaskExecutor();
            instance = executor;
        }

    }

    /**
     * Because the deque is unbounded, the pool never starts more than its 20 core threads, and
     * extra tasks just wait in the queue.
     */
    public static final ThreadPoolExecutor pool = new ThreadPoolExecutor(
            20,
            Integer.MAX_VALUE,
            10L,
            TimeUnit.SECONDS,
            new LinkedBlockingDeque<Runnable>()
    );
}
