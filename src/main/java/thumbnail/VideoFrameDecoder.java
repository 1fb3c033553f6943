/*
 * Decodes frames of a video file into a Surface with MediaCodec, one target time per call, and
 * keeps a table of every sample time to judge seeks and skips. The constructor opens two
 * extractors on the file and reads the track format. Unless that read already listed every sample,
 * it starts a FrameTimeReader that fills frameTimes and frameIndexByTime in the background.
 * initCodec configures the codec with the current surface, and decodeFrame then renders the first
 * frame at or after each target. checkResetNeeded, countFramesBefore and hasPendingFrame compare a
 * target with the last output and update times against the table; release either frees everything
 * or rewinds for reuse.
 */
package thumbnail;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.view.Surface;

import app.log.LogUtils;
import app.log.MediaProbe;
import app.media3.FrameInfo2;
import app.media3.TaskExecutor;

import com.huawei.hms.videoeditor.sdk.engine.extractor.HmcMediaExtractor;
import com.huawei.hms.videoeditor.sdk.util.FileUtil;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * Video frame decoding core
 */
public final class VideoFrameDecoder {
    /**
     * Supplies samples to the codec in decodeFrame.
     */
    public HmcMediaExtractor extractor = new HmcMediaExtractor();
    /**
     * Used for the seek probes in checkResetNeeded, so probing does not move extractor except when
     * both are rebuilt.
     */
    public HmcMediaExtractor seekExtractor = new HmcMediaExtractor();
    public Surface surface;
    // Display resolution, video size is not display size
    public int displayWidth;
    public int displayHeight;
    // Decoder
    public MediaCodec codec;
    public final String filePath;
    public MediaFormat videoFormat;
    public String mimeType;
    /**
     * Presentation time of the last decoded output buffer: -1 before any output, 0 after end of
     * stream; looked up in frameIndexByTime by countFramesBefore and hasPendingFrame.
     */
    public long lastOutputTimeUs;
    /**
     * inputEnded stops input once end of stream is queued; frameReady ends decodeFrame's loop;
     * release sets both to true.
     */
    public boolean inputEnded = false;
    public boolean frameReady = false;
    public boolean surfaceReleased = false;
    /**
     * Above 1, decodeFrame may show a frame before the target once decoding has taken more than 35
     * ms.
     */
    public float playbackSpeed = 1f;
    public int width;
    public int height;
    public long durationUs;
    public FrameInfo2 frame;
    /**
     * True once frameTimes holds every sample time; set by FrameTimeReader or by the duration
     * fallback in readVideoFormat.
     */
    public boolean extracted = false;
    /**
     * Collection of frame timestamps
     */
    public final ArrayList<Long> frameTimes = new ArrayList<>();

    /**
     * Maps each sample time to its index in frameTimes and is filled with it by addFrameTimes; a
     * repeated time keeps the later index.
     */
    public final HashMap<Long, Integer> frameIndexByTime = new HashMap<>();
    public final Object lock = new Object();

    /**
     * -1 means no update yet, which checkResetNeeded probes as time 0.
     */
    public long lastUpdateTimeUs = -1;

    public VideoFrameDecoder(String filePath) {
        this.mimeType = "video/avc";
        this.lastOutputTimeUs = -1;
        this.filePath = filePath;
        String errorMsg = "IO Exception : ";
        try {
            this.extractor.setDataSource(filePath);
            this.seekExtractor.setDataSource(filePath);
            this.readVideoFormat();
            // extracted is already true when readVideoFormat had to walk every sample to find the
            // duration, so a second scan is skipped.
            if (!extracted) {
                TaskExecutor.post(new FrameTimeReader(this, this.filePath));
            }
        } catch (IOException e) {
            // On an IOException the format fields stay at their defaults and videoFormat may be
            // null, which makes initCodec return without a codec.
            errorMsg = errorMsg + e.getMessage();
            LogUtils.logWarn(errorMsg);
        }
    }

    /**
     * Returns the shared FrameInfo2, reused across calls until release clears it, stamped with the
     * time of the rendered output; returns null when no codec exists. Outputs before usTime are
     * released without rendering.
     */
    public FrameInfo2 decodeFrame(long usTime) {
        long beginTime = System.currentTimeMillis();
        if (this.frame == null) {
            this.frame = new FrameInfo2();
            this.frame.height = this.displayHeight;
            this.frame.width = this.displayWidth;
        }

        this.frameReady = false;
        this.inputEnded = false;

        int inputIndex;
        // While it equals beginTime, no output has arrived; the first output replaces it with the
        // elapsed milliseconds, used only in the slow-decode log.
        long firstOutputTimeMap = beginTime;
        long inputBufferNum = 0;

        decodeLoop:
        while (true) {
            if (!this.frameReady) {
                if (!this.inputEnded && this.codec != null) {
                    // A zero timeout polls without blocking, so each pass tries one input and one
                    // output.
                    inputIndex = this.codec.dequeueInputBuffer(0L);
                    if (inputIndex >= 0) {
                        ByteBuffer inputBuffer = this.codec.getInputBuffer(inputIndex);
                        if (inputBuffer == null) {
                            LogUtils.logInfo("ByteBuffer Is Null");
                            // Retries the loop without queuing anything.
                            continue;
                        }

                        int sampleSize = extractor.readSampleData(inputBuffer);
                        if (sampleSize >= 0) {
                            this.codec.queueInputBuffer(inputIndex, 0, sampleSize, this.extractor.getSampleTime(), 0);
                            this.extractor.advance();
                        } else {
                            LogUtils.logInfo("Read SampleSize < 0");
                            this.codec.queueInputBuffer(inputIndex, 0, 0, this.extractor.getSampleTime(), MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            this.inputEnded = true;
                        }
                        ++inputBufferNum;

                    }
                }

                MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();

                if (this.codec == null) {
                    LogUtils.logInfo("play mediaCodec is null");
                    return null;
                }

                int outputIndex = this.codec.dequeueOutputBuffer(bufferInfo, 0L);
                if (outputIndex >= 0) {
                    if (firstOutputTimeMap == beginTime) {
                        firstOutputTimeMap = System.currentTimeMillis() - beginTime;
                    }

                    // On end of stream the extractor is rewound and the codec rebuilt with the
                    // same format and surface, so later calls decode from the start; frameReady
                    // then ends the loop.
                    if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        LogUtils.logInfo("End Of Codec");
                        this.lastOutputTimeUs = 0;
                        this.extractor.seekTo(2, 0L);
                        this.codec.reset();
                        this.codec.stop();
                        this.codec.configure(this.videoFormat, this.surface, null, 0);
                        this.codec.start();
                        this.frameReady = true;
                    }

                    if (bufferInfo.size != 0) {
                        this.lastOutputTimeUs = bufferInfo.presentationTimeUs;
                        long realTimeUS = this.lastOutputTimeUs;

                        // Example: target 2000000 µs, output at 1966000 µs after 50 ms. At speed 2
                        // it is rendered instead of dropped; at speed 1 any earlier output is
                        // always dropped.
                        long cur = System.currentTimeMillis() - beginTime;
                        // Drop frames before the target unless decoding already takes too long at high speed
                        if ((realTimeUS < usTime) && (cur <= 35L || !(this.playbackSpeed > 1.0F))) {
                            LogUtils.logDebug("Frame release with no out frame :bufferInfo.presentationTimeUs = "
                                    + bufferInfo.presentationTimeUs + "/usTime = " + usTime + "/duration = " + this.durationUs);
                            this.codec.releaseOutputBuffer(outputIndex, false);
                        } else {
                            LogUtils.logDebug("Real Time = " + bufferInfo.presentationTimeUs + "/" + usTime);
                            this.frame.timestamp = bufferInfo.presentationTimeUs;
                            // true renders the buffer to the configured surface.
                            this.codec.releaseOutputBuffer(outputIndex, true);
                            this.frameReady = true;

                            long costTime = System.currentTimeMillis() - beginTime;
                            if (costTime > 40L) {
                                LogUtils.logWarn("Update Cost = " + costTime);
                                LogUtils.logWarn("first OutBuffer Time Cost = " + firstOutputTimeMap);
                                LogUtils.logWarn("bufferSize = " + inputBufferNum);
                            }
                            break decodeLoop;
                        }
                    }
                }
            } else {
                // frameReady set before a fitting output arrives, by end of stream or by release,
                // ends the loop with the frame as it stands.
                LogUtils.logWarn("NULL Frame Finish");
                break;
            }
        }
        return this.frame;
    }

    /**
     * Sorts the batch, appends it to frameTimes with each time mapped to its new index, then
     * empties the batch so the caller can reuse it. Example: with 10 stored times, batch {40, 20}
     * stores 20 at index 10 and 40 at 11. Only each batch is sorted, so frameTimes stays ordered
     * only while batches arrive in ascending groups, as the sync-sample grouping gives.
     */
    public void addFrameTimes(ArrayList<Long> frameTimes) {
        Collections.sort(frameTimes);
        int i = this.frameTimes.size();
        for (Long time : frameTimes) {
            this.frameIndexByTime.put(time, i);
            ++i;
        }
        this.frameTimes.addAll(frameTimes);
        frameTimes.clear();
    }

    /**
     * Under lock, flushes, stops and frees the codec and clears the cached frame. With
     * shouldReleaseSurface it also frees both extractors and the surface; otherwise it rewinds
     * extractor to 0 so initCodec and decodeFrame can start again. An IllegalStateException is
     * logged and skips the remaining steps.
     */
    public void release(boolean shouldReleaseSurface) {
        synchronized (lock) {
            this.surfaceReleased = shouldReleaseSurface;
            LogUtils.logDebug("MediaCodec Release ");
            this.frameReady = true;
            this.inputEnded = true;

            try {
                if (this.codec != null) {
                    this.codec.flush();
                    this.codec.reset();
                    this.frame = null;
                    this.codec.stop();
                    this.codec.release();
                    this.codec = null;
                }
                if (shouldReleaseSurface) {
                    if (this.extractor != null) {
                        this.extractor.release();
                    }

                    if (this.seekExtractor != null) {
                        this.seekExtractor.release();
                    }

                    if (this.surface != null) {
                        this.surface.release();
                    }
                    LogUtils.logDebug("codec and surface released");
                } else {
                    this.extractor.seekTo(0, 0L);
                }
            } catch (IllegalStateException e) {
                LogUtils.logInfo("MediaCodec Release Error :" + e.toString());
            }

        }
    }

    /**
     * Checks whether the decoder has to seek to reach the target timestamp:
     * true when the target lies before the last update time, or when the key frames
     * found for the target and for the last update time differ.
     * Both extractors are rebuilt when neither time yields a sample.
     */
    public boolean checkResetNeeded(long usTime) {
        // A target behind the last update cannot be reached by decoding forward.
        if (usTime < this.lastUpdateTimeUs) {
            return true;
        } else {
            // Each probe seeks seekExtractor with mode 0 and reads the sample time it lands on;
            // equal results for target and last update mean no seek is needed.
            this.seekExtractor.seekTo(0, usTime);
            long nextKeyFrameTime = this.seekExtractor.getSampleTime();
            // A negative lastUpdateTimeUs, meaning no update yet, is probed as time 0.
            this.seekExtractor.seekTo(0, this.lastUpdateTimeUs < 0L ? 0L : this.lastUpdateTimeUs);
            long lastKeyFrameTime = this.seekExtractor.getSampleTime();
            String infoLog = "lastKeyFrameTime = " + lastKeyFrameTime + ",nextKeyFrameTime = " + nextKeyFrameTime + "," + "lastUpdateTimeUS = " + this.lastUpdateTimeUs + ",timeUS = ".concat(String.valueOf(usTime));
            LogUtils.logDebug(infoLog);
            // Both probes return -1 although the target is inside the duration, so both extractors
            // are rebuilt and the probes are taken once more.
            if ((usTime < this.durationUs) && (nextKeyFrameTime == -1) && (lastKeyFrameTime == -1)) {
                LogUtils.logInfo("extractor need reset");

                // Both old extractors are released before new ones replace them; an IOException is
                // only logged, and the probes below still run.
                this.seekExtractor.release();
                this.extractor.release();
                try {
                    this.seekExtractor = new HmcMediaExtractor();
                    this.extractor = new HmcMediaExtractor();
                    this.seekExtractor.setDataSource(this.filePath);
                    this.extractor.setDataSource(this.filePath);
                    MediaProbe.selectTrack(this.extractor, "video/", true);
                    MediaProbe.selectTrack(this.seekExtractor, "video/", true);
                } catch (IOException e) {
                    LogUtils.logWarn("resetExtractor:" + e.getMessage());
                }

                this.seekExtractor.seekTo(0, usTime);
                nextKeyFrameTime = this.seekExtractor.getSampleTime();
                this.seekExtractor.seekTo(0, this.lastUpdateTimeUs < 0L ? 0L : this.lastUpdateTimeUs);
                lastKeyFrameTime = this.seekExtractor.getSampleTime();
                return lastKeyFrameTime != nextKeyFrameTime;
            } else {
                return lastKeyFrameTime != nextKeyFrameTime;
            }
        }
    }

    /**
     * Calculate how many frames need to skip between current frame and target frame
     */
    public int countFramesBefore(long usTime) {
        // Starts from the table index of the last output time; -1 when that time is not in the
        // table or its index is past the end.
        Integer outPutIndex = this.frameIndexByTime.get(this.lastOutputTimeUs);
        if (outPutIndex == null) {
            return -1;
        }

        int index = outPutIndex.intValue();
        if (index >= this.frameTimes.size()) {
            return -1;
        }

        long outputTime = this.frameTimes.get(outPutIndex);
        // Counts table times strictly between the last output and the first time at or after
        // usTime. Example: times 0, 33, 66, 100, last output 0 and target 80 step through 33, 66
        // and 100, giving 2. A target at or before the last output never enters the loop and gives
        // -1.
        int skipFrame = -1;
        while (outputTime < usTime) {
            skipFrame++;
            outPutIndex = outPutIndex + 1;
            // Walking past the last known time gives -1.
            if (outPutIndex > this.frameTimes.size() - 1) {
                return -1;
            }

            // The count is capped: once it exceeds 10, 11 is returned without walking further.
            if (skipFrame > 10) {
                return skipFrame;
            }
            outputTime = this.frameTimes.get(outPutIndex);
        }
        return skipFrame;
    }

    /**
     * True when usTime falls after the previous table time and no later than the last output time;
     * for times 0, 33, 66 with last output 33, targets 1 to 33 give true and 34 gives false. A
     * missing neighbour at either end counts as -1, so at the last index only the second test
     * applies: all times known and usTime past the final one.
     */
    public boolean hasPendingFrame(long usTime) {
        Integer outPutIndex = this.frameIndexByTime.get(this.lastOutputTimeUs);
        if (outPutIndex == null) {
            return false;
        } else {
            long afterOutFrameTime = outPutIndex + 1 < this.frameTimes.size() ?
                    this.frameTimes.get(outPutIndex + 1)
                    : -1L;
            long beforeOutFrameTime = (outPutIndex > 0) && (outPutIndex - 1 < this.frameTimes.size()) ? this.frameTimes.get(outPutIndex - 1) : -1;
            String debug = "beforeOutFrameTime = " + beforeOutFrameTime + ";afterOutFrameTime = " + afterOutFrameTime + ";lastOutFrameTime=" + this.lastOutputTimeUs;
            LogUtils.logDebug(debug);
            if ((usTime > beforeOutFrameTime) && (usTime < afterOutFrameTime) && (usTime <= this.lastOutputTimeUs)) {
                return true;
            } else {
                return this.extracted && outPutIndex == this.frameTimes.size() - 1 && this.frameTimes.get(this.frameTimes.size() - 1) < usTime;
            }
        }
    }

    /**
     * Creates a decoder for mimeType that renders into surface with the surface color format;
     * without videoFormat it only logs and leaves codec null, so decodeFrame returns null.
     */
    public void initCodec() throws IOException {
        if (videoFormat == null) {
            LogUtils.logInfo("initCodec Error , VideoFormat Is Null");
            return;
        }

        this.codec = MediaCodec.createDecoderByType(this.mimeType);
        this.videoFormat.setInteger("color-format", MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        this.codec.configure(this.videoFormat, this.surface, null, 0);
        this.codec.start();
    }

    public void readVideoFormat() throws IOException {
        // Selects the video track on extractor and reads mime type, coded size, display size and
        // duration into the fields.
        MediaFormat mediaFormat = MediaProbe.selectTrack(this.extractor, "video/", true);
        this.videoFormat = mediaFormat;
        if (mediaFormat == null) {
            LogUtils.logInfo("videoFormat Is Null");
        } else {
            this.mimeType = mediaFormat.getString("mime");

            if (videoFormat == null) {
                LogUtils.logInfo("getDisplayWAndH Error , VideoFormat Is Null");
            } else {
                if (videoFormat.containsKey("width")) {
                    width = videoFormat.getInteger("width");
                }

                if (videoFormat.containsKey("height")) {
                    height = videoFormat.getInteger("height");
                }

                // Rotation 90 or 270 swaps the sizes for display, e.g. 1920x1080 rotated 90
                // displays as 1080x1920; other rotations keep the coded size. Without a rotation
                // key, display-width and display-height are used when present.
                if (videoFormat.containsKey("rotation-degrees")) {
                    int rotation = videoFormat.getInteger("rotation-degrees");
                    if (rotation != 90 && rotation != 270) {
                        displayHeight = height;
                        displayWidth = width;
                    } else {
                        displayHeight = width;
                        displayWidth = height;
                    }
                } else {
                    displayWidth = videoFormat.containsKey("display-width") ? videoFormat.getInteger("display-width") : width;
                    displayHeight = videoFormat.containsKey("display-height") ? videoFormat.getInteger("display-height") : height;
                }
            }

            if (videoFormat.containsKey("durationUs")) {
                durationUs = videoFormat.getLong("durationUs");
            } else {
                // Duration falls back from the format key to FileUtil.getVideoDuration and then,
                // if that gives 0 or less, to walking every sample.
                LogUtils.logWarn("Get Duration Failed,Try Get Duration From MediaMetadataRetriever");
                durationUs = FileUtil.getVideoDuration(this.filePath);
                if (durationUs <= 0L) {
                    long beforeTime = System.currentTimeMillis();

                    LogUtils.logWarn("Get Duration Failed,Try Get Duration From Advance,This may Cost Long time");

                    ArrayList<Long> frameTimes = new ArrayList<>();

                    while ((this.extractor.getSampleTime() >= 0L)) {
                        // Same grouping as FrameTimeReader; walking here also fills the table and
                        // sets extracted, so the constructor skips the background scan.
                        if (this.extractor.getSampleFlags() == MediaExtractor.SAMPLE_FLAG_SYNC) {
                            this.addFrameTimes(frameTimes);
                        }
                        frameTimes.add(this.extractor.getSampleTime());
                        this.extractor.advance();
                    }

                    this.addFrameTimes(frameTimes);
                    this.extracted = true;
                    int count = this.frameTimes.size();
                    if (count > 0) {
                        // The duration becomes the last stored time, the largest of the final
                        // sorted batch.
                        durationUs = this.frameTimes.get(count - 1);
                    }

                    long costTime = System.currentTimeMillis() - beforeTime;
                    LogUtils.logWarn("Get Duration From Advance Cost = " + costTime);
                }
            }

            // Rewinds after the format read and any sample walk, so decoding starts at the
            // beginning.
            this.extractor.seekTo(0, 0L);

            // seekExtractor gets the same video track for the probes in checkResetNeeded.
            MediaProbe.selectTrack(this.seekExtractor, "video/", true);
        }
    }
}
