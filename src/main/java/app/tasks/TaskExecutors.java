/*
 * Groups a background thread pool and a main-thread executor, shared through DEFAULT; pool sizes
 * and the main-thread executor come from tasks.TaskExecutors. DirectExecutor runs each command on
 * the calling thread.
 */
package app.tasks;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TaskExecutors {
    public static final TaskExecutors DEFAULT = new TaskExecutors();
    public final ThreadPoolExecutor backgroundExecutor;
    public final tasks.TaskExecutors.MainThreadExecutor mainExecutor;

    public TaskExecutors() {
        // With the unbounded LinkedBlockingQueue, work beyond the core threads waits in the queue
        // instead of starting more threads; idle threads, core ones included, end after one
        // second.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(tasks.TaskExecutors.CORE_POOL_SIZE, tasks.TaskExecutors.MAX_POOL_SIZE,
                1L, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        // Allow our background executor to grow and shrink according to the work load.
        executor.allowCoreThreadTimeOut(true);
        backgroundExecutor = executor;
        new DirectExecutor();
        mainExecutor = tasks.TaskExecutors.INSTANCE.mainThreadExecutor;
    }

    public static final class DirectExecutor implements Executor {
        // 直接使用，同步化
        @Override
        public final void execute(Runnable command) {
            command.run();
        }
    }
}
