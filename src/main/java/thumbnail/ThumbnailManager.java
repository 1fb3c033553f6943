/*
 * Keeps one Session per video path, pairing an extractor that fills the session's frame list with
 * ThumbnailWorkers that are woken whenever frames arrive. startRequest replaces any session for
 * the same path and starts a worker for the caller. It then sets up an extractor with its own
 * handler thread and lets checkCache either replay cached frames or queue extraction.
 * removeRequest and releaseAll tear sessions down by stopping extractors and quitting worker
 * threads, and releaseAll also empties the shared pool's task lists. sessions is a plain HashMap
 * with no locking here.
 */
package thumbnail;

import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import app.analytics.ErrorEvent;
import app.overlay.ImageCallback;
import app.log.LogUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ThumbnailManager {

    public static final Object LOCK = new Object();

    /**
     * Maps a video path to its current session; startRequest overwrites entries and removeRequest
     * or releaseAll removes them.
     */
    public final HashMap<String, Session> sessions = new HashMap<>();

    /**
     * Source of request ids; each startRequest increments it first, so ids run "1", "2" and so on.
     */
    public long requestCounter = 0;

    /**
     * Returns the request handle even when setup fails. If the cache folder is missing or an I/O
     * error occurs, the listener gets onError and the request is removed again.
     */
    public final Request2 startRequest(String videoPath, HashMap<String, Object> param, ThumbnailRequest context, ImageCallback listener) {
        Session session = new Session(0);
        // An existing session for the same path is replaced in the map and released.
        Session previous = sessions.put(videoPath, session);
        if (previous != null) {
            previous.released = true;
            if (previous.extractor != null) {
                previous.extractor.stop();
            }
            for (Request2 oldRequest : previous.requests) {
                oldRequest.worker.stop();
            }
        }
        session.extractor = new ThumbnailExtractor();
        // param is changed in place: a positive space_frame overwrites its space_time. The
        // extraction below is driven by the separate map built from requestContext.
        ThumbnailExtractor.convertFrameToTime(param);

        // 创建 Request
        Request2 request = new Request2();
        requestCounter++;
        request.id = requestCounter + "";
        request.worker = new ThumbnailWorker();
        session.requests.add(request);
        // The worker's handler exists before extraction starts, so notifyFrame calls from the
        // listener find a handler to post to.
        request.worker.start(session, context, listener);

        {
            // Extraction always covers 0 to -1 at an interval of 100, with the caller's width and
            // height and no bitmap decoding.
            ThumbnailRequest requestContext = new ThumbnailRequest();
            requestContext.startTime = 0;
            requestContext.endTime = -1;
            requestContext.intervalMs = 100;
            requestContext.height = context.height;
            requestContext.width = context.width;
            requestContext.decodeBitmap = false;

            ThumbnailExtractor extractor = new ThumbnailExtractor();
            session.extractor = extractor;
            session.frames.clear();

            HashMap<String, Object> parameter = requestContext.toMap();
            ThumbnailListener callback = new ThumbnailListener(session);

            // Lets stop() find this video's task in the pool.
            extractor.cacheKey = videoPath;

            // busy is set before the handler exists, so the first 101 messages are drained rather
            // than treated as the end.
            extractor.busy = true;
            boolean callBitmapBack = (boolean) parameter.get("call_bitmap_back");
            extractor.thread = new HandlerThread("ThumbnailExtractor");
            extractor.thread.start();
            extractor.handler = new ThumbnailHandler(extractor, extractor.thread.getLooper(), parameter, callBitmapBack, callback);
            try {
                extractor.cacheFile = extractor.getCacheFile(videoPath);
                if (extractor.cacheFile == null) {
                    ErrorEvent.report("0");
                    listener.onError(new IllegalStateException("Can Not Create CacheFile"));
                    LogUtils.logInfo("Can not create cacheFile");
                    removeRequest(request);
                } else {
                    TrackSamples cacheData = extractor.readCacheIndex();
                    // After this call, a positive space_frame in this map has already become
                    // space_time by the time checkCache reads it.
                    ThumbnailExtractor.convertFrameToTime(parameter);
                    extractor.checkCache(cacheData, videoPath, extractor.cacheFile, extractor.cachedFrames, parameter);
                }
            } catch (IOException e) {
                LogUtils.logInfo("IOException :" + e.getMessage());
                ErrorEvent.report("0");
                listener.onError(new IllegalAccessException("IO Exception"));
                removeRequest(request);
            }
        }
        return request;
    }

    /**
     * Cancels everything: empties the pool's waiting, active, finished and retry lists, then stops
     * every session's extractor and workers and forgets all sessions.
     */
    public final void releaseAll() {
        LogUtils.logInfo("releaseAll");
        final ThumbnailPool pool = ThumbnailPool.InstanceHolder.INSTANCE;

        synchronized (pool.activeTasks) {
            pool.waitingTasks.clear();

            CopyOnWriteArrayList<ThumbnailPool.ThumbnailTask> activeTasks = pool.activeTasks;
            for (ThumbnailPool.ThumbnailTask activeTask : activeTasks) {
                // Keeps setting cancelled until the task no longer reports isRunning, so the
                // active list is cleared only after each running task has stopped.
                while (activeTask.isRunning) {
                    activeTask.cancelled = true;
                }
            }

            pool.activeTasks.clear();
            pool.getPoolName();
        }

        synchronized (pool.finishedTasks) {
            pool.finishedTasks.clear();
            pool.retryTasks.clear();
        }

        //终止全部已经开始的任务
        for (Map.Entry<String, Session> session : sessions.entrySet()) {
            Session thumbSession = session.getValue();
            if (thumbSession == null) continue;
            thumbSession.released = true;
            if (thumbSession.extractor != null) {
                thumbSession.extractor.stop();
            }
            // 清理 requests
            CopyOnWriteArrayList<Request2> requests = thumbSession.requests;
            for (Request2 request : requests) {
                request.worker.stop();
            }
        }
        sessions.clear();
    }

    /**
     * Finds the session holding a request with the same id and stops that request's worker. When
     * it is the session's only request, the session's extractor is stopped and the session is
     * marked released and removed from the map. The search ends at the first match, and an unknown
     * id changes nothing.
     */
    public final void removeRequest(Request2 task) {
        Iterator<Map.Entry<String, Session>> iterator = sessions.entrySet().iterator();

        boolean removeSuccess = false;
        while (iterator.hasNext()) {
            Map.Entry<String, Session> session = iterator.next();
            Session thumbSession = session.getValue();
            if (thumbSession == null) continue;

            CopyOnWriteArrayList<Request2> requests = thumbSession.requests;
            for (Request2 request : requests) {
                if (request.id.equals(task.id)) {
                    // While other requests remain, the session and its extractor keep running and
                    // only this worker is stopped.
                    if (requests.size() <= 1) {
                        if (thumbSession.extractor != null) {
                            thumbSession.extractor.stop();
                        }
                        thumbSession.released = true;
                        iterator.remove();
                    }
                    request.worker.stop();
                    removeSuccess = true;
                    break;
                }
            }

            if (removeSuccess) {
                break;
            }
        }
    }

    public static final class InstanceHolder {
        public static final ThumbnailManager INSTANCE = new ThumbnailManager();
    }

    public static final class Frame {
        public String name;
        public long timestamp;
    }

    /**
     * State shared between one extractor's listener and the session's workers. frames grows as
     * frames are reported, finished marks completion, and released marks a session that was
     * replaced or torn down.
     */
    public static final class Session {
        public final CopyOnWriteArrayList<Frame> frames = new CopyOnWriteArrayList<>();
        public final CopyOnWriteArrayList<Request2> requests = new CopyOnWriteArrayList<>();
        public boolean released;
        public boolean finished;
        public ThumbnailExtractor extractor;

        public Session() {
        }

        public Session(int i) {
        }
    }

    /**
     * Owns a HandlerThread whose FrameDispatchHandler is woken with message 101. lock keeps
     * notifyFrame and stop from racing on handler.
     */
    public static final class ThumbnailWorker {
        public HandlerThread thread;
        public FrameDispatchHandler handler;
        public final Object lock = new Object();

        public final void stop() {
            synchronized (lock) {
                if (handler != null) {
                    Looper looper = handler.getLooper();
                    looper.quitSafely();
                    handler = null;
                }
            }
        }

        public final void start(Session session, ThumbnailRequest context, ImageCallback listener) {
            thread = new HandlerThread("ThumbnailThread");
            thread.start();
            handler = new FrameDispatchHandler(this, thread.getLooper(), session, context, listener);
        }

        public final void notifyFrame() {
            synchronized (lock) {
                if (handler != null) {
                    // Pending 101 messages are removed first, so a burst of frames collapses into
                    // a single pending wake-up.
                    handler.removeMessages(101);
                    Message msg = handler.obtainMessage(101);
                    handler.sendMessage(msg);
                }
            }
        }
    }

    /**
     * Handle returned to callers; removeRequest matches requests by id.
     */
    public static final class Request2 {
        public String id;
        public ThumbnailWorker worker;
    }
}
