/*
 * Provides three shared executors, each a pool of at most one thread with a bounded queue, so
 * tasks on one executor run one at a time in submit order. execute wraps each task so its
 * exceptions are swallowed, and it drops tasks the pool rejects. Threads are named from a
 * per-factory prefix, the factory number and a running thread count.
 */
package analytics.report;


import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class TaskExecutor {
    public static final TaskExecutor primaryPool;

    public static final TaskExecutor secondaryPool;

    public static final TaskExecutor tertiaryPool;

    public final ThreadPoolExecutor executor;

    static {
        // Two unkept instances are created first, so the kept pools get factory numbers 3, 4 and
        // 5.
        new TaskExecutor();
        new TaskExecutor();
        primaryPool = new TaskExecutor();
        secondaryPool = new TaskExecutor();
        tertiaryPool = new TaskExecutor();
    }

    public TaskExecutor() {
        LinkedBlockingQueue<Runnable> linkedBlockingQueue = new LinkedBlockingQueue<>(5000);
        // Core size 0 and maximum 1 with a 5000-slot queue: one thread starts on demand, idles out
        // after 60 seconds, and a full queue rejects the task.
        this.executor = new ThreadPoolExecutor(0, 1, 60000L, TimeUnit.MILLISECONDS, linkedBlockingQueue, new NamedThreadFactory());
    }

    /**
     * A task that is rejected, because the queue is full or the pool is shut down, is dropped
     * without notice.
     */
    public final void execute(Task task) {
        try {
            this.executor.execute(new SafeRunnable(task));
        } catch (RejectedExecutionException e) {
        }
    }

    public static final class NamedThreadFactory implements ThreadFactory {
        public static final AtomicInteger poolNumber = new AtomicInteger(1);
        public final AtomicInteger threadNumber = new AtomicInteger(1);
        public final ThreadGroup group;
        public final String namePrefix;

        public NamedThreadFactory() {
            SecurityManager securityManager = System.getSecurityManager();
            this.group = securityManager != null ? securityManager.getThreadGroup() : Thread.currentThread().getThreadGroup();
            // The factory numbered 3 gives a prefix ending in "-3", so its first thread name ends
            // in "-31".
            this.namePrefix = new StringBuilder("FormalHASDK-base-").append(poolNumber.getAndIncrement()).toString();
        }

        @Override
        public final Thread newThread(Runnable runnable) {
            String name = new StringBuilder().append(this.namePrefix).append(this.threadNumber.getAndIncrement()).toString();
            // Stack size 0 leaves the stack size to the VM.
            return new Thread(this.group, runnable, name, 0L);
        }
    }

    // runs the task and swallows any exception it throws
    public static final class SafeRunnable implements Runnable {
        public final Runnable task;

        public SafeRunnable(Runnable task) {
            this.task = task;
        }

        @Override
        public final void run() {
            // A null task does nothing; only Exception is caught, so Errors still propagate.
            Runnable task = this.task;
            if (task != null) {
                try {
                    task.run();
                } catch (Exception e) {
                }
            }
        }
    }
}
