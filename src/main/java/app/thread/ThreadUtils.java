package app.thread;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs tasks on the main thread.
 */
public final class ThreadUtils {

    public static final class Scheduler {

        public static final Scheduler main = new Scheduler(new Handler(Looper.getMainLooper()));

        private final Handler handler;

        private Scheduler(Handler handler) {
            this.handler = handler;
        }

        /** posts the task; with now set, runs it at once when already on the main thread */
        public void execute(Runnable task, boolean now) {
            if (now && Looper.myLooper() == Looper.getMainLooper()) {
                task.run();
            } else {
                handler.post(task);
            }
        }
    }
}
