/*
 * Builds JPEG thumbnails from a video file and runs each thumbnail job on a background executor,
 * one job per submission. A job opens an extractor on the file's video track, seeks to its start
 * time and decodes onto an offscreen renderer. From each output frame whose timestamp reaches the
 * next sampling point it saves a JPEG into the job's cache directory, or reuses a file that is
 * already there. The four shared lists hold jobs: when a run finishes, fails or is aborted, the
 * next waiting or retry job is moved into place and submitted. Each run ends with exactly one
 * branch reporting to the job's callback.
 */
package thumbnail;

import android.graphics.Bitmap;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import androidx.annotation.NonNull;

import app.analytics.ErrorEvent;
import app.media3.TaskExecutor;
import app.log.LogUtils;
import app.log.MediaProbe;
import util.StringUtils2;

import com.huawei.hms.videoeditor.sdk.engine.extractor.HmcMediaExtractor;
import com.huawei.hms.videoeditor.sdk.util.FileUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Used through the lazily created singleton in InstanceHolder; the task lists are public and
 * shared by every caller and every executor thread, which is why copy-on-write lists are used.
 */
public final class ThumbnailPool {
    /**
     * Passed to Bitmap.compress as the JPEG quality on its 0 to 100 scale, not as a pixel or file
     * size.
     */
    private static final int MAX_IMAGE_SIZE = 20;
    /**
     * Raw-typed lists holding ThumbnailTask objects. A task enters activeTasks when wakeWaitTask
     * promotes it from waitingTasks, and enters finishedTasks when it is taken from retryTasks
     * after a completed run.
     */
    public final CopyOnWriteArrayList activeTasks = new CopyOnWriteArrayList();
    public final CopyOnWriteArrayList waitingTasks = new CopyOnWriteArrayList();
    public final CopyOnWriteArrayList finishedTasks = new CopyOnWriteArrayList();
    public final CopyOnWriteArrayList retryTasks = new CopyOnWriteArrayList();

    public static final class InstanceHolder {
        /**
         * The holder idiom creates INSTANCE the first time InstanceHolder is touched, with class
         * initialization guarding creation across threads.
         */
        public static final ThumbnailPool INSTANCE = new ThumbnailPool();
    }

    /**
     * Returns at once; all extraction and decoding run later on the executor thread. Each run
     * releases its decoder, renderer and extractor on every path it handles, then hands control to
     * the next queued task.
     */
    public final void submitTask(@NonNull final ThumbnailTask task) {
        TaskExecutor.post(new Runnable() {
            @Override
            public void run() {
                if (task == null) {
                    return;
                }
                // Names the executor thread so decoder work is recognisable in thread dumps and
                // logs.
                Thread.currentThread().setName("ThumbnailCodecPool");
                HmcMediaExtractor videoExtractor = null;
                MediaCodec decoder = null;
                TextureRenderer outputSurface = null;
                try {
                    // Keeps one task object from being decoded by two runs at once; the flag is
                    // cleared before each handled exit.
                    if (task.isRunning()) {
                        LogUtils.logInfo("Wrong Request: Current Is Running");
                        return;
                    }
                    task.setRunning(true);
                    long videoDuration;
                    int rotation = 0;
                    // A single Sample collects the presentation times of every frame saved or
                    // reused. The record is written to disk only when decoding ends without the
                    // frame holder being ready and without cancellation.
                    TrackSamples trackSamples = new TrackSamples();
                    trackSamples.timeUs = task.getDurationUs();
                    TrackSamples.Sample videoSample = new TrackSamples.Sample();
                    ArrayList<TrackSamples.Sample> samples = new ArrayList();
                    samples.add(videoSample);
                    trackSamples.samples = samples;
                    videoSample.timeUs = task.getDurationUs();
                    videoSample.frames = new ArrayList();
                    videoSample.endOfStream = false;
                    videoExtractor = new HmcMediaExtractor();
                    videoExtractor.setDataSource(task.getSourcePath());
                    final MediaFormat outputVideoFormat = MediaProbe.selectTrack(videoExtractor, "video/", true);
                    if (outputVideoFormat == null) {
                        LogUtils.logInfo("Wrong Video Format,IS Null");
                        abortTask(task, videoExtractor);
                        return;
                    }
                    // Seeks before any frame is read, so the first samples fed to the decoder
                    // start near startTimeUs.
                    videoExtractor.seekTo(0, task.getStartTimeUs());

                    if (outputVideoFormat.containsKey("rotation-degrees")) {
                        rotation = outputVideoFormat.getInteger("rotation-degrees");
                    }
                    // Surface color format makes the decoder render into the renderer's surface
                    // instead of returning raw byte buffers.
                    outputVideoFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
                    if (!outputVideoFormat.containsKey("mime")) {
                        LogUtils.logInfo("Wrong MIME --Do Not Contains MIME,Can Not Get Thumbnail");
                        abortTask(task, videoExtractor);
                        return;
                    }
                    String mimeType = outputVideoFormat.getString("mime");
                    if (mimeType == null) {
                        LogUtils.logInfo("Wrong MIME -- IS Null,Can Not Get Thumbnail");
                        abortTask(task, videoExtractor);
                        return;
                    }
                    int w;
                    int h;
                    // For 90 or 270 degree rotation the stored width and height are swapped, so w
                    // and h describe the frame as displayed.
                    if (rotation == 0 || rotation == 180) {
                        w = outputVideoFormat.getInteger("width");
                        h = outputVideoFormat.getInteger("height");
                    } else {
                        w = outputVideoFormat.getInteger("height");
                        h = outputVideoFormat.getInteger("width");
                    }
                    int outputWidth;
                    int outputHeight;
                    // Scales the short side to the requested size and keeps the aspect ratio. For
                    // example, 1920x1080 with a task height of 90 gives outputHeight 90 and
                    // outputWidth 90 / 1080 * 1920 = 160.
                    if (w > h) {
                        outputHeight = task.getHeight();
                        outputWidth = (int) ((double) task.getHeight() / h * w);
                    } else {
                        outputWidth = task.getWidth();
                        outputHeight = (int) ((double) task.getWidth() / w * h);
                    }
                    decoder = MediaCodec.createDecoderByType(mimeType);
                    outputSurface = new TextureRenderer(outputWidth, outputHeight);
                    decoder.configure(outputVideoFormat, outputSurface.getSurface(), null, 0);
                    decoder.start();
                    long renderedFrams = 0;
                    // Duration comes from the track format, then a file-level lookup, and finally
                    // a walk over every sample.
                    if (outputVideoFormat.containsKey("durationUs")) {
                        videoDuration = outputVideoFormat.getLong("durationUs");
                    } else {
                        videoDuration = FileUtil.getVideoDuration(task.getSourcePath());
                        if (videoDuration <= 0) {
                            // Walk the samples to find the last timestamp, then rewind
                            while (videoExtractor.getSampleTime() >= 0) {
                                videoDuration = videoExtractor.getSampleTime();
                                videoExtractor.advance();
                            }
                            // The sample walk moves the extractor to the end, so it must seek back
                            // to the start time before decoding.
                            videoExtractor.seekTo(0, task.getStartTimeUs());
                        }
                    }
                    // A negative or too-large end time is clamped to the video duration, so the
                    // frame count below stays bounded.
                    if (task.getEndTimeUs() < 0 || task.getEndTimeUs() > videoDuration) {
                        task.setEndTimeUs(videoDuration);
                    }
                    long extractFrameUnitTime;
                    // A task already marked done renders only one frame. Otherwise the count is
                    // the number of durationUs steps from the current sample time to the end time,
                    // rounded up.
                    if (task.isDone()) {
                        extractFrameUnitTime = 1;
                    } else {
                        extractFrameUnitTime = ceilDiv(videoExtractor.getSampleTime(), task.getEndTimeUs(), task.getDurationUs());
                    }
                    long nextSaveTime = task.getStartTimeUs();
                    boolean decodeDone = false;
                    // Each pass feeds at most one input sample and drains at most one output
                    // frame, with 50 microsecond timeouts. It stops when the frame holder is
                    // ready, the task is cancelled, end of stream arrives or enough frames have
                    // been rendered.
                    while (!decodeDone) {
                        if (task.getFrameHolder().isReady() || task.isCancelled()) {
                            break;
                        }
                        int inputIndex = decoder.dequeueInputBuffer(50);
                        if (inputIndex >= 0) {
                            ByteBuffer inputBuffer = decoder.getInputBuffers()[inputIndex];
                            int chunkSize = videoExtractor.readSampleData(inputBuffer);
                            if (chunkSize > 0) {
                                decoder.queueInputBuffer(inputIndex, 0, chunkSize, videoExtractor.getSampleTime(), 0);
                                videoExtractor.advance();
                            } else {
                                // Flag 4 is BUFFER_FLAG_END_OF_STREAM; it is queued once the
                                // extractor has no more data, so the decoder can drain its last
                                // frames.
                                decoder.queueInputBuffer(inputIndex, 0, 0, 0, 4);
                            }
                        }
                        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
                        int outputIndex = decoder.dequeueOutputBuffer(info, 50);
                        if (outputIndex < 0) {
                            continue;
                        }
                        long pts = info.presentationTimeUs;
                        // Checked before the early continue paths, because frames skipped or
                        // reused from cache return to the loop without reaching the check at the
                        // bottom.
                        if ((info.flags & 4) != 0 || renderedFrams >= extractFrameUnitTime) {
                            decodeDone = true;
                        }
                        // Frames decoded before the start time, from the keyframe before the seek
                        // point, are dropped without rendering.
                        if (pts < task.getStartTimeUs()) {
                            decoder.releaseOutputBuffer(outputIndex, false);
                            continue;
                        }
                        // Moves the task's start time forward to each accepted frame, so a later
                        // resubmission of the same task object resumes from there.
                        task.setStartTimeUs(info.presentationTimeUs);
                        // nextSaveTime moves in durationUs steps. Frames between two sampling
                        // points are released unrendered.
                        if (pts >= nextSaveTime) {
                            String filePath = task.getCacheDir() + File.separator + pts + ".cache";
                            // An existing cache file counts as a rendered frame and is reported by
                            // its timestamp. This avoids a second render and encode of the same
                            // frame.
                            if (fileExists(filePath)) {
                                renderedFrams++;
                                if (!videoSample.frames.contains(info.presentationTimeUs)) {
                                    videoSample.frames.add(Long.valueOf(info.presentationTimeUs));
                                }
                                if (task.getListener() != null) {
                                    task.getListener().onError(String.valueOf(pts));
                                }
                                if (task.isDone()) {
                                    break;
                                }
                                decoder.releaseOutputBuffer(outputIndex, false);
                                nextSaveTime += task.getDurationUs();
                                continue;
                            }
                            // The cache directory is created on first use, before the JPEG is
                            // written into it.
                            File cache = new File(task.getCacheDir());
                            if (!cache.exists()) {
                                cache.mkdirs();
                            }
                            // Releasing with render set to true sends the frame to the surface.
                            // awaitFrame must then block until it is available before drawFrame
                            // and getBitmap read it back.
                            decoder.releaseOutputBuffer(outputIndex, true);
                            renderedFrams++;

                            outputSurface.awaitFrame(task.getFrameHolder());
                            outputSurface.drawFrame();
                            String cacheDir = task.getCacheDir();
                            String cachePath = cacheDir + File.separator + pts + ".cache";
                            Bitmap thumbnail = outputSurface.getBitmap();

                            saveBitmap(thumbnail, cachePath);
                            // The bitmap is recycled right after compression because a new one is
                            // produced for each saved frame.
                            thumbnail.recycle();
                            if (task.getListener() != null) {
                                task.getListener().onError(pts + ".cache");
                            }
                            if (task.isDone()) {
                                break;
                            }
                            nextSaveTime += task.getDurationUs();
                            if (!videoSample.frames.contains(info.presentationTimeUs)) {
                                videoSample.frames.add(Long.valueOf(info.presentationTimeUs));
                            }
                        } else {
                            decoder.releaseOutputBuffer(outputIndex, false);
                        }
                        // Same stop test as above, applied to frames that went through the save
                        // path or the out-of-window release.
                        if ((info.flags & 4) != 0 || renderedFrams >= extractFrameUnitTime) {
                            decodeDone = true;
                        }
                    }
                    LogUtils.logInfo("prepare release");
                    // Resources are released renderer first, then decoder (flushed and stopped
                    // before release), then extractor. Each reference is nulled after release.
                    task.setRunning(false);
                    outputSurface.release();
                    outputSurface = null;
                    decoder.flush();
                    decoder.stop();
                    decoder.release();
                    decoder = null;
                    videoExtractor.release();
                    videoExtractor = null;
                    // A completed task leaves finishedTasks, and the first retry task, if any, is
                    // moved into finishedTasks and submitted next.
                    if (task.isDone() && task.getListener() != null) {
                        task.getListener().onSuccess();
                        finishedTasks.remove(task);
                        if (!retryTasks.isEmpty()) {
                            ThumbnailTask waitTask = (ThumbnailTask) retryTasks.get(0);
                            retryTasks.remove(waitTask);
                            finishedTasks.add(waitTask);
                            submitTask(waitTask);
                        }
                        return;
                    }
                    // A cancelled run returns without waking a waiting task, leaving the queue to
                    // whoever cancelled it.
                    if (task.isCancelled()) {
                        return;
                    } else if (task.getFrameHolder().isReady()) {
                        if (task.getListener() != null) {
                            ErrorEvent.report("1");
                            TaskCallback listener = task.getListener();
                            new Exception();
                            listener.onStart();
                        }
                        wakeWaitTask(task);
                        return;
                    } else {
                        // Only a run that exits the loop without the frame holder being ready
                        // marks the sample list complete and writes the sample record into the
                        // cache directory.
                        videoSample.endOfStream = true;
                        FileUtil.writeObjectToFile(trackSamples, task.getCacheDir());
                        if (task.getListener() != null) {
                            task.getListener().onSuccess();
                        }
                        wakeWaitTask(task);
                        return;
                    }
                } catch (IllegalStateException | IllegalArgumentException | IOException io_ex) {
                    task.setRunning(false);
                    if (outputSurface != null) {
                        outputSurface.release();
                    }
                    if (decoder != null) {
                        decoder.release();
                    }
                    if (videoExtractor != null) {
                        videoExtractor.release();
                    }
                    StringUtils2.logException(io_ex, StringUtils2.builder("IO Exception : "));
                    if (task.getListener() != null) {
                        ErrorEvent.report("1");
                        TaskCallback listener = task.getListener();
                        new Exception();
                        listener.onStart();
                    }
                    wakeWaitTask(task);
                }
            }
        });
    }

    /**
     * Receives a full cache file path, not a directory, and returns a boxed result.
     */
    static Boolean fileExists(String cacheDir) {
        return new File(cacheDir).exists();
    }

    // Number of intervals of length z between x and y, rounded up
    static long ceilDiv(long x, long y, long z) {
        return ((y - x) / z) + ((y - x) % z != 0 ? 1 : 0);
    }

    /**
     * A missing or uncreatable path only logs a warning. The stream is closed in finally whether
     * or not compression ran.
     */
    private static void saveBitmap(Bitmap bitmap, String cachedPath) {
        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(cachedPath));
            bitmap.compress(Bitmap.CompressFormat.JPEG, MAX_IMAGE_SIZE, bos);
        } catch (FileNotFoundException e) {
            LogUtils.logWarn("Create Bitmap Filed");
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e2) {
                    StringUtils2.logIoException(e2, new StringBuilder());
                }
            }
        }
    }

    public static final class ThumbnailTask {
        /**
         * durationUs is the spacing between thumbnails in microseconds, not the video length.
         * startTimeUs and endTimeUs bound the decoded window, and width and height are the
         * requested thumbnail size.
         */
        public long durationUs;
        public boolean done;
        public long endTimeUs;
        public int height;
        /**
         * Shared with the renderer: awaitFrame waits on it, and once isReady reports true the
         * decode loop stops.
         */
        public final TextureRenderer.FrameSignal frameHolder = new TextureRenderer.FrameSignal();
        public String sourcePath;
        public long startTimeUs;
        public int width;
        public boolean cancelled;
        /**
         * Plain unsynchronized field, read and written from executor threads.
         */
        public boolean isRunning;
        public TaskCallback listener;
        public String cacheDir;

        public String getCacheDir() {
            return cacheDir;
        }

        public long getStartTimeUs() {
            return startTimeUs;
        }

        public void setStartTimeUs(long startTimeUs) {
            this.startTimeUs = startTimeUs;
        }

        public long getEndTimeUs() {
            return endTimeUs;
        }

        public void setEndTimeUs(long endTimeUs) {
            this.endTimeUs = endTimeUs;
        }

        public long getDurationUs() {
            return durationUs;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public String getSourcePath() {
            return this.sourcePath;
        }

        public boolean isCancelled() {
            return this.cancelled;
        }

        public boolean isDone() {
            return this.done;
        }

        public TextureRenderer.FrameSignal getFrameHolder() {
            return this.frameHolder;
        }

        public TaskCallback getListener() {
            return this.listener;
        }

        public boolean isRunning() {
            return isRunning;
        }

        public void setRunning(boolean running) {
            isRunning = running;
        }

        public ThumbnailTask() {
        }
    }

    /**
     * Does nothing when no task is waiting, leaving currentTask in activeTasks. Otherwise the
     * first waiting task has its cancel flag cleared, takes currentTask's place in activeTasks and
     * is submitted.
     */
    private void wakeWaitTask(ThumbnailTask currentTask) {
        if (!this.waitingTasks.isEmpty()) {
            ThumbnailTask thumbnailTask = (ThumbnailTask) this.waitingTasks.get(0);
            thumbnailTask.cancelled = false;
            this.waitingTasks.remove(thumbnailTask);
            this.activeTasks.remove(currentTask);
            this.activeTasks.add(thumbnailTask);
            submitTask(thumbnailTask);
        }
    }

    /**
     * Used for format problems found before the decoder exists, so only the extractor needs
     * releasing.
     */
    private void abortTask(ThumbnailTask task, HmcMediaExtractor extractor) {
        task.setRunning(false);
        extractor.release();
        wakeWaitTask(task);
    }

    public final String getPoolName() {
        // Appends the instance hash code, so names from different pool instances differ.
        return StringUtils2.builder("ThumbnailCodecPool").append(hashCode()).toString();
    }
}
