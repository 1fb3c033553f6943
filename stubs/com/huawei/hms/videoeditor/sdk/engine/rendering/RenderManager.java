// Stand-in for the HMS Video Editor SDK's render thread: a handler thread that the app posts GL-side
// work to (effect releases). Nothing is drawn here.
package com.huawei.hms.videoeditor.sdk.engine.rendering;

import android.os.Handler;
import android.os.HandlerThread;

public class RenderManager {
    public static final class RenderHandler extends Handler {
        public RenderHandler(HandlerThread thread) {
            super(thread.getLooper());
        }
    }

    private HandlerThread thread;
    private RenderHandler handler;

    public final synchronized RenderHandler getHandler() {
        if (handler == null) {
            thread = new HandlerThread("RenderThread");
            thread.start();
            handler = new RenderHandler(thread);
        }
        return handler;
    }

    public final synchronized Thread.State getState() {
        return thread == null ? Thread.State.NEW : thread.getState();
    }

    public final synchronized void release() {
        if (thread != null) {
            thread.quitSafely();
            thread = null;
            handler = null;
        }
    }
}
