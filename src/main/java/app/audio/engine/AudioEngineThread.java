/*
 * Runs a Looper on its own thread and gives out a Handler bound to it. getHandler blocks on a
 * one-shot latch until run() has created that handler, so the thread must be started before
 * getHandler is called. Messages with what 1 whose obj is a Runnable are run on this thread. Every
 * message is reported as handled.
 */
package app.audio.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import app.audio4.AudioUtils;

import java.util.concurrent.CountDownLatch;

public final class AudioEngineThread extends Thread {

    public Handler handler;
    public final CountDownLatch readyLatch = new CountDownLatch(1);

    public AudioEngineThread() {
        super("AudioEngineThread");
    }

    /**
     * Returns null when interrupted while waiting on the latch.
     */
    public final Handler getHandler() {
        try {
            this.readyLatch.await();
            return this.handler;
        } catch (InterruptedException e) {
            AudioUtils.newStringBuilder("getHandler exception: ").append(e.getMessage());
            return null;
        }
    }

    @Override
    public final void run() {
        Looper.prepare();
        if (Looper.myLooper() == null) {
            return;
        }
        this.handler = new Handler(Looper.myLooper(), new MessageCallback());
        // The latch is counted down only after handler is assigned, so any caller released from
        // getHandler reads the handler that was set.
        this.readyLatch.countDown();
        Looper.loop();
    }

    public static final class MessageCallback implements Handler.Callback {
        @Override
        public final boolean handleMessage(@NonNull Message message) {
            if (message.what == 1) {
                Object message_obj = message.obj;
                if (message_obj instanceof Runnable) {
                    ((Runnable) message_obj).run();
                }
            }
            return true;
        }
    }
}
