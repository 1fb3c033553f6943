/*
 * Sends an event on a background pool and turns the outcome into callbacks on the concrete
 * CallbackRequest. dispatch builds a DispatchHandler and a SendTask, records the task in
 * SendTask.tasks, picks an executor by eventType and submits the task. SendTask.run later reports
 * back through that handler. DispatchHandler then either calls the listener's onCompleted or
 * routes the failure to reportError.
 */
package request;

import java.util.HashMap;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.request.CallbackRequest;
import com.welsalia.base.arch.list.ListUtils;
import app.network.NetworkMonitor;
import app.media3.Marker;
import core.RequestWrapper;
import core.SendMonitor;
import app.utils.ExecutorHelper;
import app.utils.LoggingThreadPoolExecutor;
import app.utils.NamedThreadFactory;
import app.log.LogUtils;

/**
 * Base for request classes. dispatch and DispatchHandler cast this to CallbackRequest, so every
 * subclass must also be one.
 */
public abstract class RequestDispatcher<Event extends InnerEvent, Response extends InnerResponse> {

    /**
     * A null event is only logged, and no callback fires for it.
     */
    public final void dispatch(Event event) {
        if (event == null) {
            getTag();
            LogUtils.logWarn("event is null.");
            return;
        }
        CallbackRequest net= (CallbackRequest) this;
        DispatchHandler handler = new DispatchHandler();
        handler.syncMode = event.ready;// 默认是同步 ：即：就绪的
        SendTask<Event, Response> rTask = new SendTask<>(event, new RequestWrapper(net.createResponse(event)), handler);

        boolean isConnected = NetworkMonitor.isConnected();

        // When offline and the type is not 1001, the task is never registered or submitted, and
        // the handler reports -4.
        if (!isConnected && (event.eventType != 1001)) {
            LogUtils.logWarn("net work is not conn!");
            handler.sendCode(event, -4);
        } else {
            // Keyed by requestId; SendTask.run removes the entry in its finally block.
            SendTask.tasks.put(event.requestId, rTask);
            if (event.eventType != 1001) {
                SendMonitor.INSTANCE.getClass();
            }
            LogUtils.logDebug("syn-if:" + event.getTag() + ", id:" + rTask.timer.instanceId + ", from:" +
                    event.eventType);
            // Start mark of the wait_in_q_dely rule; SendTask.run sets the matching pop_queu_poit
            // when a pool thread picks the task up.
            rTask.timer.mark("begn_send_poit");
            ThreadPoolExecutor executor;
            // Type 1001 events go to the fixed-size cache pool; other events normally go to
            // netPool.
            if (event.eventType == 1001) {
                executor = SendTask.cachePool;
            } else if (!ListUtils.isEmpty((String) null)) {
                int poolSize = ExecutorHelper.POOL_SIZE;
                synchronized (ExecutorHelper.LOCK) {
                    HashMap pools = ExecutorHelper.CACHE;
                    executor = (ThreadPoolExecutor) pools.get(null);
                    if (executor == null) {
                        LoggingThreadPoolExecutor pool = new LoggingThreadPoolExecutor(poolSize, poolSize,
                                TimeUnit.SECONDS, new LinkedBlockingQueue<>(), new NamedThreadFactory(5));
                        pool.allowCoreThreadTimeOut(true);
                        pools.put(null, pool);
                        executor = pool;
                    }
                }
            } else {
                executor = SendTask.netPool;
            }

            // poolId and waitNum, the queue length before this submit, are printed by
            // SendTask.logFinished.
            rTask.poolId = executor.hashCode();
            rTask.waitNum = executor.getQueue().size();
            try {
                Future<?> future = executor.submit(rTask);
                if (future.isCancelled()) {
                    LogUtils.logWarn("submit task, " + " Future is cancelled");
                }
            } catch (RejectedExecutionException e) {
                // The executor refused the task, so the failure is reported as -2 and the task
                // does not run.
                LogUtils.logInfo("gotoSubmit Rejected!");
                handler.sendCode(rTask.event, -2);
            }
        }
    }

    /**
     * Tag supplied by each subclass.
     */
    public abstract String getTag();

    /**
     * An inner class, so it can reach the enclosing dispatcher, which it casts to CallbackRequest
     * to report outcomes.
     */
    public final class DispatchHandler extends MessageHandler<Event, Response> {

        @Override
        public final void onError(Event event, int errorCode) {
            RequestDispatcher<Event, Response> dispatcher = RequestDispatcher.this;
            dispatcher.getTag();
            LogUtils.logWarn("doError," + "errorCode is :" + errorCode);
            CallbackRequest net= (CallbackRequest) dispatcher;
            net.reportError(event, errorCode, "");
        }

        @Override
        public final void onCompleted(Event event, Response data) {
            RequestDispatcher<Event, Response> dispatcher = RequestDispatcher.this;
            dispatcher.getTag();
            LogUtils.logDebug("doCompleted with response");
            if (data == null) {
                // 服务端返回的数据为空
                LogUtils.logWarn("isIntercept, " + "invalid response, it is null");
            } else {
                LogUtils.logDebug("isIntercept, " + "no interceptor, " + "continue response");
            }
            if (data instanceof Marker) {
                Marker marker = (Marker) data;
            }
            CallbackRequest net= (CallbackRequest) dispatcher;
            if (data == null) {
                net.reportError(event, -2, "innerResponse is null");
                return;
            }
            if (data.isSuccess()) {
                RequestCallback<Event, Response> outListener = ((CallbackRequest<Event, Response>) net).listener;
                net.getTag();
                if (outListener == null) {
                    LogUtils.logWarn("doCompletedWithResponse,outListener is null");
                } else {
                    LogUtils.logDebug("doCompletedWithResponse success");
                    outListener.onCompleted(event, data);
                }
            } else {
                // "404" gives 404, while null or "abc" make parseInt throw and leave the default
                // -2.
                String code = data.getCode();
                int errorCode = -2;
                try {
                    errorCode = Integer.parseInt(code);
                } catch (Exception ignore) {
                }
                net.reportError(event, errorCode, data.getMessage());
            }
        }
    }
}
