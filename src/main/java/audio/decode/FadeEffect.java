/*
 * Applies a linear fade-in and fade-out to the first frame of a batch, based on its timestamp
 * relative to the clip's start and end in milliseconds. applyFade picks the region and divides
 * with BigDecimal to four decimals, giving a gain from 0 to 1. applyGain then scales a copy of a
 * 16-bit frame through GainProcessor.
 */
package audio.decode;

import app.common.GainProcessor;
import util.log.LogUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * The fade-in and fade-out
 */
public final class FadeEffect {
    public int fadeInMs;
    public int fadeOutMs;
    /**
     * Created in the constructor; applyGain calls GainProcessor's static method and does not use
     * this instance.
     */
    public GainProcessor gainProcessor;
    public long startTime;
    public long endTime;

    public FadeEffect(int fadeInMs, int fadeOutMs, int startTime, int endTime) {
        this.fadeInMs = fadeInMs;
        this.fadeOutMs = fadeOutMs;
        this.startTime = startTime;
        this.endTime = endTime;
        gainProcessor = new GainProcessor();
        new StringBuilder("AudioFade").append(this.hashCode()).toString();
    }

    /**
     * Writes scaled samples into a new array and returns a copy of the frame holding them, leaving
     * the input unchanged. For any bit depth other than 16 it logs and returns null.
     */
    public final AudioFrame applyGain(AudioFrame audioFrameObject, float multiple) {
        AudioFrame tempGainObject = null;
        byte[] originByte = audioFrameObject.bytes;
        byte[] newByte = new byte[originByte.length];
        if (audioFrameObject.bitDepth == 16) { // 16-bit target
            GainProcessor.applyVolumeGain(originByte, originByte.length, newByte, audioFrameObject.bitDepth, multiple);
            tempGainObject = audioFrameObject.makeCopyOfFrame();
            tempGainObject.bytes = newByte.clone();
        } else {
            LogUtil.logInfo("bitDepth is not 16");
        }
        return tempGainObject;
    }

    public final FrameBatch applyFade(FrameBatch frameBatch) {
        if (frameBatch == null) {
            return null;
        }

        if (fadeInMs == 0 && fadeOutMs == 0) {
            return frameBatch;
        }
        // Only the first frame is faded, and the faded result is returned as a one-frame batch.
        AudioFrame audioFrameObject = frameBatch.frames.get(0);
        if (audioFrameObject == null) {
            LogUtil.logInfo("processFadeEffect audioFrameObject == null");
            return null;
        }
        // frame timestamp is in microseconds
        long frameTimeMs = audioFrameObject.timestampUs / 1000L;
        long endTimeLocation = fadeInMs + startTime;
        // Frames outside the clip window pass through unchanged.
        if (frameTimeMs < startTime || frameTimeMs > endTime) {
            LogUtil.logInfo("frameTimeMs  is out of mStartTime and mEndTime");
            return frameBatch;
        }
        AudioFrame tempGain;
        long startTimeForOut = endTime - fadeOutMs;
        // Where the fade-in and fade-out regions overlap, fade-in is chosen.
        if (frameTimeMs >= startTime && frameTimeMs <= endTimeLocation) {
            if (fadeInMs == 0) {
                return frameBatch;
            }
            BigDecimal intervalTimeBigDecimal = new BigDecimal(Long.toString(frameTimeMs - startTime));
            BigDecimal f;
            BigDecimal fadeInBigDecimal = new BigDecimal(Long.toString(fadeInMs));
            // Example: startTime 1000, fadeInMs 2000 and a frame at 1500 ms give 500 / 2000 =
            // 0.2500.
            f = intervalTimeBigDecimal.divide(fadeInBigDecimal, 4, BigDecimal.ROUND_HALF_UP);
            tempGain = applyGain(audioFrameObject, f.floatValue());
        } else if (frameTimeMs >= startTimeForOut && frameTimeMs < endTime) {
            if (fadeOutMs == 0) {
                return frameBatch;
            }
            BigDecimal timeIntervalBigDecimal = new BigDecimal(Long.toString(fadeOutMs));
            new StringBuilder("timeIntervalBigDecimal is ").append(timeIntervalBigDecimal.intValue());

            // Example: endTime 10000, fadeOutMs 3000 and a frame at 8500 ms give 1500 / 3000 =
            // 0.5000.
            long timeTemp = endTime - frameTimeMs;
            if (timeTemp > fadeOutMs) {
                LogUtil.logInfo("timeTemp > mFadeOutTimeMs, frameTimeMs is " + frameTimeMs);
                timeTemp = fadeOutMs;
            }
            BigDecimal mDurationTimeBigDecimal = new BigDecimal(Long.toString(timeTemp));
            new StringBuilder("mDurationTimeBigDecimal is ").append(mDurationTimeBigDecimal.intValue());
            BigDecimal f = mDurationTimeBigDecimal.divide(timeIntervalBigDecimal, 4, BigDecimal.ROUND_HALF_UP);
            tempGain = applyGain(audioFrameObject, f.floatValue());
        } else {
            return frameBatch;
        }
        List<AudioFrame> list = new ArrayList<>();
        list.add(tempGain);
        FrameBatch tempFrameBatch = new FrameBatch();
        tempFrameBatch.frames = list;
        return tempFrameBatch;
    }
}
