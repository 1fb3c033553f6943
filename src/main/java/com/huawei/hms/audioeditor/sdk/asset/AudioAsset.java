/*
 * Wraps one audio file as a timeline asset whose playback settings are pushed into its own
 * AudioEngine, which the constructor creates and prepares from the path. Setters for volume, sound
 * type, trim, spatial effect and request parameters store a value on the asset and also write it
 * onto that engine, so the engine holds what is actually rendered. start and stop share the lock
 * field, and the running flag records whether the last prepare succeeded. copyAsset and duplicate
 * each build a new asset from the same path and carry settings over, with duplicate carrying more
 * of them.
 */
package com.huawei.hms.audioeditor.sdk.asset;

import android.text.TextUtils;

import com.welsalia.base.arch.list.ListUtils;
import com.huawei.hms.audioeditor.sdk.effect.HAEEffect;
import com.huawei.hms.audioeditor.sdk.engine.audio.RequestParas;
import com.huawei.hms.audioeditor.sdk.engine.audio.SpaceRender;

import feature.hrtf.HrtfModelLoader;

import audio.decode.AudioEngine;
import audio.decode.SpatialPosition;

import app.audio.command.PlaybackControl;

import audio.VolumeKeyframe;

import util.log.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * the audio asset
 *
 */
public final class AudioAsset extends HAEAsset implements PlaybackControl {

    public final AudioEngine engine;

    public String audioName;

    public SpatialPosition spaceParams;

    public HrtfModelLoader spaceHelper;

    public volatile boolean running = false;

    public final Object lock = new Object();

    public CopyOnWriteArrayList<VolumeKeyframe> callbacks = new CopyOnWriteArrayList<VolumeKeyframe>();

    public List<Float> keyPoints = new ArrayList<>();

    public float volume = 1.0f;

    public float soundType = 0f;

    public float speed = 1.0f;

    public float pitch = 1.0f;

    public int fadeInTimeMs = 0;

    public int fadeOutTimeMs = 0;

    public boolean enabled = false;

    public boolean muted = false;

    public AudioAsset(String path) {
        super(path);
        type = HAEAssetType.AUDIO;
        this.path = path;
        // The engine is prepared here so that audioSource.durationUs is readable on the next line.
        engine = new AudioEngine(path);
        engine.prepare();
        // Microseconds are turned into milliseconds, so a 5,000,000 µs source gives a duration of
        // 5000 and a timeline span of 0 to 5000.
        duration = engine.audioSource.durationUs / 1000L;
        startTime = 0L;
        endTime = startTime + duration;
        new StringBuilder("mStartTime is ").append(startTime).append(", mEndTime is ").append(endTime);
        int logLevel = LogUtil.logLevel;
        trimIn = 0;
        trimOut = 0;
    }

    /**
     * Prepares the engine and records whether it is running.
     */
    @Override
    public void start() {
        // Prepared under the same lock that stop releases under, so a release cannot run
        // between preparing and recording the result.
        synchronized (lock) {
            running = engine.prepare();
        }
    }

    @Override
    public void pause() {
        // stop returns at once when running is already false, so pausing an idle asset releases
        // nothing.
        stop();
        running = false;
    }

    @Override
    public void stop() {
        // This first check runs outside the lock, so two concurrent calls can both get past it;
        // the flag is set to false again inside the lock before release is called.
        if (!running) {
            return;
        }
        synchronized (lock) {
            running = false;
            if (engine != null) {
                engine.release();
            }
        }
    }

    @Override
    public AudioAsset copy() {
        // copy returns the fuller duplicate, not copyAsset.
        return duplicate();
    }

    @Override
    public AudioAsset copyAsset() {
        // The new asset gets its own freshly prepared engine from the same path, so engine state
        // not copied below starts from the constructor's defaults.
        AudioAsset svd = new AudioAsset(path);
        copyBaseTo(svd);

        ArrayList<HAEEffect> copyEffects = new ArrayList<>();
        // The list is new but holds the same HAEEffect objects, so changing an effect object
        // affects both assets.
        for (int i = 0; i < effects.size(); i++) {
            HAEEffect item = effects.get(i);
            copyEffects.add(item);
        }
        CopyOnWriteArrayList<HAEEffect> tempEffects = new CopyOnWriteArrayList<>();
        tempEffects.addAll(copyEffects);
        svd.effects = tempEffects;

        // setVolume is used instead of the field so that the copy's engine volume is set too.
        svd.setVolume(volume);

        CopyOnWriteArrayList<VolumeKeyframe> tempCallbacks = new CopyOnWriteArrayList<>(callbacks);
        svd.callbacks = new CopyOnWriteArrayList<>(tempCallbacks);

        float tempSpeed = speed;
        float tempPitch = pitch;
        svd.speed = tempSpeed;
        svd.pitch = tempPitch;
        // Speed and pitch must be written to the copy's engine explicitly, since its constructor
        // left them at the engine's defaults.
        svd.engine.setSpeed(tempSpeed, tempPitch);

        svd.muted = muted;

        svd.audioName = audioName;

        return svd;
    }

    /**
     * Unlike copyAsset, this also carries over key points, request parameters, sound type, fade
     * times, the enabled flag and the spatial effect.
     */
    public AudioAsset duplicate() {
        AudioAsset svd = new AudioAsset(path);
        copyBaseTo(svd);

        ArrayList<HAEEffect> copyEffects = new ArrayList<>();
        for (int i = 0; i < effects.size(); i++) {
            HAEEffect item = effects.get(i);
            copyEffects.add(item);
        }
        CopyOnWriteArrayList<HAEEffect> tempEffects = new CopyOnWriteArrayList<>();
        tempEffects.addAll(copyEffects);
        svd.effects = tempEffects;

        svd.setVolume(volume);

        CopyOnWriteArrayList<VolumeKeyframe> tempCallbacks = new CopyOnWriteArrayList<>(callbacks);
        svd.callbacks = new CopyOnWriteArrayList<>(tempCallbacks);

        List<Float> tempKeyPoints = new ArrayList<>(keyPoints);
        svd.keyPoints = new ArrayList<>(tempKeyPoints);

        float tempSpeed = speed;
        float tempPitch = pitch;
        svd.speed = tempSpeed;
        svd.pitch = tempPitch;
        svd.engine.setSpeed(tempSpeed, tempPitch);
        // getRequestParas creates the source engine's parameters if they are missing, so a
        // non-null object is always passed.
        svd.engine.setRequestParas(getRequestParas());

        svd.audioName = audioName;
        // The sound type is read from the engine's pitch rather than the soundType field, so a
        // value rejected by setSoundType is not carried over.
        svd.setSoundType(engine.pitch);

        svd.fadeInTimeMs = fadeInTimeMs;
        svd.fadeOutTimeMs = fadeOutTimeMs;

        AudioEngine audioEngine = svd.engine;
        boolean tempEnable = enabled;
        svd.enabled = tempEnable;
        audioEngine.vqeEnabled = tempEnable;
        svd.muted = muted;

        // A null spaceParams clears the copy's renderer; otherwise a renderer is built only if the
        // model loader reports a model path.
        svd.setSpaceEffect(spaceParams);

        return svd;
    }

    @Override
    public boolean isPlaying() {
        return running;
    }

    @Override
    public long getDuration() {
        return duration;
    }

    /**
     * obtain volume
     *
     * @return volume
     */
    public float getVolume() {
        return volume;
    }

    /**
     * set volume
     *
     * @param volume audio volume
     */
    public void setVolume(float volume) {
        int logLevel = LogUtil.logLevel;
        this.volume = volume;
        engine.volume = volume;
    }

    /**
     * obtain pitch
     *
     * @return pitch
     */
    public float getPitch() {
        return pitch;
    }

    /**
     * obtain speed
     *
     * @return speed
     */
    public float getSpeed() {
        return speed;
    }

    /**
     * whether the enhancement flag passed to the engine is enabled
     *
     * @return result
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Both times are capped at the span endTime minus startTime; with startTime 2000 and endTime
     * 10000, a fade-in of 9000 becomes 8000.
     */
    public void setTrim(int fadeInTime,int fadeOutTime) {
        long newStart =  endTime- startTime;
        if (fadeInTime > newStart) {
            fadeInTime = (int) newStart;
        }
        if ( fadeOutTime > newStart) {
            fadeOutTime = (int) newStart;
        }

        // startTime minus startTime is zero, so the engine start is always trimIn; the end scales
        // the span by speed, so span 8000, speed 1.5 and trimIn 500 give 12500.
        long convertStartTime = (long) ((startTime - startTime) * speed + trimIn);
        long convertEndTime = (long) ((endTime - startTime) * speed + trimIn);

        new StringBuilder("mStartTime is  ")
                .append(startTime)
                .append(",mEndTime is ")
                .append(endTime)
                .append("convertStartTime is ")
                .append(convertStartTime)
                .append(", convertEndTime is ")
                .append(convertEndTime);
        AudioEngine audioEngine = engine;
        // All four values are written under the engine's monitor so that code locking the same
        // engine never sees a half-updated set.
        synchronized (audioEngine) {
            audioEngine.fadeInMs = fadeInTime;
            audioEngine.fadeOutMs = fadeOutTime;
            audioEngine.startTime = convertStartTime;
            audioEngine.endTime = convertEndTime;
        }
    }

    /**
     * set spatial render parameters
     *
     * @param envelopePoint point
     */
    public void setSpaceEffect(SpatialPosition envelopePoint) {
        // The parameters are stored before any early return, so hasSpaceEffect reports true even
        // when no renderer could be built.
        this.spaceParams = envelopePoint;
        ListUtils listUtils = ListUtils.INSTANCE;
        if (spaceHelper == null) {
            spaceHelper = new HrtfModelLoader(listUtils);
        }
        String modelPath = spaceHelper.getModelPath();
        // Without a model path the engine's current renderer is left as it was.
        if (TextUtils.isEmpty(modelPath)) {
            return;
        }
        AudioEngine audioEngine = engine;
        SpaceRender spaceRender = audioEngine.spaceRender;
        if (spaceRender != null) {
            // The old renderer gets b() before it is replaced or cleared.
            spaceRender.b();
        }
        if (envelopePoint == null) {
            audioEngine.spaceRender = null;
        } else {
            audioEngine.spaceRender = new SpaceRender(modelPath, envelopePoint);
        }
    }

    public boolean hasSpaceEffect() {
        return spaceParams != null;
    }

    /**
     * set sound type
     *
     * @param soundType sound type, 0 or between 0.3 and 3
     */
    public void setSoundType(float soundType) {
        this.soundType = soundType;
        AudioEngine audioEngine = engine;
        int logLevel = LogUtil.logLevel;
        // Zero is accepted as its own case; other values must lie strictly between 0.3 and 3, so
        // 0.3 and 3 themselves are refused.
        if (soundType == 0.0F) {
            audioEngine.pitch = 0.0F;
        } else if (soundType > 0.3F && soundType < 3.0F) {
            audioEngine.pitch = soundType;
        } else {
            // The field above is already updated, but the engine keeps its previous pitch, which
            // is what getSoundType returns.
            LogUtil.logInfo("soundType should be between 0.3 and 3");
        }
    }

    /**
     * get sound type
     *
     * @return sound type
     */
    public float getSoundType() {
        return engine.pitch;
    }

    public RequestParas getRequestParas() {
        AudioEngine audioEngine = engine;
        // The parameters are created once, on first request, with f and g set to ten-element
        // zeroed arrays, and later calls return that same object.
        if (audioEngine.requestParas == null) {
            audioEngine.requestParas = new RequestParas();
            audioEngine.requestParas.f = Arrays.copyOf(new int[10], 10);
            int[] extraBands = new int[10];
            audioEngine.requestParas.g = Arrays.copyOf(extraBands, 10);
        }
        return audioEngine.requestParas;
    }

    @Override
    public String toString() {
        return "HAEAudioAsset{"
                + "audioName='"
                + audioName
                + '\''
                + ", volume="
                + volume
                + ", mSpeed="
                + speed
                + ", fadeInTimeMs="
                + fadeInTimeMs
                + ", fadeOutTimeMs="
                + fadeOutTimeMs
                + ", mStartTime="
                + startTime
                + ", mTrimIn="
                + trimIn
                + ", mTrimOut="
                + trimOut
                + ", mLaneIndex="
                + laneIndex
                + '}';
    }
}
