/*
 * Wraps an AudioDecodeEngine for one source and post-processes each PCM package it returns, in
 * order: volume scaling, linear fade in/out, then speed adjustment. prepare2 starts the decoder
 * once and copies its sample rate, channel count, bit depth and mime type. setSpeed does nothing
 * until prepare2 has been called and succeeded. Every method that touches the lazily built
 * processors is synchronized, so they are shared under the instance lock. release clears both
 * prepare flags, so a later prepare2 call starts the decoder again.
 */
package app.audio2;

import app.log.LogUtils;
import com.huawei.hms.videoeditor.sdk.engine.audio.AudioAdjustment;
import com.huawei.hms.videoeditor.sdk.engine.audio.AudioSpeedParameters;
import mixer.AudioMixVolume;
import util.StringUtils2;

/**
 * 音频引擎
 */
public final class AudioEngine {
    public final AudioDecodeEngine engine;

    public final String source;

    /**
     * 1.0 leaves samples untouched; any other value sends every package through AudioMixVolume.
     */
    public volatile float volume = 1.0F;

    public volatile float speed = 1.0F;

    /**
     * A nonzero fadeInTime or fadeOutTime turns on the fade stage. The values share the
     * millisecond scale that AudioFade applies to frame times.
     */
    public volatile int fadeInTime = 0;

    public volatile int fadeOutTime = 0;

    public AudioFade audioFade;

    public AudioMixVolume audioMixVolume;

    public int sampleRate = 0;

    public int channelCount;

    public int bitDepth;

    public String mimeType;

    /**
     * The fade window in milliseconds, copied into AudioFade on each getAudioAt call.
     */
    public long startTime = 0;

    public long endTime = 0;

    public WaveFormEngine decoder;

    /**
     * speedParameters and audioAdjustment are set together by setSpeed, and speed processing runs
     * only when both are non-null.
     */
    public AudioSpeedParameters speedParameters;

    public AudioAdjustment audioAdjustment;

    /**
     * 是否调用过prepare方法，无论成功或失败
     */
    public volatile boolean hasCalledPrepare = false;

    /**
     * Holds the result of engine.startDecoder from prepare2.
     */
    public boolean mIsAudioDecodeEnginePrepared = false;

    /**
     * 构造
     *
     * @param src 音频数据资源文件地址
     */
    public AudioEngine(final String src) {
        new StringBuilder("AudioEngine").append(hashCode());
        this.source = src;
        this.engine = new AudioDecodeEngine(source);
    }

    /**
     * Each stage takes the package from the stage before it and returns a replacement, so later
     * stages see already-scaled or faded data.
     */
    public synchronized AudioPackage getAudioAt(long time) {
        AudioPackage audioPackage;

        audioPackage = this.engine.getPcmData(time);

        StringUtils2.builder("modifyVolume mVolume is ").append(volume);

        if (volume != 1.0F) {
            if (audioMixVolume == null) {
                audioMixVolume = new AudioMixVolume(0);
            }

            audioPackage = audioMixVolume.adjustVolume(audioPackage, volume);
        }

        if (fadeInTime != 0 || fadeOutTime != 0) {
            if (audioFade == null) {
                // Only the first fade settings are passed to the constructor. The four assignments
                // below run on every call, so later changes to the fade times or the window still
                // take effect.
                audioFade = new AudioFade(fadeInTime, fadeOutTime, (int) startTime, (int) endTime);
            }

            audioFade.mFadeInTime = fadeInTime;
            audioFade.mFadeOutTime = fadeOutTime;
            audioFade.mStartTime = startTime;
            audioFade.mEndTime = endTime;
            audioPackage = audioFade.applyFade(audioPackage);
        }
        if (null != speedParameters && null != audioAdjustment) {
            audioPackage = audioAdjustment.processAudio(audioPackage);
        }
        return audioPackage;
    }

    /**
     * 设置音频数据的播放速度
     *
     * @param speed 播放速度，范围 0 ~ 10
     */
    public synchronized void setSpeed(float speed) {
        // Precondition: prepare2 must have run and succeeded. Otherwise the call is logged and
        // ignored.
        if (!hasCalledPrepare || !mIsAudioDecodeEnginePrepared) {
            LogUtils.logError("setSpeed ,but not called prepare() before，mHasCalledPrepare is " + hasCalledPrepare + ", mIsAudioDecodeEnginePrepared is" + " " +
                    mIsAudioDecodeEnginePrepared);
            return;
        }

        // Accepts 0 through 10 inclusive. Values outside that range are logged and change nothing.
        if (speed < 0 || speed > 10) {
            LogUtils.logError("speed is between 0.1 and 5");
            return;
        }

        // A change of no more than 1e-7 is ignored, so setting 1.0 while already at 1.0 rebuilds
        // nothing.
        if (!(Math.abs(speed - this.speed) > 1e-7)) {
            return;
        }

        StringUtils2.builder("setSpeed mSpeed is ").append(this.speed).append(", factor is ").append(speed);
        this.speed = speed;

        engine.setSpeed(this.speed);

        speedParameters = new AudioSpeedParameters(speed);

        // An existing adjustment is kept and re-initialized with the new parameters rather than
        // replaced.
        if (null != audioAdjustment) {
            audioAdjustment.speedParameters = speedParameters;
            audioAdjustment.initHandle(speedParameters);
        } else {
            audioAdjustment = new AudioAdjustment(speedParameters);
        }
    }

    /**
     * 调用prepare初始化引擎，返回是否初始化成功
     */
    public synchronized boolean prepare2() {
        // Repeat calls do not restart the decoder. They return the cached result of the first
        // attempt, whether it succeeded or failed.
        if (hasCalledPrepare) {
            LogUtils.logError("has called prepare()");
            return mIsAudioDecodeEnginePrepared;
        } else {
            hasCalledPrepare = true;

            mIsAudioDecodeEnginePrepared = engine.startDecoder();

            // The format fields are copied even when startDecoder fails.
            sampleRate = engine.mSampleRate;
            channelCount = engine.mChannelCount;
            bitDepth = engine.mBitDepth;
            mimeType = engine.mMimeType;
        }
        return mIsAudioDecodeEnginePrepared;
    }

    /**
     * 释放资源
     */
    public synchronized void release() {

        this.mIsAudioDecodeEnginePrepared = false;
        hasCalledPrepare = false;
        this.engine.release();
        if (decoder != null) {
            decoder.release();
            decoder = null;
        }

        // Speed goes back to 1.0 only when an adjustment object existed.
        if (audioAdjustment != null) {
            audioAdjustment.release();
            speedParameters = null;
            audioAdjustment = null;
            speed = 1.0F;
        }
    }
}
