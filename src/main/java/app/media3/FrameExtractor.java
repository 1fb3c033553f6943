/*
 * Serves decoded video frames for requested times from one VideoFrameDecoder opened on a path.
 * setOutputSurface must run first to give the decoder its surface and codec; until then
 * frameAtTime returns null and seekTo does nothing. All three hold the decoder's lock while
 * reading or changing its shared fields, such as frame and lastUpdateTimeUs. stop sets two flags
 * without taking the lock.
 */
package app.media3;

import android.view.Surface;

import app.log.LogUtils;
import thumbnail.VideoFrameDecoder;

public final class FrameExtractor {

    /**
     * Declared volatile so that a thread calling stop, which takes no lock, reads the current
     * reference.
     */
    public volatile VideoFrameDecoder decoder;

    public FrameExtractor(String path) {
        this.decoder = new VideoFrameDecoder(path);
    }

    public final FrameInfo2 frameAtTime(long timeMs) {
        VideoFrameDecoder frameDecoder = this.decoder;
        synchronized (frameDecoder.lock) {
            String message;
            // A missing video format, whether there was no track or initCodec failed, or a
            // released surface, ends with a log entry and a null result.
            if (frameDecoder.videoFormat != null && !frameDecoder.surfaceReleased) {
                if (frameDecoder.codec != null) {
                    int level = LogUtils.level;
                    // The decoder works in microseconds, so 1500 ms becomes 1,500,000 µs.
                    long timeUs = timeMs * 1000L;
                    // Decoding runs only when nothing was decoded yet or hasPendingFrame rejects
                    // the time; otherwise the cached frame is returned as is.
                    if (frameDecoder.frame == null || !frameDecoder.hasPendingFrame(timeUs)) {
                        int framesBefore = frameDecoder.countFramesBefore(timeUs);
                        // A seek happens only when countFramesBefore reports more than 10 frames
                        // or a negative count, and checkResetNeeded also agrees. Nearby times are
                        // reached by decoding forward.
                        if ((framesBefore > 10 || framesBefore < 0) && frameDecoder.checkResetNeeded(timeUs)) {
                            LogUtils.logDebug("need Seek");
                            if (frameDecoder.frame != null) {
                                LogUtils.logDebug("need Flush");
                                try {
                                    // The codec is flushed only when a frame has already been
                                    // decoded. If the flush fails, the previous frame is returned
                                    // and no seek or decode happens.
                                    frameDecoder.codec.flush();
                                } catch (IllegalStateException e) {
                                    LogUtils.logInfo("flush error");
                                    return frameDecoder.frame;
                                }
                            }
                            frameDecoder.extractor.seekTo(0, timeUs);
                        }
                        // Recorded before decoding, so it holds the requested time even if
                        // decodeFrame throws.
                        frameDecoder.lastUpdateTimeUs = timeUs;
                        try {
                            frameDecoder.frame = frameDecoder.decodeFrame(timeUs);
                        } catch (IllegalStateException e) {
                            // A decode failure is only logged; frame keeps its previous value and
                            // is returned below.
                            LogUtils.logInfo("Play Error " + e.getMessage());
                        }
                    }
                    return frameDecoder.frame;
                }
                message = "Codec is Null ";
            } else {
                message = "Video Format Error : NO Video Track";
            }
            LogUtils.logInfo(message);
            return null;
        }
    }

    public final void setOutputSurface(Surface surface) {
        VideoFrameDecoder frameDecoder = this.decoder;
        synchronized (frameDecoder.lock) {
            int level = LogUtils.level;
            // A null surface is ignored, and a codec that already exists is kept, so only the
            // first successful call prepares the decoder.
            if (surface == null) {
                LogUtils.logInfo("surface is Null");
            } else if (frameDecoder.codec != null) {
                LogUtils.logWarn("codec is not null,prepare fail");
            } else {
                frameDecoder.surface = surface;
                try {
                    frameDecoder.initCodec();
                } catch (Exception e) {
                    // Clearing videoFormat makes later frameAtTime and seekTo calls return early.
                    frameDecoder.videoFormat = null;
                    int errorLevel = LogUtils.level;
                }
                // Resets the last requested time to -1 after each preparation attempt, even a
                // failed one.
                frameDecoder.lastUpdateTimeUs = -1L;
            }
        }
    }

    /**
     * Moves the decoder to a time of the source, so that the frame there comes next. Without a
     * prepared codec nothing happens.
     */
    public final void seekTo(long timeMs) {
        VideoFrameDecoder frameDecoder = this.decoder;
        synchronized (frameDecoder.lock) {
            if (frameDecoder.codec == null || frameDecoder.videoFormat == null) {
                return;
            }
            // Flushes only after a frame has been decoded, which matches the same rule in
            // frameAtTime.
            if (frameDecoder.frame != null) {
                frameDecoder.codec.flush();
            }
            frameDecoder.extractor.seekTo(0, timeMs * 1000L);
            frameDecoder.lastUpdateTimeUs = timeMs * 1000L;
        }
    }

    public final void stop() {
        VideoFrameDecoder frameDecoder = this.decoder;
        LogUtils.logDebug("stop");
        // Sets both flags without the decoder lock, so a call to stop can overlap a running
        // frameAtTime.
        frameDecoder.frameReady = true;
        frameDecoder.inputEnded = true;
    }
}
