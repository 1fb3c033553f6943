/*
 * Submits thumbnail requests for one key to the shared ThumbnailManager and keeps each returned
 * request object. When the manager already holds a session for the key, a new worker is added to
 * that session and started; otherwise the manager's startRequest handles it. Both paths run under
 * ThumbnailManager.LOCK.
 */
package app.media3;

import java.util.ArrayList;
import java.util.HashMap;

import app.log.LogUtils;
import app.overlay.ImageCallback;
import thumbnail.ThumbnailExtractor;
import thumbnail.ThumbnailManager;
import thumbnail.ThumbnailRequest;

public final class RequestSubmitter {

    /**
     * Raw list that grows by one per submit; nothing in this class removes entries.
     */
    public final ArrayList pendingRequests = new ArrayList<>();
    public final String key;

    public final String submitRequest(int width, int height, int count, long startTime, long endTime, ImageCallback callback) {
        ThumbnailRequest request = new ThumbnailRequest();
        request.startTime = startTime;
        request.endTime = endTime;
        // Uses integer division, so 0 to 10,000 ms with a count of 10 gives 1,000 ms, and 0 to
        // 1,000 with a count of 3 gives 333. A count of zero throws ArithmeticException.
        request.intervalMs = (endTime - startTime) / count;
        request.decodeBitmap = true;
        request.width = width;
        request.height = height;
        request.forceRefresh = false;
        Object lock = ThumbnailManager.LOCK;
        ThumbnailManager manager = ThumbnailManager.InstanceHolder.INSTANCE;
        String key = this.key;
        HashMap<String, Object> params = request.toMap();
        ThumbnailManager.Request2 pending;
        synchronized (ThumbnailManager.LOCK) {
            ThumbnailManager.Session session;
            // Checks that the key is present and that its session is not null before reusing it.
            if (manager.sessions.containsKey(key) && (session = manager.sessions.get(key)) != null) {
                ThumbnailExtractor.convertFrameToTime(params);
                pending = new ThumbnailManager.Request2();
                // Ids come from a counter shared by all keys and incremented under the lock, so
                // the first request gets "1".
                pending.id = "" + (manager.requestCounter += 1L);
                pending.worker = new ThumbnailManager.ThumbnailWorker();
                int level = LogUtils.level;
                session.requests.add(pending);
                // The worker is listed in the session before it starts, and it is notified right
                // after starting.
                pending.worker.start(session, request, callback);
                pending.worker.notifyFrame();
            } else {
                pending = manager.startRequest(key, params, request, callback);
            }
        }
        pendingRequests.add(pending);
        // The caller gets the id string; the request object itself stays in pendingRequests.
        return pending.id;
    }

    public RequestSubmitter(String key) {
        this.key = key;
    }
}
