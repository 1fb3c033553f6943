// Stand-in for the APM monitor SDK: the background handler its start-up work is posted to.
package core;

import android.os.Handler;
import android.os.HandlerThread;

public final class HandlerHolder {
    private static Handler handler;

    public static synchronized Handler getHandler() {
        if (handler == null) {
            HandlerThread thread = new HandlerThread("apm-monitor");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        return handler;
    }
}
