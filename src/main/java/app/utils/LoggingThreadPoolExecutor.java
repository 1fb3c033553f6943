/*
 * A ThreadPoolExecutor that logs the failures of submitted tasks once they finish. Worker threads
 * come from a NamedThreadFactory, and afterExecute checks each completed FutureTask, logging
 * cancellations as warnings and other failures with a full stack trace, prefixed by the group
 * name.
 */
package app.utils;

import app.log.LogUtils;
import util.StringUtils2;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

@SuppressWarnings("unchecked")
public final class LoggingThreadPoolExecutor extends ThreadPoolExecutor {

    public final String groupName;

    public LoggingThreadPoolExecutor(int corePoolSize, int maximumPoolSize,
                                     TimeUnit unit, LinkedBlockingQueue workQueue,
                                     NamedThreadFactory threadFactory
    ) {
        // The keep-alive is fixed at 30, measured in whatever unit the caller passes.
        super(corePoolSize, maximumPoolSize, 30, unit, workQueue, threadFactory);
        this.groupName = null;
    }

    // Tasks passed to submit() keep their failure inside the FutureTask; fetch and log it here.
    @Override
    public final void afterExecute(Runnable r, Throwable t1) {
        StringBuilder builder;
        String name = "";
        StringBuilder tmpStringBuilder = StringUtils2.newBuilder("GROUP_THREAD_POOLS:");
        tmpStringBuilder.append(this.groupName);
        name = tmpStringBuilder.toString();
        String strMsg = "";
        // Only FutureTask wrappers are checked; a plain Runnable run through execute() that throws
        // arrives as t1 and is left to the thread's uncaught-exception handler.
        if (t1 == null && r instanceof FutureTask) {
            Throwable e = null;
            // The task has already finished when afterExecute runs, so get() returns or throws at
            // once without blocking.
            try {
                ((FutureTask) r).get();
            } catch (CancellationException ce) {
                e = ce;
                builder = new StringBuilder();
                strMsg = builder.append(name).append(":").append(e).toString();
                LogUtils.logWarn(strMsg);
            } catch (ExecutionException ee) {
                // Unwrapping gives the exception the task itself threw, so the log shows its trace
                // rather than the wrapper's.
                e = ee.getCause();
                if (e != null) {
                    if ((e instanceof CancellationException)) {
                        builder = new StringBuilder();
                        strMsg = builder.append(name).append(":").append(e).toString();
                        LogUtils.logWarn(strMsg);
                    } else {
                        StringUtils2.appendAndLog(StringUtils2.joinBuilder(name, ":"), ExecutorHelper.getStackTrace(e));
                    }

                }
            } catch (InterruptedException ie) {
                // Restores the interrupt flag that get() cleared, so the worker thread still sees
                // the interruption.
                Thread.currentThread().interrupt();
            } catch (Throwable throwable) {
                // Any other failure from get() is logged the same way: a warning for cancellation,
                // a stack trace otherwise.
                e = throwable;
                if ((e instanceof CancellationException)) {
                    builder = new StringBuilder();
                    strMsg = builder.append(name).append(":").append(e).toString();
                    LogUtils.logWarn(strMsg);
                } else {
                    StringUtils2.appendAndLog(StringUtils2.joinBuilder(name, ":"), ExecutorHelper.getStackTrace(e));
                }

            }
        }
    }
}
