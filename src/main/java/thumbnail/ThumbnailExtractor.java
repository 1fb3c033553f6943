/*
 * Finds or produces cached thumbnail frames for one video and hands their names to a
 * ThumbnailHandler running on its own HandlerThread. Each video gets a folder named by the SHA-256
 * of its file under the external cache dir, and frames are stored there as "<time>.cache" files
 * that are listed in numeric order into cachedFrames. checkCache decides whether the files on disk
 * and the file_db index can serve a request; if they cannot, queueExtraction hands a task to the
 * shared ThumbnailPool. Ready frame names go into pendingQueue and a 101 message is posted, a 102
 * message signals the end, and stop() withdraws the pool task and quits the handler's looper.
 * cacheFile must be set through getCacheFile before queueExtraction, getFramePath or
 * readCacheIndex are used.
 */
package thumbnail;

import android.graphics.Bitmap;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import app.analytics.ErrorEvent;
import cache.CacheEnv;
import app.overlay.SaveCallback;
import com.alibaba.fastjson.JSON;
import com.huawei.hms.videoeditor.HVEEditorLibraryApplication;
import com.huawei.hms.videoeditor.sdk.util.FileUtil;
import app.common.AppUtils;
import util.StringUtils2;
import app.log.LogUtils;
import app.log.NumericStringComparator;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Vector;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ThumbnailExtractor {

    public static final String videoCacheDir;

    static {
        // CacheEnv.init() runs before getRootDir() is read, and the resulting path is fixed for
        // the life of the class.
        CacheEnv.init();
        videoCacheDir = CacheEnv.getRootDir() + "videoCache";
    }

    /**
     * Guards handler, so posting a message and quitting the looper in stop() never interleave;
     * every use of handler in this class happens inside it.
     */
    public final Object lock = new Object();

    /**
     * Video path that stop() looks up among the pool's tasks. When it is null, stop() skips the
     * pool and only shuts down its own handler.
     */
    public String cacheKey;

    /**
     * Frame names (file names without the .cache suffix) in numeric order, filled by
     * loadSortedFrames and by the extraction listener.
     */
    public final Vector<String> cachedFrames = new Vector<>();

    /**
     * Frame names waiting for the handler thread; producers offer a name first and then post 101,
     * and the handler drains the queue.
     */
    public final ConcurrentLinkedQueue pendingQueue = new ConcurrentLinkedQueue();

    /**
     * Started and assigned by ThumbnailManager; its looper backs handler.
     */
    public HandlerThread thread;

    public ThumbnailHandler handler;

    public File cacheFile;

    /**
     * Set by the manager before a request starts and cleared by sendFinish; the handler keeps
     * draining frames while it is true and the extractor is not cancelled.
     */
    public boolean busy = false;

    /**
     * Set only by stop(); the replay and thinning loops in checkCache end early once it is true.
     */
    public boolean cancelled = false;

    /**
     * Replaces the contents of frames with the base names of the folder's .cache files, sorted by
     * NumericStringComparator. A null folder or an unreadable listing returns before clearing, so
     * the old contents stay. The name is cut at its first dot, so "1500000.cache" gives "1500000".
     */
    public static void loadSortedFrames(File folder, Vector frames) {
        if (folder == null) return;
        String[] files = folder.list();
        if (files == null) return;
        frames.clear();
        for (String pics : files) {
            if (pics.endsWith(".cache")) {
                frames.add(pics.split("\\.")[0]);
            }
        }
        Collections.sort(frames, new NumericStringComparator());
    }

    /**
     * Delivers one frame at or after startTime through callback.onSaved, comparing frame names
     * against startTime times 1000. A frame already in the cache is loaded and returned directly;
     * otherwise a task is built for the pool. When no cache folder can be made, the error is
     * reported and onStart is called in place of a result.
     */
    public final void getThumbnail(String videoPath, int width, int height, long startTime, String message, final SaveCallback callback) throws IOException {
        cacheFile = getCacheFile(videoPath);

        if (cacheFile == null) {
            if (callback != null) {
                ErrorEvent.report("0");
                callback.onStart();
            }
            return;
        }

        loadSortedFrames(cacheFile, cachedFrames);

        // cachedFrames is in ascending order, so the first name reaching the cut-off is the
        // nearest frame after it. For example, with frames 0, 400000 and 800000 and a startTime of
        // 300, the cut-off is 300000 and 400000 is chosen.
        for (String filename : cachedFrames) {
            long frameTime = Long.parseLong(filename);
            if (frameTime >= startTime * 1000L) {
                String path = getFramePath(filename);
                callback.onSaved(FileUtil.loadScaledBitmap(path), message);
                return;
            }
        }

        ThumbnailPool pool = ThumbnailPool.InstanceHolder.INSTANCE;
        String cacheDir = cacheFile.getCanonicalPath();
        // onError receives a frame file name, strips its extension and passes the loaded bitmap to
        // the callback; onSuccess stops this extractor.
        TaskCallback listener = new TaskCallback() {
            @Override
            public void onError(String filename) {
                String frameName = filename.split("\\.")[0];
                try {
                    Bitmap bitmap = FileUtil.loadScaledBitmap(getFramePath(frameName));
                    callback.onSaved(bitmap, message);
                } catch (IOException e) {
                    StringUtils2.appendError(e, new StringBuilder("IOException :"));
                    if (callback != null) {
                        ErrorEvent.report("0");
                        callback.onStart();
                    }
                }
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess() {
                stop();
            }
        };

        ThumbnailPool.ThumbnailTask task = new ThumbnailPool.ThumbnailTask();
        task.sourcePath = videoPath;
        task.startTimeUs = startTime * 1000L;
        task.width = width;
        task.height = height;
        task.cacheDir = cacheDir;
        task.listener = listener;
        task.done = true;
        // With six or more active tasks in the pool, the task goes on retryTasks without being
        // submitted. Otherwise it is recorded in finishedTasks and submitted at once.
        if (pool.activeTasks.size() >= 6) {
            pool.retryTasks.add(task);
        } else {
            pool.finishedTasks.add(task);
            pool.submitTask(task);
        }
    }

    /**
     * Starts extraction of the whole video at the requested spacing, unless a task for the same
     * path is already active or waiting. options must hold space_time as a Long and width and
     * height as Integers; a missing key makes the unboxing throw. cachedFrames is cleared first so
     * the listener rebuilds it from newly written frames.
     */
    public final void queueExtraction(String videoPath, HashMap<String, Object> options) throws IOException {
        if (cacheFile == null) {
            LogUtils.logInfo("Can not create cacheFile");
            return;
        }

        cachedFrames.clear();

        final ThumbnailPool pool = ThumbnailPool.InstanceHolder.INSTANCE;
        long spaceTimeUs = (Long) options.get("space_time") * 1000L;
        int width = (Integer) options.get("width");
        int height = (Integer) options.get("height");
        String cacheDir = cacheFile.getCanonicalPath();
        // Each reported frame name is added and the list re-sorted, then the largest name is
        // queued and 101 is posted. Both onSuccess and onStart post 102.
        TaskCallback listener = new TaskCallback() {
            @Override
            public void onError(String filename) {
                cachedFrames.add(filename.split("\\.")[0]);
                Collections.sort(cachedFrames, new NumericStringComparator());
                // After sorting, the last entry is the largest; for example, adding 800000 to [0,
                // 400000] queues 800000.
                if (pendingQueue.offer(cachedFrames.get(cachedFrames.size() - 1))) {
                    sendFrameReady();
                } else {
                    LogUtils.logWarn("outQueue Failed");
                }
            }

            @Override
            public void onSuccess() {
                sendFinish();
            }

            @Override
            public void onStart() {
                sendFinish();
            }
        };

        // 同一视频已在解码时不再重复创建任务
        CopyOnWriteArrayList<ThumbnailPool.ThumbnailTask> activeTasks = pool.activeTasks;
        // Uses equals, so only a task with the same path counts as a duplicate. A null entry
        // ends the scan.
        for (ThumbnailPool.ThumbnailTask task : activeTasks) {
            if (task == null) break;
            if (task.sourcePath.equals(videoPath)) {
                return;
            }
        }
        CopyOnWriteArrayList<ThumbnailPool.ThumbnailTask> waitingTasks = pool.waitingTasks;
        // Waiting tasks are checked the same way, so a path that was pushed out of the active list
        // is not queued a second time.
        for (ThumbnailPool.ThumbnailTask task : waitingTasks) {
            if (task == null) break;
            if (task.sourcePath.equals(videoPath)) {
                LogUtils.logInfo("Same Path,No Codec Created");
                return;
            }
        }

        // The new task runs from 0 to -1, and the spacing goes into durationUs.
        ThumbnailPool.ThumbnailTask newTask = new ThumbnailPool.ThumbnailTask();
        newTask.sourcePath = videoPath;
        newTask.startTimeUs = 0L;
        newTask.endTimeUs = -1L;
        newTask.durationUs = spaceTimeUs;
        newTask.width = width;
        newTask.height = height;
        newTask.cacheDir = cacheDir;
        newTask.listener = listener;
        // 活动任务已满时，把最早的任务移入等待队列
        if (activeTasks.size() >= 6) {
            // New tasks are appended at the end, so index 0 holds the earliest one. It is flagged
            // cancelled, moved to waitingTasks and taken out of activeTasks, so a full list of six
            // stays at six after the add.
            ThumbnailPool.ThumbnailTask oldest = activeTasks.get(0);
            oldest.cancelled = true;
            waitingTasks.add(oldest);
            activeTasks.remove(oldest);
        }
        activeTasks.add(newTask);
        pool.submitTask(newTask);
    }

    /**
     * Withdraws this extractor from the pool and shuts down its handler thread. The active task
     * whose sourcePath equals cacheKey is removed from activeTasks, and its cancelled flag is set
     * only if it is running. If there is no such task, a matching waiting task is removed instead.
     * Afterwards the extractor is marked cancelled, queued frames are dropped and the looper is
     * quit under lock, so later sendFinish or sendFrameReady calls post nothing. A repeat call
     * finds handler null and skips the looper.
     */
    public final void stop() {
        ThumbnailPool pool = ThumbnailPool.InstanceHolder.INSTANCE;
        String key = cacheKey;
        if (key != null) {
            CopyOnWriteArrayList<ThumbnailPool.ThumbnailTask> activeTasks = pool.activeTasks;
            ThumbnailPool.ThumbnailTask found = null;
            for (ThumbnailPool.ThumbnailTask task : activeTasks) {
                if (task.sourcePath.equals(key)) {
                    if (task.isRunning) {
                        task.cancelled = true;
                    }
                    found = task;
                    break;
                }
            }
            if (found == null) {
                CopyOnWriteArrayList<ThumbnailPool.ThumbnailTask> waitingTasks = pool.waitingTasks;
                for (ThumbnailPool.ThumbnailTask task : waitingTasks) {
                    if (task.sourcePath.equals(key)) {
                        waitingTasks.remove(task);
                        found = task;
                        break;
                    }
                }
            }
            if (found != null) {
                activeTasks.remove(found);
            } else {
                pool.getPoolName();
            }
        }

        cancelled = true;
        pendingQueue.clear();
        synchronized (lock) {
            if (handler != null) {
                Looper looper = handler.getLooper();
                looper.quitSafely();
                handler = null;
            }
        }
    }

    /**
     * Builds the absolute .cache path for a frame name inside cacheFile; for example, frame 400000
     * in /x/abc gives /x/abc/400000.cache. With no cacheFile it logs and returns an empty string.
     */
    public final String getFramePath(String filename) throws IOException {
        if (cacheFile == null) {
            LogUtils.logInfo("Can not create cacheFile");
            return "";
        }

        return cacheFile.getCanonicalPath() + File.separator + filename + ".cache";
    }

    /**
     * busy is cleared before 102 is posted, so the handler's 101 case stops treating extraction as
     * in progress. With no handler the flag still changes, but no message is sent.
     */
    public final void sendFinish() {
        busy = false;
        synchronized (lock) {
            if (handler != null) {
                Message msg = handler.obtainMessage(102);
                handler.sendMessage(msg);
            }
        }
    }

    /**
     * Wakes the handler thread to drain pendingQueue. Callers offer to the queue before calling
     * this, so the entry is already there when the handler runs.
     */
    public final void sendFrameReady() {
        synchronized (lock) {
            if (handler != null) {
                Message msg = handler.obtainMessage(101);
                handler.sendMessage(msg);
            }
        }
    }

    /**
     * Returns the per-video folder <external cache>/<videoCacheDir>/<SHA-256 of the file>, calling
     * mkdirs when it does not exist. Returns null when the hash is null, or when there is no
     * context or external cache dir.
     */
    public final File getCacheFile(String filePath) throws IOException {
        String sha = AppUtils.getFileSha256(new File(filePath));
        File subFile = null;
        if (sha == null) return null;
        if (HVEEditorLibraryApplication.getContext() != null && HVEEditorLibraryApplication.getContext().getExternalCacheDir() != null) {
            String baseDir = HVEEditorLibraryApplication.getContext().getExternalCacheDir().getCanonicalPath();
            String cacheDir = baseDir + File.separator + videoCacheDir;
            String subDir = cacheDir + File.separator + sha;
            subFile = new File(subDir);
            if (!subFile.exists()) {
                subFile.mkdirs();
            }
        }

        return subFile;
    }

    /**
     * A positive space_frame overwrites space_time with space_frame * 40 as a Long, so 5 gives
     * 200; zero or a negative value leaves space_time as it was. The key must be present and hold
     * an Integer, or the cast throws.
     */
    public static void convertFrameToTime(HashMap options) {
        int frameStep = (int) options.get("space_frame");
        if (frameStep > 0) {
            options.put("space_time", frameStep * 40L);
        }
    }

    /**
     * Serves a request from frames already on disk where possible. samples is the index read from
     * file_db; if it is null, or the folder listing is missing or empty, extraction starts at
     * once. If no sample at the requested spacing has as many frames as there are cached files,
     * extraction also starts. Otherwise the matching sample is replayed from start_time. If the
     * replay is incomplete and the requested spacing is wider than samples.timeUs, the cached
     * frames are thinned into a new sample; in any other case extraction starts.
     */
    public final void checkCache(TrackSamples samples, String path, File file, Vector vector, HashMap options) throws IOException {
        if (file == null) {
            LogUtils.logInfo("Create CacheFile Failed !");
            return;
        }

        String[] files = file.list();
        if (samples == null || !file.exists() || files == null || files.length == 0) {
            queueExtraction(path, options);
            return;
        }
        loadSortedFrames(file, vector);
        // 查找是否已经存在匹配的缓存
        boolean hasSameIndex = false;
        // Only the first sample at the requested spacing is used, and its frame count must equal
        // the number of cached files, for example 50 files against a sample listing 50 times.
        for (int index = 0; index < samples.samples.size(); index++) {
            TrackSamples.Sample sample = (TrackSamples.Sample) samples.samples.get(index);
            if (sample.timeUs == (Long) options.get("space_time") * 1000L) {
                hasSameIndex = vector.size() == sample.frames.size();
                break;
            }
        }

        if (!hasSameIndex) {
            queueExtraction(path, options);
            return;
        }

        TrackSamples.Sample matchedSample = null;
        for (int index = 0; index < samples.samples.size(); index++) {
            TrackSamples.Sample sample = (TrackSamples.Sample) samples.samples.get(index);
            if (sample.timeUs == (Long) options.get("space_time") * 1000L) {
                matchedSample = sample;
                long start = (Long) options.get("start_time") * 1000L;
                // count starts past the end and moves to the first frame at or after start_time
                // times 1000. For example, frames 0, 200000 and 400000 with a start_time of 300
                // give a count of 2.
                matchedSample.count = sample.frames.size();
                for (int ix = 0; ix < sample.frames.size(); ix++) {
                    if ((Long) sample.frames.get(ix) < start) continue;
                    matchedSample.count = ix;
                    break;
                }
                break;
            }
        }

        if (matchedSample != null) {
            TrackSamples.Sample sample = matchedSample;
            int ix = sample.count;
            boolean found = true;
            // The replay counts as complete only if the sample is marked endOfStream and each
            // replayed time is among the cached names. Reaching a positive end_time ends the loop
            // without spoiling that result.
            while (ix < sample.frames.size() && !cancelled) {
                if (!sample.endOfStream) {
                    found = false;
                    break;
                }
                long time = (Long) sample.frames.get(ix);
                if (!vector.contains(String.valueOf(time))) {
                    found = false;
                    break;
                }
                if ((Long) options.get("end_time") > 0 && time >= (Long) options.get("end_time") * 1000L) {
                    break;
                }

                // The queued name is taken from the sorted cache list at the same index, and only
                // while that index lies inside the list.
                if (ix < vector.size()) {
                    boolean result = pendingQueue.offer(vector.get(ix));
                    if (result) {
                        sendFrameReady();
                    } else {
                        LogUtils.logWarn("outQueue Failed");
                    }
                    sample.count = ix;
                }
                ix++;
            }

            // found also stays true when the loop ends through cancellation or never runs because
            // count is already at the end, so 102 is posted in those cases too.
            if (found) {
                sendFinish();
                return;
            }
        }
        // 请求的采样间隔大于缓存记录的间隔时，从已缓存的帧中生成新的采样
        if ((Long) options.get("space_time") * 1000L > samples.timeUs) {
            TrackSamples.Sample newSample = new TrackSamples.Sample();
            newSample.frames = new ArrayList<>();
            newSample.timeUs = (Long) options.get("space_time") * 1000L;
            // time is the next cut-off: a cached frame is picked when it reaches it, and the
            // cut-off then grows by the spacing. With a spacing of 200000 and cached frames 0,
            // 100000, 200000, 300000 and 400000, this picks 0, 200000 and 400000.
            long time = 0;
            for (int ix = 0; ix < vector.size() && !cancelled; ix++) {
                long pTime = Long.parseLong((String) vector.get(ix));
                if (pTime >= time) {
                    newSample.frames.add(pTime);
                    // Every picked frame goes into the new sample, but it is not queued when
                    // end_time is positive and the frame is past it.
                    if ((Long) options.get("end_time") > 0 && pTime > (Long) options.get("end_time") * 1000L) {
                        time += newSample.timeUs;
                        continue;
                    }
                    boolean result = pendingQueue.offer(vector.get(ix));
                    if (result) {
                        sendFrameReady();
                    } else {
                        LogUtils.logWarn("outQueue Failed");
                    }
                    time += newSample.timeUs;
                }
            }

            // The new sample is added to the index and written back only when not cancelled, so a
            // partial thinning is never saved; 102 is posted either way.
            if (!cancelled) {
                samples.samples.add(newSample);
                FileUtil.writeObjectToFile(samples, file.getCanonicalPath());
            }
            sendFinish();
        } else {
            queueExtraction(path, options);
        }
    }

    public final String getTag() {
        return "ThumbnailExtractor" + this.hashCode();
    }

    /**
     * Reads <cacheFile>/file_db as UTF-8 in 2048-character chunks and parses it with fastjson into
     * TrackSamples. A missing or unreadable file gives null, as does a null cacheFile, and a
     * failure while closing is only logged.
     */
    public final TrackSamples readCacheIndex() throws IOException {
        if (cacheFile == null) {
            LogUtils.logInfo("Can not create cacheFile");
            return null;
        }

        String indexFile = cacheFile.getCanonicalPath() + File.separator + "file_db";
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(indexFile), "UTF-8"));
            char[] buffer = new char[2048];
            StringBuilder sb = new StringBuilder();
            int len;
            while ((len = reader.read(buffer)) != -1) {
                sb.append(new String(buffer, 0, len));
            }
            return JSON.parseObject(sb.toString(), TrackSamples.class);
        } catch (IOException e) {
            // 索引文件不存在或读取失败时返回 null
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    StringUtils2.appendError(e, new StringBuilder("ReadThumbnailData Error :"));
                }
            }
        }
        return null;
    }
}
