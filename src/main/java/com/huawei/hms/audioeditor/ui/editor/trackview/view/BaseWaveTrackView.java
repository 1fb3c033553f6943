/*
 * Loads and filters waveform volume points for an audio track view as the timeline scrolls.
 * setStartTime splits the track into windows of frameRate length; when the window index changes or
 * no points are loaded yet, it cancels the previous extraction request in the shared
 * ThumbnailCacheManager, registers a new one and starts a ThumbnailTask. The task reads samples
 * from a per-file cache folder into the asset's callbacks list, then posts WAVE_CACHE to a
 * WaveHandler running on a lazily created background HandlerThread. The handler filters those
 * points to the visible range into visibleWaves and requests a redraw, or tears the thread down
 * once the asset has left its lane.
 */
package com.huawei.hms.audioeditor.ui.editor.trackview.view;

import audio.VolumeKeyframe;
import cache.DebugTrace;
import audio.decode.AudioEngine;
import util.log.LogUtil;
import util.StringUtils2;
import app.peldanor.CacheInfo;
import app.peldanor.CacheStore;
import app.peldanor.ThumbnailCacheManager;
import app.peldanor.ThumbnailExtractor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;

import com.huawei.hms.audioeditor.sdk.asset.AudioAsset;
import com.huawei.hms.audioeditor.sdk.lane.HAELane;
import com.huawei.hms.audioeditor.ui.viewmodel.EditTrackViewModel;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Waveform track view
 */
public abstract class BaseWaveTrackView extends BaseTrackView {
    public final CopyOnWriteArrayList<VolumeKeyframe> cachedWaves = new CopyOnWriteArrayList<>();
    public final ArrayList unusedList = new ArrayList();

    /**
     * View type
     */
    public final int viewType;

    /**
     * Wave data
     */
    public final CopyOnWriteArrayList<VolumeKeyframe> waveData = new CopyOnWriteArrayList<>();

    /**
     * Wave data array held by view
     */
    public CopyOnWriteArrayList visibleWaves;

    // Start offset of the loaded range, relative to baseTime.
    public long startOffset2;
    // Length of the loaded range.
    public long visibleDuration;
    /**
     * Origin of the loaded range: doInBackground adds startOffset2 to it, and the handler uses it
     * as the start of the visible filter window.
     */
    public long baseTime;
    public long pendingStart;
    // The default zoom value of the wave.
    public float zoomScale = 1.0f;

    /**
     * Created lazily by getWaveHandler and cleared by releaseResources, so it can be null between
     * a release and the next getWaveHandler call.
     */
    public WaveHandler waveHandler;

    public HandlerThread waveThread = null;

    /**
     * Id of the request started by the previous setStartTime call; the next load searches the
     * manager's task list for this id to cancel it.
     */
    public String lastRequestId = "";

    /**
     * Id handed to the current ThumbnailTask; it is empty when the asset has no audio engine.
     */
    public String requestId = "";

    /**
     * At most one load runs per view, because any earlier task is cancelled before a new one is
     * assigned here.
     */
    public ThumbnailTask thumbnailTask;

    //message type
    private static final int WAVE_CACHE = 1;
    /**
     * Posted by the handler to itself when the asset is no longer in its lane; it deactivates the
     * handler and releases the thread.
     */
    private static final int WAVEVIEWDETACHEIFROM = 4;

    /**
     * Constructor
     *
     * @param activity Activity
     * @param viewModel viewModel
     * @param viewType viewType
     */
    public BaseWaveTrackView(Activity activity, EditTrackViewModel viewModel, int viewType) {
        super(activity, viewModel);
        this.viewType = viewType;
    }

    @Override
    public final void setStartTime(long startTime) {
        this.startTime = startTime;

        boolean isLoadThumbnail = false;

        // Calculate thumbnail index
        final double size = screenWidth / pixelScale;

        // K-Frame interval
        final long frameRate = (long) (DebugTrace.getZoomScale(zoomLevel) * size);
        // Half a window acts as a margin, so loading starts half a window before the track begins
        // and continues until half a window past its end.
        long frameOffset = frameRate / 2;

        if (asset != null) {
            long trackStart = asset.getStartTime();
            long trackEnd = asset.getEndTime();

            // Worked example with frameRate 1000 and frameOffset 500: at startTime 2500 past
            // trackStart, nIndex is 2, startOffset2 = 500 + 1 * 1000 = 1500, and visibleDuration
            // is 2000. The loaded range is therefore 1500 to 3500 relative to baseTime, which
            // covers the current window plus the window to its left.
            if (startTime + frameOffset >= trackStart && startTime <= trackEnd + frameOffset) {
                // K-frame display range
                int nIndex = (int) ((startTime - trackStart) / frameRate);

                // Defaults to the drawing range of the previous K-Frame on the left side of the display (2 x frame range)
                startOffset2 = nIndex > 0 ? frameOffset + (nIndex - 1) * frameRate : 0;
                visibleDuration = 2 * frameRate;

                // Adaptive last frame
                if (visibleDuration > trackEnd - trackStart) {
                    visibleDuration = trackEnd - trackStart;
                }

                // With points already loaded and an unchanged index, nothing is reloaded;
                // updateSegment runs only when the index actually moves.
                if (((AudioAsset) asset).callbacks.size() == 0) {
                    // No wave data loaded yet
                    isLoadThumbnail = true;
                } else if (nIndex != getCurrentIndex()) {
                    // K-Frame has changed
                    isLoadThumbnail = true;
                    updateSegment(nIndex);
                }
            }
        }

        // The cast on the next lines relies on the fact that isLoadThumbnail can only be true when
        // asset is non-null and is an AudioAsset.
        if (isLoadThumbnail) {
            // Release previous thumbnail request
            String stopId = lastRequestId;
            if (((AudioAsset) asset).engine == null) {
                LogUtil.logError("Audio engine is null");
            } else if (stopId != null && !stopId.isEmpty()) {
                ThumbnailCacheManager manager = ThumbnailCacheManager.ThumbnailManagerHolder.instance;
                // The manager is a shared singleton, so its task list is only changed while
                // holding its lock.
                synchronized (manager) {
                    if (manager.tasks.size() != 0) {
                        Iterator<ThumbnailCacheManager.ExtractTask> iterator = manager.tasks.listIterator();
                        boolean isFound = false;
                        while (iterator.hasNext()) {
                            ThumbnailCacheManager.ExtractTask request = iterator.next();
                            if (request == null || request.state == null) {
                                LogUtil.logError("get the bean is null");
                                continue;
                            }
                            ThumbnailCacheManager.TaskState info = request.state;
                            // Removing the old task means its ThumbnailTask can no longer find its
                            // id at lookup time. Setting cancelled stops a task already past
                            // lookup from posting WAVE_CACHE once readSamples returns.
                            if (info.path.equals(stopId)) {
                                manager.tasks.remove(request);
                                request.params.put("interrupt", Boolean.TRUE);
                                info.cancelled = true;
                                request.extractor.interrupt();
                                if (request.params.get("finish") != null && !(Boolean) request.params.get("finish")) {
                                    LogUtil.logInfo("waiting finished");
                                    request.params.put("finish", Boolean.TRUE);
                                    info.cancelled = true;
                                }
                                info.cancelled = true;
                                LogUtil.logInfo("Release Thumbnail Success : " + stopId);
                                isFound = true;
                                break;
                            }
                        }
                        if (!isFound) {
                            LogUtil.logError("this id is not found " + stopId);
                        }
                    }
                }
            }

            // Gets an id used to label the task
            String newRequestId;
            if (((AudioAsset) asset).engine == null) {
                newRequestId = "";
            } else {
                ThumbnailCacheManager manager = ThumbnailCacheManager.ThumbnailManagerHolder.instance;
                synchronized (manager) {
                    // The manager's counter is incremented under its lock, so every request
                    // created by this code gets a different decimal id.
                    newRequestId = StringUtils2.newBuilder("").append(manager.timeStamp += 1L).toString();
                    ThumbnailCacheManager.ExtractTask request = new ThumbnailCacheManager.ExtractTask(0);
                    ThumbnailCacheManager.TaskState info = new ThumbnailCacheManager.TaskState();
                    request.extractor = new ThumbnailExtractor(info);
                    info.path = newRequestId;
                    LogUtil.logInfo(StringUtils2.newBuilder("Create New Thumbnail Request :").append(info.path).toString());
                    request.state = info;
                    manager.tasks.add(request);
                }
            }
            requestId = newRequestId;

            // Cancel previous tasks
            if (thumbnailTask != null) {
                thumbnailTask.cancel(true);
                thumbnailTask = null;
            }

            // Initiates asynchronous data loading
            thumbnailTask = new ThumbnailTask(requestId);
            thumbnailTask.execute();
            // Stored only after execute, so the next setStartTime call cancels this request.
            lastRequestId = requestId;
        }
    }

    /**
     *
     * This function is a filter points method. when is called this method, return the points those sampled.
     * @param inputPathList:
     *            This is the points lists sampled.
     * @param start:
     *            Start of the time range to keep.
     * @param end:
     *            End of the time range to keep.
     * @return CopyOnWriteArrayList The points inside the time range.
     */
    public final CopyOnWriteArrayList<VolumeKeyframe> filterPoints(CopyOnWriteArrayList<VolumeKeyframe> inputPathList,
                                                                   long start, long end) {
        // Null or empty input yields a new empty list, never null.
        if (inputPathList == null || inputPathList.size() <= 0) {
            return new CopyOnWriteArrayList<VolumeKeyframe>(Collections.<VolumeKeyframe>emptyList());
        }
        CopyOnWriteArrayList<VolumeKeyframe> result = new CopyOnWriteArrayList<>();
        for (VolumeKeyframe points : inputPathList) {
            // When the zoom scale is not the default one.
            if (zoomScale != 1) {
                long time= (long)(points.timeMillis / zoomScale);
                VolumeKeyframe point = new VolumeKeyframe(points.timeMillis,points.volume, points.index);
                point.timeMillis = time;
                if (time >= start && time <= end) {
                    result.add(point);
                }
            } else {
                // At the default scale, the original point objects are shared with the result
                // rather than copied; both bounds are inclusive.
                if (points.timeMillis >= start && points.timeMillis <= end) {
                    result.add(points);
                }
            }
        }
        return result;
    }

    @Override
    public void onDraw (Canvas canvas){
        // Views of type 1 skip all drawing, including the superclass drawing.
        if (viewType == 1) {
            return;
        }
        super.onDraw(canvas);
    }

    @SuppressLint("StaticFieldLeak")
    public final class ThumbnailTask extends AsyncTask<Void, Void, Void> {
        public final String taskId;

        public ThumbnailTask(String taskId) {
            this.taskId = taskId;
        }

        /**
         * Pull wave data from cache or audio
         */
        @Override
        public final Void doInBackground(Void... voids) {
            long visibleTimeStamp = baseTime + startOffset2;
            // Multiplying by zoomScale maps view time to source time, which is the reverse of the
            // division in filterPoints. For example, baseTime 0, startOffset2 1500,
            // visibleDuration 2000 and zoomScale 2 request samples from 3000 to 7000.
            long startTime = (long) (visibleTimeStamp * zoomScale);
            long endTime = (long) ((visibleTimeStamp + visibleDuration) * zoomScale);
            // Clear the previous wave data
            waveData.clear();
            AudioAsset audioAsset = (AudioAsset) asset;
            int level = zoomLevel;
            AudioEngine engine = audioAsset.engine;
            if (engine == null) {
                return null;
            }
            // Negative zoom levels are clamped to 0, which falls to the default case.
            int zoom = level < 0 ? 0 : level;
            CopyOnWriteArrayList<VolumeKeyframe> wave = audioAsset.callbacks;
            ThumbnailCacheManager manager = ThumbnailCacheManager.ThumbnailManagerHolder.instance;
            BigDecimal decimal = new BigDecimal(Double.toString(1000L));
            long spaceTime = 40L;
            // defaultSpaceTime is 1000 / 40 = 25, so levels 0 and above 9 sample every 25 ms,
            // while levels 4 and 5 keep the initial 40 ms.
            long defaultSpaceTime = decimal.divide(new BigDecimal(Double.toString(40L)), 10, BigDecimal.ROUND_HALF_UP)
                    .longValue();
            // Sampling interval for the zoom level
            switch (zoom) {
                case 1:
                case 2:
                    spaceTime = 10L;
                    break;
                case 3:
                    spaceTime = 20L;
                    break;
                case 4:
                case 5:
                    break;
                case 6:
                case 7:
                    spaceTime = 80L;
                    break;
                case 8:
                    spaceTime = 160L;
                    break;
                case 9:
                    spaceTime = 320L;
                    break;
                default:
                    spaceTime = defaultSpaceTime;
                    break;
            }
            Boolean saveCache = Boolean.FALSE;
            String path = engine.originalPath;
            try {
                ThumbnailCacheManager.ExtractTask request = null;
                // The task matches its own id; if a later setStartTime call has already removed
                // it, the lookup fails and the load stops with an error log.
                for (ThumbnailCacheManager.ExtractTask item : manager.tasks) {
                    if (item == null || item.state == null) {
                        LogUtil.logError("get the bean is null");
                        continue;
                    }
                    if (item.state.path.equals(taskId)) {
                        request = item;
                        break;
                    }
                }
                if (request == null) {
                    LogUtil.logError("can't get the requestId " + taskId);
                    return null;
                }
                CacheStore store = CacheStore.CacheStoreHolder.instance;
                String folderPath = CacheStore.getFilesCachePath(path);
                if (folderPath == null) {
                    LogUtil.logError("file doesn't exist");
                    return null;
                }
                File folder = new File(folderPath);
                // A failure to create the folder is only logged; reading still goes ahead only if
                // the cache info and the folder exist.
                if (!folder.exists() && !folder.mkdirs()) {
                    LogUtil.logError("create the folder path failed.");
                }
                // The cache file is named after the sampling interval, so each zoom band reads a
                // separate file inside the same folder.
                File cacheFile = new File(folder.getCanonicalPath() + File.separator + spaceTime);
                File sourceFolder = new File(folderPath);
                CacheInfo cacheInfo = store.readCacheInfo(folderPath);
                if (cacheInfo != null && sourceFolder.exists()) {
                    ThumbnailExtractor extractor = request.extractor;
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("space_time", spaceTime);
                    params.put("save_cache", saveCache);
                    params.put("start_time", startTime);
                    params.put("end_time", endTime);
                    // readSamples fills the asset's callbacks list in place; the handler later
                    // reads that same list.
                    extractor.readSamples(cacheInfo, cacheFile, wave, params);
                    LogUtil.logInfo("updateVolumeObjects volumeObject size " + wave.size());
                    if (!request.state.cancelled) {
                        // Notify the handler that new wave data is ready
                        Message message = Message.obtain();
                        message.what = WAVE_CACHE;
                        message.arg1 = 0;
                        message.obj = waveData;
                        // getWaveHandler creates the handler thread if it is missing, so a load
                        // that finishes after a release starts a new thread.
                        getWaveHandler().sendMessage(message);
                    }
                }
                return null;
            } catch (IOException e) {
                StringUtils2.logError(e, StringUtils2.newBuilder("get thumbnail failed, "));
            }
            return null;
        }
    }

    /**
     * This class is used to process the received waveform data: {@link #WAVE_CACHE} and {@link #WAVEVIEWDETACHEIFROM}
     */
    public final class WaveHandler extends Handler {
        public boolean active = true;

        public WaveHandler(Looper looper) {
            super(looper);
        }

        @Override
        public final void handleMessage(@NonNull Message msg) {
            // Once the handler has been deactivated by the detach message, any messages still
            // queued are ignored.
            if (!active) {
                return;
            }

            EditTrackViewModel editTrackViewModel = null;
            if (null != viewModelRef) {
                editTrackViewModel = (EditTrackViewModel) viewModelRef.get();
            }
            if (null == editTrackViewModel) {
                return;
            }

            HAELane lane = editTrackViewModel.timeline.getLane(asset.getLaneIndex());
            // The asset counts as gone when its lane no longer exists or no longer contains it,
            // for example after it is deleted or moved.
            boolean adjudgeLane = (lane == null) || (!(lane.e.contains(asset)));

            if(adjudgeLane && (null != thumbnailTask)){
                LogUtil.logError("stopTask");
                Message message = Message.obtain();
                message.what = WAVEVIEWDETACHEIFROM;
                // The detach message is sent only while a thread exists, so that a new thread is
                // not created just to be torn down.
                if (null != waveThread) {
                    getWaveHandler().sendMessage(message);
                }

                if (thumbnailTask != null) {
                    thumbnailTask.cancel(true);
                    thumbnailTask = null;
                }
                return;
            }

            switch (msg.what) {
                case WAVE_CACHE:
                    // The points are read from the asset's callbacks list, not from msg.obj.
                    CopyOnWriteArrayList<VolumeKeyframe> waveData = ((AudioAsset) asset).callbacks;
                    if (waveData.size() > 0) {
                        long visibleStartTime = baseTime;
                        long visibleEndTime = baseTime + duration;
                        visibleWaves = filterPoints(waveData, visibleStartTime, visibleEndTime);
                        // postInvalidate is used because this code runs on the wave thread's
                        // looper rather than the UI thread.
                        postInvalidate();
                    }
                    break;

                case WAVEVIEWDETACHEIFROM:
                    active = false;
                    releaseView(BaseWaveTrackView.this);
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Release thread resources of the view
     *
     * @param releaseView BaseWaveTrackView
     */
    public static void releaseView(BaseWaveTrackView releaseView) {
        releaseView.releaseResources();
    }

    /**
     * Release thread resources
     */
    private synchronized void releaseResources() {
        // Pending WAVE_CACHE messages are removed before the references are dropped, so none of
        // them runs after the release.
        if (waveHandler != null) {
            waveHandler.removeCallbacksAndMessages(null);
            waveHandler = null;
        }
        if (waveThread != null) {
            // Quitting the looper ends the thread's loop; the nulled fields let getWaveHandler
            // build a new thread later.
            waveThread.getLooper().quit();
            waveThread.quit();
            waveThread = null;
        }
    }

    /**
     * Called from setStartTime with the new window index before the load starts.
     */
    public abstract void updateSegment(int nIndex);

    /**
     * Compared with the computed window index to decide whether the window has moved.
     */
    public abstract int getCurrentIndex();

    @Override
    public final void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Any visibility other than VISIBLE releases the thread.
        if (visibility != View.VISIBLE) {
            releaseResources();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        releaseResources();
    }

    /**
     * Synchronized on the view, like releaseResources, so creating and tearing down the thread
     * never interleave.
     */
    public final synchronized WaveHandler getWaveHandler() {
        if (waveThread == null) {
            waveThread = new HandlerThread("WaveThread");
            waveThread.start();
        }
        if (waveHandler == null) {
            waveHandler = new WaveHandler(waveThread.getLooper());
        }
        return waveHandler;
    }
}
