/*
 * Holds a shared thread pool sized from the processor count, and a helper that logs a throwable's
 * message and returns its stack trace as text.
 */
package app.utils;

import app.log.LogUtils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

@Deprecated
public final class ExecutorHelper {

    /**
     * Clamps processors minus one into the range 2 to 4: 8 cores give 4, and 2 cores give 2.
     */
    public static final int POOL_SIZE = Math.max(2,Math.min(Runtime.getRuntime().availableProcessors() - 1,4));
    /**
     * With an unbounded queue, tasks wait once the core threads are busy instead of growing the
     * pool toward the maximum.
     */
    public static final ThreadPoolExecutor EXECUTOR = new ThreadPoolExecutor(POOL_SIZE,
            (Runtime.getRuntime().availableProcessors() * 2 + 1),
            30L, TimeUnit.SECONDS,
            new LinkedBlockingQueue());

    public static final HashMap CACHE = new HashMap();

    public static final Object LOCK = new Object();

    public static String getStackTrace(Throwable throwable) {

        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        try {
            LogUtils.logInfo(throwable.getMessage()+"");
            throwable.printStackTrace(pw);
            pw.flush();
            return sw.toString();
        } finally {
            pw.close();
        }
    }
}
