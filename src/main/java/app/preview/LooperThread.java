/*
 * Publishes the Handler of its own Looper through readyLatch: getHandler waits until run has
 * created the handler, and quitLooper ends the loop and clears it.
 */
package app.preview;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import app.log.LogUtils;

import java.util.concurrent.CountDownLatch;

/**
 * 带消息循环的后台线程
 *
 */
public final class LooperThread extends Thread {
    public Handler handler;

    public final CountDownLatch readyLatch = new CountDownLatch(1);

    public LooperThread(String name) {
        super(name);
    }

    public final void quitLooper() {
        if (handler != null) {
            LogUtils.logDebug("close");
            handler.getLooper().quit();
            handler = null;
        }
    }

    /**
     * Blocks until the thread has been started and run has counted readyLatch down. It returns
     * null on interrupt, and also at once after quitLooper; callers treat null as failure.
     */
    public final Handler getHandler() {
        try {
            readyLatch.await();
        } catch (InterruptedException e) {
            LogUtils.logInfo("getHandler exception: " + e.getMessage());
            return null;
        }

        return handler;
    }

    @Override
    public final void run() {
        Looper.prepare();
        if (Looper.myLooper() == null) {
            return;
        }

        handler = new Handler(Looper.myLooper(), new MessageCallback());
        readyLatch.countDown();
        Looper.loop();
    }

    /**
     * Acts only on what 1 messages that carry a Runnable in obj. Runnables sent with post never
     * reach this callback, because Handler runs a message's own callback first. Returning true
     * marks every other message as handled.
     */
    public static final class MessageCallback implements Handler.Callback {
        @Override
        public final boolean handleMessage(@NonNull Message msg) {
            if (msg.what == 1) {
                if (msg.obj instanceof Runnable) {
                    ((Runnable)msg.obj).run();
                }
            }
            return true;
        }
    }
}
