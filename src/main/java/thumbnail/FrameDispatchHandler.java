/*
 * Delivers decoded thumbnail frames of a session to an ImageCallback on a Looper thread. A call
 * message makes onCallback walk session.frames from just after the last dispatched index. It skips
 * frames outside the request's time window and emits callbacks at the request's interval. When a
 * frame passes the end time, or the session is finished and its last frame is reached, a finish
 * message goes through worker.handler under worker.lock, and that message reports success and
 * stops the worker. currentIndex, frameCounter and finished persist across messages, so each call
 * message resumes where the previous one stopped.
 */
package thumbnail;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.log.LogUtils;
import app.overlay.ImageCallback;

import com.huawei.hms.videoeditor.sdk.util.FileUtil;

import thumbnail.ThumbnailManager.Frame;
import thumbnail.ThumbnailManager.Session;
import thumbnail.ThumbnailManager.ThumbnailWorker;

public final class FrameDispatchHandler extends Handler {
    // Dispatch the frames that are ready
    private static final int MESSAGE_CALL = 101;
    // All requested frames have been dispatched
    private static final int MESSAGE_FINISH = 102;

    public final Session session;
    public final ThumbnailRequest request;
    public final ImageCallback callback;
    public final ThumbnailWorker worker;
    /**
     * Index in session.frames of the last frame inside the window; -1 until one is dispatched, so
     * the first scan starts at index 0.
     */
    public int currentIndex = -1;
    /**
     * Interval steps emitted so far; step n is due once a frame timestamp reaches n * intervalMs
     * milliseconds.
     */
    public long frameCounter = 0L;
    /**
     * Set once a finish message has been posted; later call messages then return at once.
     */
    public boolean finished = false;

    public FrameDispatchHandler(ThumbnailWorker worker,
                                Looper looper,
                                Session session,
                                ThumbnailRequest request,
                                ImageCallback callback) {
        super(looper);
        this.worker = worker;
        this.session = session;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MESSAGE_CALL:
                onCallback();
                break;
            case MESSAGE_FINISH:
                callback.onSuccess();
                worker.stop();
                break;
            default:
                LogUtils.logWarn("dispatch handleMessage run default");
                break;
        }
    }

    private void onCallback() {
        if (finished) {
            return;
        }
        if (session.released) {
            return;
        }

        // Request times are milliseconds and frame timestamps microseconds, so both bounds are
        // scaled by 1000, e.g. endTime 1500 gives 1500000.
        long startUs = request.startTime * 1000L;
        long endUs = request.endTime * 1000L;

        for (int i = currentIndex + 1; i < session.frames.size(); i++) {
            if (session.released) {
                break;
            }

            Frame frame = session.frames.get(i);
            long ts = frame.timestamp;
            // The first frame found past the end stops dispatch: finished is set and the finish
            // message is posted.
            if (ts > endUs) {
                finished = true;
                synchronized (worker.lock) {
                    if (worker.handler != null) {
                        Message finishMessage = worker.handler.obtainMessage(MESSAGE_FINISH);
                        worker.handler.sendMessage(finishMessage);
                    }
                }
                break;
            }

            // Frames before the start are skipped without moving currentIndex.
            if ((ts < startUs) || (ts > endUs)) {
                continue;
            }

            currentIndex = i;

            // Emit one callback per interval step up to this frame's timestamp
            while (((request.intervalMs * frameCounter) * 1000L <= ts)) {
                // Example: intervalMs 500, frameCounter 0 and a frame at 1200000 µs emit steps at
                // 0, 500000 and 1000000 µs, three callbacks for this one frame; the fourth step
                // (1500000) waits for a later frame.
                if (request.decodeBitmap) {
                    callback.onBitmap(FileUtil.loadScaledBitmap(frame.name));
                } else {
                    callback.onInfo(ts, frame.name);
                }
                frameCounter++;
            }
        }

        // currentIndex >= 0 means at least one frame, possibly index 0, has been dispatched.
        if (session.finished && currentIndex >= 0 && (currentIndex >= (session.frames.size() - 1))) {
            // The session will add no frames and the last one has been reached, so dispatch ends
            // here too.
            finished = true;
            synchronized (worker.lock) {
                if (worker.handler != null) {
                    Message finishMessage = worker.handler.obtainMessage(MESSAGE_FINISH);
                    worker.handler.sendMessage(finishMessage);
                }
            }
        }
    }
}
