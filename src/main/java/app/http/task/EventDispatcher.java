/*
 * Submits a request event to a thread pool and routes the outcome back through an EventHandler.
 * dispatch packs the event, an executor built from the concrete handler's buildTask, and a
 * ResultHandler into an HttpTask. It registers the task, picks a pool by event type and submits
 * it. ResultHandler then turns the response into outListener.onSuccess or doError. Both dispatch
 * and ResultHandler cast this to NetworkTaskHandler, so the concrete dispatcher has to be one.
 */
package app.http.task;

import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.utils.ExecutorHelper;
import app.utils.LoggingThreadPoolExecutor;
import app.utils.NamedThreadFactory;

import app.http2.CacheHttpExecutor;
import app.net.request.NetworkTaskHandler;
import app.network.NetworkMonitor;
import app.net.ApiResponse;
import com.welsalia.base.arch.list.ListUtils;
import util.log.LogUtil;

/**
 * 请求结果调度器
 * 支持同步和异步两种方式调度请求结果
 *
 */
public abstract class EventDispatcher<Event extends BaseEvent, Response extends BaseResponse> {
    public final void dispatch(Event event) {
        if (event == null) {
            getName();
            LogUtil.logError("event is null.");
            return;
        }
        // The cast throws ClassCastException unless the concrete dispatcher is a
        // NetworkTaskHandler, which supplies buildTask, doError and outListener.
        NetworkTaskHandler taskHandler = ((NetworkTaskHandler) this);
        ResultHandler resultHandler = new ResultHandler();
        // Set before any send, so every later callback uses the event's threading choice,
        // including the offline and rejected paths below. Async posts to the main looper; sync
        // calls back on the current thread.
        resultHandler.async = event.isAsync;//设置注入线程为同步还是异步
        //这里把请求体传递进去，接收响应回来，并且处理
        HttpTask httpTask = new HttpTask<>(event, new CacheHttpExecutor(taskHandler.buildTask(event)), resultHandler);
        // Offline events fail fast with code -4 and are never registered or submitted. Type 1001
        // events skip this check.
        if (!NetworkMonitor.isConnected() && event.type != 1001) {
            LogUtil.logError("net work is not conn!");
            resultHandler.send(event, -4);
            return;
        }
        // Registered under eventId before submission, so the entry exists by the time a pool
        // thread can start the task.
        HttpTask.runningTasks.put(event.eventId, httpTask);
        LogUtil.logWarn("syn-if:" + event.getIdentifier()
                + ", id:" + httpTask.timer.instanceId + ", from:" + event.type);
        //记录开始发送的时间点
        httpTask.timer.mark("begn_send_poit");
        //根据消息来源选择线程池
        ThreadPoolExecutor threadPool;
        if (event.type == 1001) {
            threadPool = HttpTask.cachePool;
        } else if (!ListUtils.isEmpty((String) null)) {
            int cpuNums = ExecutorHelper.POOL_SIZE;
            synchronized (ExecutorHelper.LOCK) {
                threadPool = (ThreadPoolExecutor) ExecutorHelper.CACHE.get(null);
                if (null == threadPool) {
                    threadPool = new LoggingThreadPoolExecutor(cpuNums, cpuNums, TimeUnit.SECONDS, new LinkedBlockingQueue(), new NamedThreadFactory(5));
                    threadPool.allowCoreThreadTimeOut(true);
                    ExecutorHelper.CACHE.put(null, threadPool);
                }
            }
        } else {
            threadPool = HttpTask.netPool;
        }
        //记录线程池的hash值和等待中的任务队列长度
        httpTask.poolId = threadPool.hashCode();
        // Read before submit, so it counts only the tasks already waiting ahead of this one; 3
        // means three queued tasks.
        httpTask.waitCount = threadPool.getQueue().size();
        try {
            Future<?> future = threadPool.submit(httpTask);
            if (future.isCancelled()) {
                LogUtil.logError("submit task,  Future is cancelled");
            }
        } catch (RejectedExecutionException re) {
            // A rejected submit is reported as code -2 through the same handler, so the caller's
            // error path runs as for a failed request.
            LogUtil.logInfo("gotoSubmit Rejected!");
            EventSink callback = httpTask.callback;
            BaseEvent request = httpTask.request;
            ((EventHandler) callback).send(request, -2);
        }
    }

    public abstract String getName();

    /**
     * 成功和失败都会走到这里
     */
    public final class ResultHandler extends EventHandler<Event, Response> {
        @Override
        public void onCompleted(Event event, Response response) {
            getName();
            LogUtil.logWarn("doCompleted with response");
            if (response == null) {
                LogUtil.logError("isIntercept, invalid response, it is null");
            } else {
                LogUtil.logWarn("isIntercept, no interceptor, continue response");
            }
            if (response instanceof ApiResponse) {
                ApiResponse ar = (ApiResponse) response;
            }
            NetworkTaskHandler taskHandler = (NetworkTaskHandler) EventDispatcher.this;
            // -2 stays when the response is null or its error code is not an integer. "401" gives
            // 401, while "E1" or null makes parseInt throw, which leaves -2.
            int code = -2;
            if (response == null) {
                taskHandler.doError(event, -2, "innerResponse is null");
            } else if (response.isSuccess()) {
                ResultListener listener = taskHandler.outListener;
                taskHandler.getName();
                // A successful response with no outListener is only logged; nothing else is
                // notified.
                if (listener == null) {
                    LogUtil.logError("doCompletedWithResponse,outListener is null");
                } else {
                    LogUtil.logWarn("doCompletedWithResponse success");
                    listener.onSuccess(event, response);
                }
            } else {
                String errorCode = response.getErrorCode();
                try {
                    code = Integer.parseInt(errorCode);
                } catch (Exception ignored) {
                }
                taskHandler.doError(event, code, response.getErrorMessage());
            }
        }

        @Override
        public void onError(Event event, int code) {
            getName();
            LogUtil.logError("doError,errorCode is :" + code);
            // An error code arrives without text, so doError gets an empty message.
            String errorMsg = "";
            ((NetworkTaskHandler) EventDispatcher.this).doError(event, code, errorMsg);
        }
    }
}
