/*
 * Runs on the extractor's HandlerThread and turns its messages into callback calls. A 101 message
 * drains the extractor's pendingQueue and reports each frame inside the requested window; a 102
 * message reports completion and stops the extractor. The options map must hold start_time and
 * end_time as Longs.
 */
package thumbnail;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.analytics.ErrorEvent;
import app.overlay.ImageCallback;
import com.huawei.hms.videoeditor.sdk.util.FileUtil;
import app.log.LogUtils;

import java.io.IOException;
import java.util.HashMap;

public final class ThumbnailHandler extends Handler {
    public final ThumbnailExtractor extractor;

    public final HashMap options;

    public final ImageCallback callback;

    /**
     * When true, each frame is also loaded as a scaled Bitmap and passed to onBitmap before
     * onInfo.
     */
    public final boolean returnBitmap;

    public ThumbnailHandler(ThumbnailExtractor extractor, Looper looper, HashMap options, boolean callBitmapBack, ThumbnailListener listener) {
        super(looper);
        this.extractor = extractor;
        this.options = options;
        this.returnBitmap = callBitmapBack;
        this.callback = listener;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            // The queue and frame list are cleared before onSuccess. stop() then quits this
            // handler's own looper, so messages posted after that are not handled.
            case 102: // Handle Finished Task
                extractor.pendingQueue.clear();
                extractor.busy = false;
                extractor.cachedFrames.clear();
                callback.onSuccess();
                extractor.stop();
                return;
            case 101: // Handle Frames
                // Frames are drained while extraction is busy and not cancelled, or while anything
                // is still queued. Otherwise the handler posts 102 to itself to finish.
                if ((extractor.busy && !extractor.cancelled) || extractor.pendingQueue.size() > 0) {
                    while (extractor.pendingQueue.peek() != null) {
                        String filename = (String) extractor.pendingQueue.poll();
                        if (filename == null) continue;
                        long frameTime = Long.parseLong(filename);
                        long startTimeUs = (Long) options.get("start_time");
                        long endTimeUs = (Long) options.get("end_time");
                        // A frame is kept when its name reaches start_time*1000 and is at most
                        // end_time*1000, or when end_time is negative. For example, start 0 and
                        // end -1 keep every frame, while start 1000 and end 2000 keep 1000000 to
                        // 2000000.
                        boolean isRequired = frameTime >= startTimeUs * 1000L && (frameTime <= endTimeUs * 1000L || endTimeUs < 0);

                        if (!isRequired) continue;
                        try {
                            if (returnBitmap) {
                                Bitmap bitmap = FileUtil.loadScaledBitmap(extractor.getFramePath(filename));
                                callback.onBitmap(bitmap);
                            }
                            String path = extractor.getFramePath(filename);
                            callback.onInfo(Long.parseLong(filename), path);
                        } catch (IOException e) {
                            LogUtils.logInfo("IOException :" + e.getMessage());
                            ErrorEvent.report("0");
                            callback.onError(new IllegalAccessException("IO Exception"));
                        }
                    }
                } else {
                    extractor.sendFinish();
                }
                return;
            default:
                LogUtils.logWarn("getThumbnails  handleMessage run default case");
        }
    }
}
