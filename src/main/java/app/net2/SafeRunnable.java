/*
 * Wraps a task so that any Throwable it throws, Errors included, is logged and reported as a crash
 * instead of propagating out of run.
 */
package app.net2;

import com.huawei.hms.framework.common.Logger;
import com.huawei.hms.framework.common.hianalytics.HianalyticsHelper;

public final class SafeRunnable implements Runnable {
    public final Runnable task;

    public SafeRunnable(Runnable runnable) {
        task = runnable;
    }

    @Override
    public final void run() {
        try {
            task.run();
        } catch (Throwable th) {
            Logger.e("ai", "train task exception!", th);
            HianalyticsHelper.getInstance().reportException(th, "crash");
        }
    }
}
