/*
 * Runs submitted Runnables on a shared cached thread pool reached through
 * SingletonHolder.instance. Every worker thread comes from NamedThreadFactory, which names it and
 * attaches LoggingExceptionHandler, so an uncaught exception is written to the info log instead of
 * going to the default handler. If the pool has been shut down, execute replaces it with a fresh
 * one before submitting.
 */
package tts;

import util.StringUtils2;

import util.log.LogUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class AsyncExecutor {
    public ExecutorService service;

    /**
     * The nested holder class is initialized on first access, so the single instance is created
     * lazily.
     */
    public static final class SingletonHolder {
        public static final AsyncExecutor instance = new AsyncExecutor();
    }

    public AsyncExecutor() {
        ThreadFactory namedThreadFactory = new NamedThreadFactory();
        this.service = Executors.newCachedThreadPool(namedThreadFactory);
    }

    public final void execute(Runnable runnable) {
        if (this.service.isShutdown()) {
            ThreadFactory namedThreadFactory = new NamedThreadFactory();
            this.service = Executors.newCachedThreadPool(namedThreadFactory);
        }
        this.service.execute(runnable);
    }

    public static final class LoggingExceptionHandler implements Thread.UncaughtExceptionHandler {
        @Override
        public final void uncaughtException(Thread thread, Throwable th) {
            StringBuilder sb = StringUtils2.newStringBuilder("UncaughtException Thread.name = ");
            sb.append(thread.getName());
            sb.append(", e = ");
            sb.append(th.getMessage());
            LogUtil.logInfo(sb.toString());
        }
    }

    public static final class NamedThreadFactory implements ThreadFactory {
        @Override
        public final Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable);
            // All worker threads get the same name, so logs cannot tell them apart by name.
            thread.setName("ThreadFactory");
            thread.setUncaughtExceptionHandler(new LoggingExceptionHandler());
            return thread;
        }
    }
}
