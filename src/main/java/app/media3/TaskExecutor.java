/*
 * Runs posted Runnables on one shared thread pool. Because its queue is an unbounded
 * LinkedBlockingDeque, the pool never grows past its 20 core threads, and extra tasks wait in the
 * queue.
 */
package app.media3;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TaskExecutor {
    public static final ThreadPoolExecutor EXECUTOR = new ThreadPoolExecutor(20, Integer.MAX_VALUE, 10L, TimeUnit.SECONDS,
            new LinkedBlockingDeque<>());

    public static final class SingletonHolder {
        public static final TaskExecutor INSTANCE = new TaskExecutor();
    }

    public static void post(Runnable runnable) {
        ThreadPoolExecutor executor = EXECUTOR;
        // EXECUTOR is assigned during class initialisation, so this check guards only against
        // reading it before that assignment.
        if (executor != null) {
            executor.execute(runnable);
        }
    }
}
