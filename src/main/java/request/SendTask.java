/*
 * Runs one dispatched request on a pool thread and reports the outcome through a MessageHandler.
 * The static block creates the shared netPool and cachePool and registers the DelayTracker rules
 * that logFinished reads. The pools and the tasks map are shared by every SendTask. run marks
 * timings, raises priority for type 1001, executes the RequestWrapper and maps each exception type
 * to an error code. Its finally block restores priority, logs the timings, removes the task from
 * tasks and notifies the SendListener.
 */
package request;

import android.os.Process;

import androidx.annotation.NonNull;

import com.huawei.hms.videoeditor.common.network.http.ability.component.exception.ParameterException;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.SSLProtocolException;

import app.util.DelayTracker;
import core.RequestWrapper;
import core.SendListener;
import core.SendMonitor;
import app.log.LogUtils;
import util.StringUtils2;
import tracking.MonitorBridge;
import util.Casts;

public final class SendTask<E extends InnerEvent, R extends InnerResponse> implements Runnable {
    public final E event;
    public final RequestWrapper request;
    public final ResponseSink<E, R> callback;
    public final DelayTracker timer;
    /**
     * Set by dispatch from the chosen executor and used only in the finish log.
     */
    public int poolId;
    /**
     * Queue length seen at submit; it stays -1 until dispatch sets it.
     */
    public int waitNum = -1;
    /**
     * Filled in by run from the executing thread, for the finish log.
     */
    public long threadId;
    public int threadPriority;

    // Thread Pool Process
    public final static ThreadPoolExecutor netPool;
    /**
     * Fixed pool of netPoolSize threads for type 1001 events. Core size equals maximum size, so
     * its threads are kept.
     */
    public final static ThreadPoolExecutor cachePool;

    /**
     * Maps requestId to the pending or running SendTask. dispatch writes to it and pool threads
     * remove from it, so it needs a concurrent map.
     */
    public final static ConcurrentHashMap tasks = new ConcurrentHashMap();

    static {
        int cores = Runtime.getRuntime().availableProcessors();

        // network pool
        int minPoolSize = 2;
        // netPoolSize = max(2, min(cores - 1, 4)): 8 cores give 4, 3 cores give 2, and a single
        // core also gives 2.
        int defaultPoolSize = Math.min(cores - 1, 4);
        int netPoolSize = Math.max(minPoolSize, defaultPoolSize);
        // With an unbounded LinkedBlockingQueue a ThreadPoolExecutor adds threads only up to its
        // core size, and further tasks wait in the queue.
        netPool = new ThreadPoolExecutor(
                netPoolSize,
                netPoolSize * 2,
                30L,
                TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(),
                new NamedThreadFactory(false)
        );

        // cache pool
        cachePool = new ThreadPoolExecutor(
                netPoolSize,
                netPoolSize,
                0L,
                TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(),
                new NamedThreadFactory(true)
        );

        // Each rule names the interval between two marks. The chain begn_send_poit, pop_queu_poit,
        // fin_req_cnvt_poit, recv_resp_poit, fin_msg_cnvt, fin_cbk_poit spans one request from
        // dispatch to the end of run, and the http rules split the network part. logFinished looks
        // these names up, so a rename must change both sides.
        DelayTracker.addRule("wait_in_q_dely", "begn_send_poit", "pop_queu_poit");
        DelayTracker.addRule("req_cnvt_dely", "pop_queu_poit", "fin_req_cnvt_poit");
        DelayTracker.addRule("recv_dely", "fin_req_cnvt_poit", "recv_resp_poit");
        DelayTracker.addRule("msg_cnvt_dely", "recv_resp_poit", "fin_msg_cnvt");
        DelayTracker.addRule("cbk_proc_dely", "fin_msg_cnvt", "fin_cbk_poit");
        DelayTracker.addRule("http_conn_dely", "http_begn_conn_poit", "http_end_conn_poit");
        DelayTracker.addRule("http_send_dely", "http_end_conn_poit", "http_end_send_poit");
        DelayTracker.addRule("http_recv_dely", "http_end_send_poit", "recv_resp_poit");
    }

    /**
     * The tracker is created here, so dispatch can mark begn_send_poit on it before submitting.
     */
    public SendTask(InnerEvent event, RequestWrapper request, RequestDispatcher.DispatchHandler callback) {
        this.event = (E) event;
        this.request = request;
        this.callback = callback;
        timer = new DelayTracker(0);
    }

    @Override
    public final void run() {
        SendTask<E, R> rTask = this;
        ConcurrentHashMap tasks = SendTask.tasks;
        RequestWrapper request = rTask.request;
        ResponseSink<E, R> callback = rTask.callback;
        DelayTracker timer = rTask.timer;
        // Ends the queue-wait interval that dispatch started.
        timer.mark("pop_queu_poit");
        E event = rTask.event;
        // The raised priority is restored when the task ends, so later tasks on the pooled thread
        // don't keep it.
        int previousPriority = Process.getThreadPriority(Process.myTid());
        if (event.eventType == 1001) {
            Process.setThreadPriority(Process.THREAD_PRIORITY_FOREGROUND);
        }
        MonitorBridge monitor = new MonitorBridge(3);
        monitor.payload = event;
        Thread currentThread = Thread.currentThread();
        // Thread priority and id are recorded only for logFinished.
        rTask.threadPriority = currentThread.getPriority();
        rTask.threadId = currentThread.getId();
        SendListener onSend = SendMonitor.INSTANCE.getListener(monitor);
        if (onSend != null) {
            onSend.onBegin();
        }
        String actionExt = event.requestId;
        // Gives code running under request.execute access to this task's tracker.
        event.timer = timer;
        // Stays null when execute fails, so logFinished prints size -1 and code -1.
        InnerResponse innerResponse = null;

        try {
            innerResponse = request.execute(event);
            DefaultConfig params = (DefaultConfig) request.params;
            if (null != params) {
                // An exception from checkAborted skips sendResult and goes to the matching catch
                // branch.
                params.checkAborted();
            }
            setHttpCode();
            ((MessageHandler) callback).sendResult(event, innerResponse);
        } catch (ParameterException e) {
            LogUtils.logError("ParameterException " + actionExt, e);
            setHttpCode();
            onSend = SendMonitor.INSTANCE.getListener(monitor);
            if (onSend != null) {
                onSend.onParameterError();
            }
            ((MessageHandler) callback).sendCode(event, 900012);
        } catch (com.huawei.hms.videoeditor.common.network.http.ability.component.exception.a_2 e) {
            // This branch sends no code through the handler, so the listener gets neither a result
            // nor an error for this exception type.
            setHttpCode();
            onSend = SendMonitor.INSTANCE.getListener(monitor);
            if (onSend != null) {
                onSend.onAbort();
            }

            LogUtils.logWarn("Http-AbortRuntimeException " + actionExt + " aborted.");
        } catch (SocketTimeoutException e) {
            // SocketTimeoutException and SSLProtocolException are IOException subclasses, so their
            // catches must stay above the IOException one. A timeout maps to 900004, while SSL and
            // other IO failures share 900000.
            LogUtils.logError("Http-TimeOutException " + actionExt, e);
            setHttpCode();
            onSend = SendMonitor.INSTANCE.getListener(monitor);
            if (onSend != null) {
                onSend.onTimeout();
            }
            ((MessageHandler) callback).sendCode(event, 900004);
        } catch (SSLProtocolException e) {
            LogUtils.logError("Https-SSLProtocolException " + actionExt, e);
            setHttpCode();
            onSend = SendMonitor.INSTANCE.getListener(monitor);
            if (onSend != null) {
                onSend.onSslError();
            }
            ((MessageHandler) callback).sendCode(event, 900000);
        } catch (IOException e) {
            LogUtils.logError("Http-IOException " + actionExt, e);
            setHttpCode();
            onSend = SendMonitor.INSTANCE.getListener(monitor);
            if (onSend != null) {
                onSend.onIoError();
            }
            ((MessageHandler) callback).sendCode(event, 900000);
        } catch (Exception e) {
            // Any other Exception, and after it any Throwable, is reported as -2.
            LogUtils.logError("Http-Exception " + actionExt, e);
            setHttpCode();
            onSend = SendMonitor.INSTANCE.getListener(monitor);
            if (onSend != null) {
                onSend.onException();
            }
            ((MessageHandler) callback).sendCode(event, -2);
        } catch (Throwable e) {
            LogUtils.logError("Http-Throwable " + actionExt, e);
            setHttpCode();
            onSend = SendMonitor.INSTANCE.getListener(monitor);
            if (onSend != null) {
                onSend.onThrowable();
            }
            ((MessageHandler) callback).sendCode(event, -2);
        } finally {
            if (event.eventType == 1001) {
                Process.setThreadPriority(previousPriority);
            }
            // Runs on every path, so extras always get the code when params hold one; writing the
            // same key again gives the same value.
            setHttpCode();
            // Closes the cbk_proc_dely interval.
            timer.mark("fin_cbk_poit");
            logFinished((R) innerResponse);
            // Drops the entry that dispatch added to the shared map.
            tasks.remove(actionExt);
            DefaultConfig params = (DefaultConfig) request.params;
            monitor.payload = event;
            onSend = SendMonitor.INSTANCE.getListener(monitor);
            if (onSend != null) {
                onSend.onFinish();
            }
        }
    }

    /**
     * Builds one debug line. A null response prints size -1, result false and code -1. poolId and
     * waitNum come from dispatch, and tid and tPry come from run.
     */
    public final void logFinished(R response) {
        StringBuilder finLog = new StringBuilder();
        finLog.append("fin-if:").append(event.getTag()).append(", id:").append(timer.instanceId).append
                (", size:").append(response != null ? response.size : -1).append(", from:").append
                (event.eventType).append(", group:").append("default").
                append(", result:").append(response != null && response.isSuccess()).append
                        (", code:").append(response == null ? "-1" : response.getCode()).
                append(", poolId:").append(poolId).append(", tid:").append(threadId).append
                        (", tPry:").append(threadPriority).
                append(", waitNum:").append(waitNum);

        finLog.append(", waitDelay:").append(timer.getElapsed("wait_in_q_dely"));
        finLog.append(", reqConvertDelay:").append(timer.getElapsed("req_cnvt_dely"));
        finLog.append(", recvDelay:").append(timer.getElapsed("recv_dely"));

        // The http delays are appended only when getElapsed returns more than -1; the other delays
        // are always printed.
        long conn = timer.getElapsed("http_conn_dely");
        if (conn > -1) {
            finLog.append(", httpConnDelay:").append(conn);
        }

        long send = timer.getElapsed("http_send_dely");
        if (send > -1) {
            finLog.append(", httpSendDelay:").append(send);
        }

        long recv = timer.getElapsed("http_recv_dely");
        if (recv > -1) {
            finLog.append(", httpRecvDelay:").append(recv);
        }

        finLog.append(", respConvertDelay:").append(timer.getElapsed("msg_cnvt_dely"));
        finLog.append(", callbackDelay:").append(timer.getElapsed("cbk_proc_dely"));

        LogUtils.logDebug(finLog.toString());
    }

    /**
     * Names each thread with the prefix plus a per-factory counter that starts at 1, forces it to
     * be non-daemon and installs UncaughtHandler.
     */
    public static final class NamedThreadFactory implements ThreadFactory {

        public final String namePrefix;
        public final AtomicInteger counter = new AtomicInteger(1);

        /**
         * true selects the cache- part for cachePool and false the net- part for netPool, each
         * placed after "pa-".
         */
        public NamedThreadFactory(boolean cache) {
            String prefix = cache ? "cache-" : "net-";
            namePrefix = StringUtils2.newBuilder("pa-").append(prefix).toString();
        }

        @Override
        public final Thread newThread(@NonNull Runnable job) {
            StringBuilder tag = new StringBuilder().append(namePrefix);
            String name = tag.append(counter.getAndIncrement()).toString();
            Thread th = new Thread(job, name);
            if (th.isDaemon()) {
                th.setDaemon(false);
            }
            th.setUncaughtExceptionHandler(new UncaughtHandler());
            return th;
        }
    }

    /**
     * Logs the thread name and the throwable for any exception that escapes a pool thread.
     */
    public static final class UncaughtHandler implements Thread.UncaughtExceptionHandler {

        @Override
        public final void uncaughtException(Thread t, Throwable e) {
            LogUtils.logError(StringUtils2.newBuilder("ThreadPool found uncaught exception: ").append(t.getName()).toString(), e);
        }
    }

    /**
     * Copies the params' "HTTP Status-Code" into event.extras["HttpCode"] as a string. Integer 200
     * stores "200", while a missing or non-Integer value gives an empty string and stores nothing.
     */
    public final void setHttpCode() {
        // Called from every branch of run, so it returns early when the event, request or params
        // are missing.
        if (null == event || null == request || null == request.params) {
            LogUtils.logWarn("setHttpCodeToEvent params error!");
            return;
        }
        DefaultConfig params = (DefaultConfig) request.params;
        Integer httpCode = (Integer) Casts.castIfInstance(Integer.class, params.get("HTTP Status-Code"));
        String strHttpCode = String.valueOf(httpCode == null ? "" : httpCode);
        boolean isNotEmpty = strHttpCode.length() != 0 && !"".equals(strHttpCode.trim());
        if (isNotEmpty) {
            if (null == event.extras) {
                event.extras = new HashMap<>();
            }
            event.extras.put("HttpCode", strHttpCode);
        }
    }
}
