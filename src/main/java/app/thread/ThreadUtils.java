package app.thread;

import android.os.Looper;

import app.utils.NamedThreadFactory;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs tasks off the main thread (ChainTask hands its worker modes here when called on the main thread; the main
 * thread's own handler is ThreadHelper's).
 */
public final class ThreadUtils {

    public static final class Scheduler {

        public static final Scheduler main = new Scheduler(Executors.newCachedThreadPool(new NamedThreadFactory(1)));

        private final ExecutorService executor;

        private Scheduler(ExecutorService executor) {
            this.executor = executor;
        }

        /** hands the task to a worker; with now set, runs it at once when already off the main thread */
        public void execute(Runnable task, boolean now) {
            if (now && Looper.myLooper() != Looper.getMainLooper()) {
                task.run();
            } else {
                executor.execute(task);
            }
        }

        public void executeNow(Runnable task) {
            execute(task, true);
        }
    }
}
