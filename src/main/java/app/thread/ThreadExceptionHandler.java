package app.thread;

import app.log.LogUtils;

/**
 * Logs an exception that escapes a pool thread, with the thread's name.
 */
public final class ThreadExceptionHandler implements Thread.UncaughtExceptionHandler {
    public final int kind;

    public ThreadExceptionHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        LogUtils.logError("ThreadPool found uncaught exception: " + thread.getName(), throwable);
    }
}
