// Stand-in for the Network Kit's background executor (the kit is not served).
package app.net2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadManager {
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static final class Holder {
        public static final ThreadManager instance = new ThreadManager();
    }

    /** runs a task, logging what it throws */
    public static class TaskWrapper implements Runnable {
        public final Runnable task;

        public TaskWrapper(Runnable task) {
            this.task = task;
        }

        @Override
        public void run() {
            try {
                task.run();
            } catch (RuntimeException e) {
                com.huawei.hms.framework.common.Logger.e("ThreadManager", "task exception!", e);
            }
        }
    }
}
