/*
 * Process-wide singleton that offers a main-thread executor, together with pool sizes derived from
 * the processor count.
 */
package tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class TaskExecutors {
    public static final int CORE_POOL_SIZE;
    public static final TaskExecutors INSTANCE;
    public static final int MAX_POOL_SIZE;
    public final MainThreadExecutor mainThreadExecutor = new MainThreadExecutor();

    static {
        TaskExecutors taskExecutors = new TaskExecutors();
        INSTANCE = taskExecutors;
        int availableProcessors = Runtime.getRuntime().availableProcessors();
        // With 4 processors, for example, the core size is 5 and the maximum is 9.
        CORE_POOL_SIZE = availableProcessors + 1;
        MAX_POOL_SIZE = (availableProcessors * 2) + 1;
    }

    public static final class MainThreadExecutor implements Executor {
        @Override // java.util.concurrent.Executor
        public final void execute(Runnable runnable) {
            // A new Handler bound to the main looper on each call, so the runnable always runs
            // later on the main thread, even when execute is called from it.
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
