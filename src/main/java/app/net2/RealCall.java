/*
 * Runs one request synchronously through an assembled interceptor chain while a watchdog enforces
 * an overall call timeout. The constructor picks a per-call event tracker, or the no-op listener
 * for web sockets. It also creates the retry interceptor that shares this call's CallRecord and
 * reads core_call_timeout, in milliseconds, into the CallTimeout. execute registers the timeout in
 * the shared list ordered by deadline, selects the channel and builds the chain. On success or
 * failure it records the outcome in the CallRecord, the request monitor and the event listener.
 * The success path and each failure it catches call timeout.exit.
 */
package app.net2;

import com.huawei.hms.framework.common.hianalytics.HianalyticsHelper;
import com.huawei.hms.network.exception.NetworkInternalExceptionImpl;
import com.huawei.hms.network.exception.NetworkTimeoutExceptionImpl;
import com.huawei.hms.network.httpclient.Interceptor;
import com.huawei.hms.network.httpclient.RequestFinishedInfo;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.ResponseBody;
import com.huawei.hms.network.httpclient.websocket.WebSocket;
import com.huawei.hms.network.inner.api.InterceptorNetworkService;
import com.huawei.hms.network.inner.api.NetworkKitInnerImpl;
import com.huawei.hms.network.inner.api.NetworkService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import util.Failures;

/** A single call that runs a request through the interceptor chain while tracking its timeout and events. */
public final class RealCall {
    /** The application's original request. */
    public final NetworkBridge.RequestImpl requestParams;

    public final WebSocket webSocket;

    public final HttpClient client;

    /** Record of this call's channel, request, response or failure. */
    public final CallRecord requestInfo = new CallRecord();

    /** Event listener of this call; the shared no-op listener for web sockets. */
    public final CallEventListener exchange;

    public final RetryInterceptor retryRecovery;

    public final CallTimeout timeout;

    public RequestFinishedInfo finishedInfo;

    public RealCall(HttpClient client, NetworkBridge.RequestImpl requestParams, WebSocket webSocket) {
        this.client = client;
        this.requestParams = requestParams;
        this.webSocket = webSocket;

        if (webSocket == null) {
            CallEventTracker.Factory factory = client.eventListenerFactory;
            // Call ids come from a static counter through getAndIncrement, so each non-web-socket
            // call gets its own id.
            this.exchange = new CallEventTracker(CallEventTracker.Factory.nextCallId.getAndIncrement(), factory.delegate);
        } else {
            this.exchange = CallEventListener.NONE;
        }
        this.retryRecovery = new RetryInterceptor(this.requestInfo, this.client);

        timeout = new CallTimeout(this);
        // The option is read as milliseconds, so 5000 becomes 5,000,000,000 ns. A value of 0
        // leaves timeoutNanos at 0, which execute treats as no timeout, and a negative value is
        // rejected here.
        long timeoutAmount = this.requestParams.getOptions().getLong("core_call_timeout");
        TimeUnit timeoutUnit = TimeUnit.MILLISECONDS;
        if (timeoutAmount < 0) throw new IllegalArgumentException("timeout < 0: " + timeoutAmount);
        if (timeoutUnit == null) throw new IllegalArgumentException("unit == null");
        timeout.timeoutNanos = timeoutUnit.toNanos(timeoutAmount);
    }

    /**
     * Copies the retry interceptor's finished info into the CallRecord. When that info is a
     * FinishedInfoImpl, the response or exception is attached to it, and results of any other type
     * leave it unchanged. With no tracker yet, the record's finished info is set to null.
     */
    public final <T> void recordResult(T result) {
        if (retryRecovery.tracker == null) {
            finishedInfo = null;
        } else {
            finishedInfo = retryRecovery.tracker.getFinishedInfo();
            if (finishedInfo instanceof FinishedInfoImpl) {
                FinishedInfoImpl requestFinishedInfo = (FinishedInfoImpl) finishedInfo;
                if (result instanceof Response) {
                    requestFinishedInfo.response = (Response) result;
                } else if (result instanceof Exception) {
                    requestFinishedInfo.exception = (Exception) result;
                }
            }
        }
        requestInfo.finishedInfo = finishedInfo;
    }


    /**
     * Runs the request through the interceptor chain on the current thread.
     *
     * @return the response of the chain
     * @throws IOException when the chain fails or the call times out
     */
    public final Response<ResponseBody> execute() throws IOException {
        exchange.callStart();

        // A CallTimeout still marked as queued means an earlier execute never exited, so reusing
        // this call is refused.
        if (timeout.inQueue) {
            throw new IllegalStateException("Unbalanced enter/exit");
        }
        long timeoutNanos = timeout.timeoutNanos;
        if (timeoutNanos != 0) {
            timeout.inQueue = true;
            // Insert into the watchdog queue, which is ordered by remaining time.
            synchronized (WatchdogTimeout.class) {
                // The head is a sentinel node. The first timed call that finds no head creates it
                // and starts a watchdog thread.
                if (WatchdogTimeout.head == null) {
                    WatchdogTimeout.head = new WatchdogTimeout();
                    new WatchdogTimeout.WatchdogThread().start();
                }
                long now = System.nanoTime();
                if (timeoutNanos == 0) {
                    throw new AssertionError();
                }
                timeout.timeoutAt = timeoutNanos + now;
                long remaining = timeout.timeoutAt - now;
                WatchdogTimeout previous = WatchdogTimeout.head;
                WatchdogTimeout next;
                // Walks to the first node with more remaining time than this call, keeping the
                // list sorted by deadline, and ties go after existing nodes. With nodes due in 2 s
                // and 8 s and a 5 s timeout, the call is linked between them.
                while (true) {
                    next = previous.next;
                    if (next == null || remaining < next.timeoutAt - now) {
                        break;
                    }
                    previous = next;
                }
                timeout.next = next;
                previous.next = timeout;
                // Only a new first node changes the earliest deadline, so waiters on the class
                // monitor are woken just in that case.
                if (previous == WatchdogTimeout.head) {
                    WatchdogTimeout.class.notifyAll();
                }
            }
        }

        String channel;
        try {
            // If channel selection fails, the timeout is still exited so its node does not stay in
            // the watchdog list.
            channel = client.selectCallFactory(requestParams).getChannel();
        } catch (Throwable selectFailure) {
            timeout.exit();
            throw selectFailure;
        }
        requestInfo.channel = channel;
        requestInfo.setRequest(requestParams);
        client.requestMonitor.beginRequest(requestInfo);

        // This check comes after beginRequest, so endRequest is called to balance the monitor
        // before failing.
        if (client.trustManager == null || client.sslSocketFactory == null) {
            timeout.exit();
            client.requestMonitor.endRequest(requestInfo);
            throw Failures.of("The trustManager or sslSocketFactory of httpClient is null");
        }
        exchange.prepareStart();

        exchange.requestReady(requestParams);

        // Works on fresh copies so that adding service and built-in interceptors does not change
        // the client's own lists.
        List<Interceptor> interceptors = new ArrayList<Interceptor>(Collections.unmodifiableList(client.interceptors));
        List<Interceptor> networkInterceptors =
                new ArrayList<Interceptor>(Collections.unmodifiableList(client.networkInterceptors));

        List<NetworkService> serviceList = NetworkKitInnerImpl.getInstance().getAll();
        for (NetworkService service : serviceList) {
            if (service instanceof InterceptorNetworkService) {
                InterceptorNetworkService interceptorNetworkService =
                        (InterceptorNetworkService) service;
                boolean isNetworkInterceptor = interceptorNetworkService.isNetworkInterceptor();
                Interceptor interceptor = interceptorNetworkService.getInterceptor();
                if (isNetworkInterceptor) {
                    networkInterceptors.add(interceptor);
                } else {
                    interceptors.add(interceptor);
                }
            }
        }
        // Order of the chain: application and service interceptors, then retry, then the bridge
        // and default network interceptors (web sockets skip these two), then network
        // interceptors. The server call interceptor is always last.
        interceptors.add(retryRecovery);
        if (webSocket == null) {
            interceptors.add(new RequestBridgeInterceptor(client.bridgeSettings));
            interceptors.add(new DefaultNetworkInterceptor());
        }
        interceptors.addAll(networkInterceptors);
        interceptors.add(new ServerCallInterceptor(webSocket));
        // The chain starts at index 0 of the assembled list, with no previous result.
        NetworkBridge.ChainImpl chain = new NetworkBridge.ChainImpl(new ResultCallback(client, requestInfo, interceptors, exchange, 0, null));

        try {
            Response<ResponseBody> executeResult = chain.proceed(requestParams);
            recordResult(executeResult);
            requestInfo.setResponse(executeResult);
            client.requestMonitor.endRequest(requestInfo);
            exchange.callEnd(executeResult);
            timeout.exit();
            return executeResult;
        } catch (Throwable throwable) {
            IOException ioException;
            // Non-IO throwables, including runtime errors from interceptors, are wrapped so
            // callers only ever see an IOException, and they are also reported as a crash. The
            // wrapper is NetworkInternalExceptionImpl when NetworkBridge.isSupported(4) holds.
            if (!(throwable instanceof IOException)) {
                String message = throwable.getMessage();
                if (NetworkBridge.isSupported(4)) {
                    ioException = new NetworkInternalExceptionImpl(message, throwable);
                } else {
                    ioException = new IOException(message, throwable);
                }
                timeout.exit();
                HianalyticsHelper.getInstance().reportException(throwable, "crash");
            } else {
                ioException = (IOException) throwable;
                // A true result from exit is treated as the call having timed out. The I/O failure
                // is then rewrapped as a Timeout exception, with the original as its cause.
                if (timeout.exit()) {
                    ioException =
                            NetworkBridge.isSupported(4)
                                    ? new NetworkTimeoutExceptionImpl("Timeout", ioException)
                                    : new IOException("Timeout", ioException);
                }
            }
            // The record, the monitor and the listener all receive the same final exception,
            // including any Timeout wrapper.
            recordResult(ioException);
            requestInfo.exception = ioException;
            client.requestMonitor.endRequest(requestInfo);
            exchange.callFailed(ioException);
            throw ioException;
        }
    }
}
