/*
 * Runs one HTTP request as a Runnable on a worker thread: it executes the event through the
 * executor, then hands either the response or a failure-specific error code to the callback. A
 * DelayTracker times each stage. The static block registers the rules that pair marked points into
 * named delays, and logFinish reads those delays back. Whatever the outcome, the finally block
 * restores thread priority, records the status code, logs a summary, removes the event id from the
 * shared runningTasks map and tells any registered RequestHandler to finish. Two static pools and
 * the running-task map are shared by every task.
 */
package app.http.task;

import androidx.annotation.NonNull;

import com.huawei.hms.audioeditor.common.network.http.ability.component.exception.NetworkException;
import com.huawei.hms.audioeditor.common.network.http.ability.component.exception.ParameterException;
import com.huawei.hms.audioeditor.common.network.http.ability.component.exception.a_2;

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

import app.http.RequestParams;
import app.http2.CacheHttpExecutor;
import app.http2.HttpExecutor;
import util.Casts;
import util.StringUtils2;
import app.util.CacheHolder;
import app.util.DelayTracker;
import app.util.HandlerRegistry;
import app.util.RequestHandler;
import util.log.LogUtil;

public final class HttpTask<E extends BaseEvent, R extends BaseResponse> implements Runnable {
    public static final ThreadPoolExecutor netPool;
    public static final ThreadPoolExecutor cachePool;
    /**
     * Keyed by event id; run removes its own entry in finally, whatever the outcome.
     */
    public static final ConcurrentHashMap runningTasks;
    /**
     * Stays -1 unless set from outside; it is only read by logFinish as waitNum.
     */
    public int waitCount = -1;

    public int poolId;
    /**
     * Set at the start of run from the thread that actually executes the task.
     */
    public long threadId;
    public int threadPriority;
    public final E request;
    public final HttpExecutor transport;
    public final EventSink<E, R> callback;
    /**
     * One tracker per task; marks are recorded by point name and read back by the rule names
     * registered in the static block.
     */
    public final DelayTracker timer;

    static {
        // Clamps to 2..4 threads, for example 8 processors gives min(7,4)=4, and 2 processors
        // gives min(1,4)=1, raised to 2.
        int corePoolSize = Math.max(2, Math.min(Runtime.getRuntime().availableProcessors() - 1, 4));
        // With an unbounded LinkedBlockingQueue, ThreadPoolExecutor only adds threads above the
        // core size when the queue refuses a task, so this pool runs at most corePoolSize threads.
        netPool = new ThreadPoolExecutor(corePoolSize, corePoolSize * 2, 30L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(), new NamedThreadFactory(false));
        // Fixed size; the zero keep-alive does not affect core threads, which do not time out by
        // default.
        cachePool = new ThreadPoolExecutor(corePoolSize, corePoolSize, 0L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(), new NamedThreadFactory(true));
        runningTasks = new ConcurrentHashMap<>();
        // Each delay is measured between a start point and an end point.
        DelayTracker.addRule("wait_in_q_dely", "begn_send_poit", "pop_queu_poit");
        // The rules chain, each end point being the next rule's start, so queue wait, request
        // conversion, receive, message conversion and callback cover the task end to end.
        DelayTracker.addRule("req_cnvt_dely", "pop_queu_poit", "fin_req_cnvt_poit");
        DelayTracker.addRule("recv_dely", "fin_req_cnvt_poit", "recv_resp_poit");
        DelayTracker.addRule("msg_cnvt_dely", "recv_resp_poit", "fin_msg_cnvt");
        DelayTracker.addRule("cbk_proc_dely", "fin_msg_cnvt", "fin_cbk_poit");
        // These three split the transport phase and only yield a value when those http points were
        // marked during execution.
        DelayTracker.addRule("http_conn_dely", "http_begn_conn_poit", "http_end_conn_poit");
        DelayTracker.addRule("http_send_dely", "http_end_conn_poit", "http_end_send_poit");
        DelayTracker.addRule("http_recv_dely", "http_end_send_poit", "recv_resp_poit");
    }

    /**
     * Builds one summary line; when response is null, size, result and code fall back to -1, false
     * and "-1".
     */
    public final void logFinish(R response) {
        StringBuilder builder = new StringBuilder();
        E event = this.request;

        builder.append("fin-if:")
                .append(event.getIdentifier())
                .append(", id:")
                .append(this.timer.instanceId)
                .append(", size:")
                .append(response != null ? response.timestamp : -1L)
                .append(", from:")
                .append(event.type)
                .append(", group:default, result:")
                .append(response != null && response.isSuccess())
                .append(", code:")
                .append(response == null ? "-1" : response.getErrorCode())
                .append(", poolId:")
                .append(this.poolId)
                .append(", tid:")
                .append(this.threadId)
                .append(", tPry:")
                .append(this.threadPriority)
                .append(", waitNum:")
                .append(this.waitCount)
                .append(", waitDelay:")
                .append(this.timer.getElapsed("wait_in_q_dely"))
                .append(", reqConvertDelay:")
                .append(this.timer.getElapsed("req_cnvt_dely"))
                .append(", recvDelay:")
                .append(this.timer.getElapsed("recv_dely"));

        // logFinish treats a value of -1 or less as absent, so the connection, send and receive
        // parts appear in the log only when their points were marked.
        long delay = this.timer.getElapsed("http_conn_dely");
        if (delay > -1L) {
            builder.append(", httpConnDelay:").append(delay);
        }

        delay = this.timer.getElapsed("http_send_dely");
        if (delay > -1L) {
            builder.append(", httpSendDelay:").append(delay);
        }

        delay = this.timer.getElapsed("http_recv_dely");
        if (delay > -1L) {
            builder.append(", httpRecvDelay:").append(delay);
        }

        builder.append(", respConvertDelay:").append(this.timer.getElapsed("msg_cnvt_dely")).append(", callbackDelay:").append(this.timer.getElapsed("cbk_proc_dely"));
        LogUtil.logWarn(builder.toString());
    }

    /**
     * Copies the "HTTP Status-Code" header value into the event's extras, for example an Integer
     * 404 becomes "HttpCode" -> "404". A null request, executor or header store logs an error
     * instead.
     */
    public final void setHttpCode() {
        E request = this.request;
        if (request != null) {
            HttpExecutor httpExecutor = this.transport;
            if (httpExecutor != null) {
                RequestParams params = httpExecutor.headerStore;
                if (params != null) {
                    // castIfInstance is used so a missing or non-Integer value yields null. Null
                    // becomes "", and the check below then leaves extras untouched.
                    Integer status = (Integer) Casts.castIfInstance(Integer.class, params.get("HTTP Status-Code"));
                    String httpCode = (status == null) ? "" : String.valueOf(status);
                    if (httpCode.length() != 0 && !"".equals(httpCode.trim())) {
                        // extras is created lazily, only when there is a code to store.
                        if (request.extras == null) {
                            request.extras = new HashMap();
                        }
                        request.extras.put("HttpCode", httpCode);
                        return;
                    }
                    return;
                }
            }
        }
        LogUtil.logError("setHttpCodeToEvent params error!");
    }

    @Override
    public final void run() {
        ConcurrentHashMap map = runningTasks;
        HttpExecutor transport = this.transport;
        EventSink<E, R> callback = this.callback;
        DelayTracker timer = this.timer;
        // Marks the end of queue waiting, closing wait_in_q_dely and opening req_cnvt_dely.
        timer.mark("pop_queu_poit");
        E event = this.request;
        // The current priority is saved so finally can restore it, because pool threads are reused
        // by later tasks.
        int previousPriority = android.os.Process.getThreadPriority(android.os.Process.myTid());
        if (event.type == 1001) {
            // Only type 1001 events raise the thread priority; in Android, negative values are
            // more favourable than the default 0.
            android.os.Process.setThreadPriority(-2);
        }
        // The holder carries the event as the lookup key for HandlerRegistry; the same lookup is
        // repeated in each catch and in finally.
        CacheHolder holder = new CacheHolder(0);
        holder.source = event;
        Thread currentThread = Thread.currentThread();
        this.threadPriority = currentThread.getPriority();
        this.threadId = currentThread.getId();
        RequestHandler httpHandler = HandlerRegistry.instance.findHandler(holder);
        if (httpHandler != null) {
            httpHandler.start();
        }
        BaseResponse result = null;
        String eventId = event.eventId;
        // Attaches the tracker to the event before execute runs.
        event.info = timer;
        try {
            result = transport.execute(event);
            RequestParams params = transport.headerStore;
            if (params != null) {
                // Runs before the response is delivered, so an exception thrown here goes to the
                // catch blocks and replaces the success callback.
                params.checkAborted();
            }
            this.setHttpCode();
            ((ResultCallback) callback).sendResponse(event, result);
        } catch (NetworkException e) {
            LogUtil.logInfo("NetworkException " + eventId);
            this.setHttpCode();
            HandlerRegistry registry = HandlerRegistry.instance;
            httpHandler = registry.findHandler(holder);
            if (httpHandler != null) {
                httpHandler.onException();
            }

            // The network failure's own code is forwarded unchanged to the callback.
            int errorCode = e.getCode();
            ((ResultCallback) callback).send(event, errorCode);
        } catch (ParameterException e) {
            LogUtil.logException("ParameterException " + eventId, e);
            this.setHttpCode();
            HandlerRegistry registry = HandlerRegistry.instance;
            httpHandler = registry.findHandler(holder);
            if (httpHandler != null) {
                httpHandler.onParameterError();
            }

            ((ResultCallback) callback).send(event, 900012);
        } catch (a_2 e) {
            // For this exception the handler's onAbort runs and an error is logged, but no
            // callback is sent.
            this.setHttpCode();
            HandlerRegistry registry = HandlerRegistry.instance;
            httpHandler = registry.findHandler(holder);
            if (httpHandler != null) {
                httpHandler.onAbort();
            }

            LogUtil.logError(new StringBuilder("Http-AbortRuntimeException ").append(eventId).append(" aborted.").toString());
        } catch (SocketTimeoutException e) {
            // This catch must stay ahead of IOException because SocketTimeoutException is a
            // subclass of it; if they were reversed, timeouts would report 900000 instead of
            // 900004.
            LogUtil.logException("Http-TimeOutException " + eventId, e);
            this.setHttpCode();
            HandlerRegistry registry = HandlerRegistry.instance;
            httpHandler = registry.findHandler(holder);
            if (httpHandler != null) {
                httpHandler.onTimeout();
            }

            ((ResultCallback) callback).send(event, 900004);
        } catch (SSLProtocolException e) {
            // SSLProtocolException is also an IOException subclass, so it too must come before
            // that catch.
            LogUtil.logException("Https-SSLProtocolException " + eventId, e);
            this.setHttpCode();
            HandlerRegistry registry = HandlerRegistry.instance;
            httpHandler = registry.findHandler(holder);
            if (httpHandler != null) {
                httpHandler.onSslError();
            }

            ((ResultCallback) callback).send(event, 900000);
        } catch (IOException e) {
            LogUtil.logException("Http-IOException " + eventId, e);
            this.setHttpCode();
            HandlerRegistry registry = HandlerRegistry.instance;
            httpHandler = registry.findHandler(holder);
            if (httpHandler != null) {
                httpHandler.onIoError();
            }

            ((ResultCallback) callback).send(event, 900000);
        } catch (Exception e) {
            // Any other Exception, including runtime ones, reports -2.
            LogUtil.logException("Http-Exception " + eventId, e);
            this.setHttpCode();
            HandlerRegistry registry = HandlerRegistry.instance;
            httpHandler = registry.findHandler(holder);
            if (httpHandler != null) {
                httpHandler.onException();
            }

            ((ResultCallback) callback).send(event, -2);
        } catch (Throwable e) {
            // Throwable also catches Errors, so even those produce a -2 callback rather than
            // escaping to the pool's uncaught-exception logger.
            LogUtil.logException("Http-Throwable " + eventId, e);
            this.setHttpCode();
            HandlerRegistry registry = HandlerRegistry.instance;
            httpHandler = registry.findHandler(holder);
            if (httpHandler != null) {
                httpHandler.onThrowable();
            }

            ((ResultCallback) callback).send(event, -2);
        } finally {
            // Restores the priority saved before the request, with the same type check that raised
            // it.
            if (event.type == 1001) {
                android.os.Process.setThreadPriority(previousPriority);
            }
            this.setHttpCode();
            // Marks after the callback so cbk_proc_dely covers it; logFinish must come after this
            // mark to see that delay.
            timer.mark("fin_cbk_poit");
            // result is still null when any catch ran, so the log shows the null-response
            // defaults.
            this.logFinish((R) result);
            map.remove(eventId);
            RequestParams headers = transport.headerStore;
            holder.source = event;
            // finish is signalled last, after logging and map removal, whatever the outcome.
            httpHandler = HandlerRegistry.instance.findHandler(holder);
            if (httpHandler != null) {
                httpHandler.finish();
            }
        }

    }

    /**
     * Each task gets a fresh DelayTracker; the request and callback casts are unchecked.
     */
    public HttpTask(BaseEvent request, CacheHttpExecutor transport, EventHandler<E, R> callback) {
        this.request = (E) request;
        this.transport = transport;
        this.callback = (EventSink<E, R>) (EventSink) callback;
        this.timer = new DelayTracker(0);
    }

    public static final class NamedThreadFactory implements ThreadFactory {
        /**
         * Starts at 1 per factory, so threads are named like pa-net-1, pa-net-2 and so on.
         */
        public final AtomicInteger threadCount = new AtomicInteger(1);
        public final String namePrefix;

        @Override
        public final Thread newThread(@NonNull Runnable runnable) {
            StringBuilder builder = new StringBuilder().append(namePrefix);
            String threadName = builder.append(threadCount.getAndIncrement()).toString();
            Thread thread = new Thread(runnable, threadName);

            // Forces pool threads to be non-daemon even if the creating thread was a daemon.
            if (thread.isDaemon()) {
                thread.setDaemon(false);
            }

            // Each thread gets its own logger for exceptions thrown by tasks run through it.
            thread.setUncaughtExceptionHandler(new UncaughtExceptionLogger());
            return thread;
        }

        public NamedThreadFactory(boolean isCacheThread) {
            // The prefix is "pa-cache-" for the cache pool and "pa-net-" otherwise.
            this.namePrefix = StringUtils2.newBuilder("pa-").append(isCacheThread ? "cache-" : "net-").toString();
        }
    }

    public static final class UncaughtExceptionLogger implements Thread.UncaughtExceptionHandler {
        @Override
        public final void uncaughtException(Thread thread, Throwable throwable) {
            // The log message names the failing thread, and the throwable is passed along to be
            // logged with it.
            StringBuilder sb = StringUtils2.newBuilder("ThreadPool found uncaught exception: ").append(thread.getName());
            LogUtil.logException(sb.toString(), throwable);
        }
    }
}
