/*
 * Keeps one lazily created timer in Holder. Its main-thread handler, on each message, sets
 * RUNNING, gives the listener the ms since startTime and reposts itself one second later, so the
 * ticks repeat about every second.
 */
package com.huawei.hms.videoeditor.ui.common.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * The editor's one playback timer: once started it tells its listener every second how long it
 * has been running.
 */
public final class PlaybackTimer {
    public enum State {
        INIT, RUNNING
    }

    public interface Listener {
        default void onTick(long elapsed) {
        }
    }

    public static final class Holder {
        public static final PlaybackTimer INSTANCE = new PlaybackTimer();
    }

    public State state = State.INIT;

    /**
     * Set when the instance is built, so elapsed time counts from then unless reassigned.
     */
    public long startTime = System.currentTimeMillis();

    public Listener listener;

    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            synchronized (PlaybackTimer.this) {
                state = State.RUNNING;
                if (listener != null) {
                    listener.onTick(System.currentTimeMillis() - startTime);
                }
                sendEmptyMessageDelayed(0, 1000L);
            }
        }
    };
}
