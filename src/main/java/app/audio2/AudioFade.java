/*
 * Applies a linear fade to the first frame of a package, chosen by that frame's time in
 * milliseconds within the window [mStartTime, mEndTime]. Within mFadeInTime after the start, the
 * gain rises from 0 to 1. Within mFadeOutTime before the end, it falls from 1 to 0. The gain is
 * computed with BigDecimal to four decimal places, and scaleSamples then multiplies each 16-bit
 * little-endian sample, clamping to the short range. When a gain is applied, the returned package
 * holds only that one scaled frame. In every other case the input package is returned as it is.
 */
package app.audio2;

import app.log.LogUtils;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import util.StringUtils2;

public final class AudioFade {

    public int mFadeInTime;

    public int mFadeOutTime;

    /**
     * The window bounds in milliseconds, compared against frame timeUs / 1000.
     */
    public long mStartTime;

    public long mEndTime;

    public AudioFade(int fadeInTime, int fadeOutTime, int startTime, int endTime) {
        this.mFadeInTime = fadeInTime;
        this.mFadeOutTime = fadeOutTime;
        this.mStartTime = startTime;
        this.mEndTime = endTime;
        new StringBuilder("AudioFade").append(hashCode()).toString();
    }

    /**
     * Handles only 16-bit frames and returns null for any other depth. The result is a duplicate
     * of the frame with its data replaced, so the input frame is not changed.
     */
    public AudioFrame scaleSamples(AudioFrame audioFrame, float volume) {

        byte[] tempBytes = audioFrame.getData();
        byte[] resultTemp = new byte[tempBytes.length];

        int bitDepthTemp = audioFrame.bitDepth;
        int bytesNumber = 0;
        if (16 == bitDepthTemp) {
            int length = tempBytes.length;
            if (16 == bitDepthTemp) {// 如果是16bit
                for (int i = 0; i < length; i += 2) {

                    // Low byte masked, high byte sign-extended: bytes 0x10, 0xFF give 0xFF10,
                    // which is -240.
                    short shortData = (short) ((tempBytes[i] & 0xff) | (tempBytes[i + 1] << 8));
                    float floatData = shortData * volume;
                    // Clamps overflow. For example, 30000 × 1.5 = 45000 becomes 32767.
                    if (floatData < Short.MAX_VALUE && floatData > Short.MIN_VALUE) {
                        shortData = (short) floatData;
                    } else if (floatData > Short.MAX_VALUE) {
                        shortData = Short.MAX_VALUE;
                    } else if (floatData < Short.MIN_VALUE) {
                        shortData = Short.MIN_VALUE;
                    }
                    // 赋值
                    resultTemp[bytesNumber++] = (byte) (shortData & 0xFF);
                    resultTemp[bytesNumber++] = (byte) ((shortData >> 8) & 0xFF);
                }
            }

            AudioFrame resultAudioFrameObject = audioFrame.duplicate();
            resultAudioFrameObject.data = resultTemp.clone().clone();
            return resultAudioFrameObject;

        } else {
            LogUtils.logError("bitDepth is not 16");
        }
        return null;
    }

    public AudioPackage applyFade(AudioPackage audioPackage) {
        if (audioPackage == null) {
            return null;
        }
        float volumeFactor = 1.0f;

        if (mFadeInTime == 0 && mFadeOutTime == 0) {
            return audioPackage;
        }

        List<AudioFrame> listQueue = audioPackage.frameList;
        AudioFrame audioFrame = listQueue.get(0);

        if (audioFrame == null) {
            LogUtils.logError("processFadeEffect audioFrameObject == null");
            return null;
        }

        // Only the first frame's time decides the gain for the package.
        long frameTimeMs = (audioFrame.timeUs / 1000);
        // A frame outside the window is returned unfaded.
        if (frameTimeMs < mStartTime || frameTimeMs > mEndTime) {
            LogUtils.logError("frameTimeMs  is out of mStartTime and mEndTime");
            return audioPackage;
        }

        long beyondOfFadeInTime = mStartTime + mFadeInTime;
        long beginFadeOutTime = mEndTime - mFadeOutTime;

        // The fade-in test comes first, so where the two zones overlap, fade-in wins. With start
        // 0, fade-in 1000 and a frame at 250 ms, the gain is 250 / 1000 = 0.25.
        if (frameTimeMs >= mStartTime && frameTimeMs <= beyondOfFadeInTime) { // 淡入区间，线性渐响

            if (mFadeInTime == 0) {
                return audioPackage;
            }

            long timeInterval = frameTimeMs - mStartTime;
            BigDecimal timeIntervalBigDecimal = new BigDecimal(Long.toString(timeInterval));
            StringUtils2.builder("mStartTime is ").append(mStartTime).append(", mEndTime uis ").append(mEndTime).append(",frameTimeMs is ")
                    .append(frameTimeMs).append(", beyondOfFadeInTime is ").append(beyondOfFadeInTime).append(", beginFadeOutTime is ")
                    .append(beginFadeOutTime).append(",mFadeInTimeMs is ").append(mFadeInTime);
            BigDecimal mDurationTimeBigDecimal = new BigDecimal(Long.toString(mFadeInTime));
            // The quotient is rounded half-up to 4 decimals before it is converted to float.
            volumeFactor = (timeIntervalBigDecimal.divide(mDurationTimeBigDecimal, 4, BigDecimal.ROUND_HALF_UP)).floatValue();
        } else if (frameTimeMs >= beginFadeOutTime && frameTimeMs <= mEndTime) { // 淡出区间，线性渐弱

            if (mFadeOutTime == 0) {
                return audioPackage;
            }

            StringUtils2.builder("mStartTime is ").append(mStartTime).append(", mEndTime uis ").append(mEndTime).append(",frameTimeMs is ")
                    .append(frameTimeMs).append(", beyondOfFadeInTime is ").append(beyondOfFadeInTime).append(", beginFadeOutTime is ")
                    .append(beginFadeOutTime).append(", mFadeOutTimeMs is ").append(mFadeOutTime);
            BigDecimal timeIntervalBigDecimal = new BigDecimal(Long.toString(mFadeOutTime));
            StringUtils2.builder("timeIntervalBigDecimal is ").append(timeIntervalBigDecimal.intValue());

            long timeTemp = mEndTime - frameTimeMs;
            if (timeTemp > mFadeOutTime) {
                LogUtils.logError("timeTemp > mFadeOutTimeMs, frameTimeMs is " + frameTimeMs);
                timeTemp = mFadeOutTime;
            }
            BigDecimal mDurationTimeBigDecimal = new BigDecimal(Long.toString(timeTemp));

            StringUtils2.builder("mDurationTimeBigDecimal is ").append(mDurationTimeBigDecimal.intValue());

            volumeFactor = (mDurationTimeBigDecimal.divide(timeIntervalBigDecimal, 4, BigDecimal.ROUND_HALF_UP)).floatValue();
        } else {
            return audioPackage;
        }

        // Builds a new package containing just the scaled frame.
        AudioFrame muiscFrame = scaleSamples(audioFrame, volumeFactor);
        ArrayList<AudioFrame> queue = new ArrayList<AudioFrame>();
        queue.add(muiscFrame);
        AudioPackage newPackage = new AudioPackage();
        newPackage.frameList = queue;
        return newPackage;
    }

}
