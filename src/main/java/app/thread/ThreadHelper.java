package app.thread;

import android.os.Handler;
import android.os.Looper;

/**
 * Holds the main thread's handler, for tasks that must run there.
 */
public final class ThreadHelper {
    private static final ThreadHelper INSTANCE = new ThreadHelper();

    public final Handler handler = new Handler(Looper.getMainLooper());

    public static ThreadHelper get() {
        return INSTANCE;
    }
}
