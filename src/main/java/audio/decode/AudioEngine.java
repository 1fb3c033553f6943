/*
 * Wraps one decoded audio source and runs each PCM batch it fetches through an optional chain of
 * effects. The constructor uses a cached .wav copy in the cache folder when one exists; otherwise
 * it uses the given path, and it hands the chosen path to an AudioDecoder. prepare() starts the
 * decoder and copies its channel count, sample rate and bit depth, and setSpeed() does nothing
 * until it has run. processFrame() applies speed adjustment, SoundGround, pitch, volume, fade, VQE
 * and spatial rendering in that order, and creates the pitch, volume, fade and VQE processors on
 * first need. release() frees the decoder and the processors and clears the prepared flags.
 */
package audio.decode;

import app.peldanor.CacheStore;
import app.peldanor.ThumbnailCacheManager;
import com.huawei.hms.audioeditor.HAEEditorLibraryApplication;
import com.huawei.hms.audioeditor.sdk.engine.audio.AudioAdjustment;
import com.huawei.hms.audioeditor.sdk.engine.audio.AudioSpeedParameters;
import com.huawei.hms.audioeditor.sdk.engine.audio.PitchShift;
import com.huawei.hms.audioeditor.sdk.engine.audio.RequestParas;
import com.huawei.hms.audioeditor.sdk.engine.audio.SoundGround;
import com.huawei.hms.audioeditor.sdk.engine.audio.SpaceRender;
import com.huawei.hms.audioeditor.sdk.engine.audio.VqeVoice;
import util.log.LogUtil;
import volume.AudioScaler;

import java.io.File;
import java.io.IOException;

public final class AudioEngine {

    public AudioDecoder audioSource;
    /**
     * Set by prepare() and cleared by release(); setSpeed() returns early while it is false.
     */
    public volatile boolean prepared = false;
    /**
     * Linear gain; at exactly 1.0 the volume stage is skipped.
     */
    public volatile float volume = 1.0f;
    public boolean vqeEnabled = false;
    /**
     * Speed last passed to the decoder; setSpeed() limits it to at most 10.
     */
    public volatile float speed = 1.0f;
    public volatile float rate = 1.0f;
    /**
     * Fade lengths in milliseconds; the fade stage runs when either one is non-zero.
     */
    public volatile int fadeInMs = 0;
    public volatile int fadeOutMs = 0;
    /**
     * Clip bounds in milliseconds for the fade stage, compared against frame timestamps divided by
     * 1000.
     */
    public long startTime = 0;
    public long endTime = 0;

    /**
     * Result of the decoder start in prepare(), returned again by later prepare() calls.
     */
    public boolean ready = false;
    public String path;
    /**
     * The path as passed in, kept even when a cached .wav is decoded instead.
     */
    public String originalPath;
    public int channelCount = 0;
    public int sampleRate;
    public int bitDepth;

    public AudioEngine(String audioPath) {
        new StringBuilder("AudioEngine").append(this.hashCode());
        this.path = audioPath;
        try {
            // If resolving the cache folder throws IOException, the engine decodes the given path
            // directly.
            String cacheFolder = CacheStore.getExternalCachePath(audioPath);

            // The name slice keeps the leading slash and drops the extension: /music/song.mp3 with
            // cache folder /cache gives /cache/song.wav. Without both a slash and a dot, path
            // stays the given one.
            int index = audioPath.lastIndexOf("/");
            int point = audioPath.lastIndexOf(".");
            if (index != -1 && point != -1) {
                String audioName = audioPath.substring(index, point);
                path = cacheFolder + audioName + ".wav";
                // may get cache file
                File file = new File(path);
                if (file.exists()) {
                    LogUtil.logInfo("use the cache file");
                } else {
                    path = audioPath;
                }
            }

        } catch (IOException e) {
            path = audioPath;
            LogUtil.logInfo("get the wave cache folder failed");
        }
        originalPath = audioPath;

        audioSource = new AudioDecoder(path);
    }

    /**
     * Built by setRequestParas(); used only while requestParas has one of its four checked fields
     * equal to 1.
     */
    public SoundGround soundGround;
    public RequestParas requestParas;

    /**
     * Created on the first batch whose volume differs from 1.0.
     */
    public AudioScaler mVolumeAudioProcessor;
    public PitchShift mPitchShift;
    public AudioAdjustment mAudioAdjustment;
    /**
     * Zero skips the pitch stage.
     */
    public float pitch = 0;
    public FadeEffect mFadeEffect;

    public VqeVoice vqeVoice;
    public SpaceRender spaceRender;
    /**
     * Set together with mAudioAdjustment only while speed or rate differs from 1; the speed stage
     * needs both to be non-null.
     */
    public AudioSpeedParameters audioSpeedParameters;

    /**
     * Every stage replaces frameBatch with its own output, so each stage works on the previous
     * stage's result. The method is synchronized with setSpeed, setRequestParas and release, so a
     * processor cannot be swapped or freed in the middle of a batch.
     */
    public final synchronized FrameBatch processFrame(long bufferTime) {
        FrameBatch frameBatch = audioSource.getPcm(bufferTime);
        if (audioSpeedParameters != null && mAudioAdjustment != null) {
            frameBatch = mAudioAdjustment.process(frameBatch);
        }

        // The SoundGround stage runs only when at least one of these four requestParas fields
        // equals 1.
        if (requestParas != null && (requestParas.c == 1 || requestParas.a == 1
                || requestParas.b_4 == 1 || requestParas.h == 1)) {
            LogUtil.logWarn("mRequestParas == " + requestParas.toString()
                    + ", mRequestParas.hasChangedParameter() is " + (requestParas.c == 1 || requestParas.a == 1
                    || requestParas.b_4 == 1 || requestParas.h == 1));
            if (soundGround == null) {
                LogUtil.logInfo("mSoundGround == null");
            } else {
                frameBatch = soundGround.a(frameBatch);
            }
        }
        if (pitch != 0) {
            if (mPitchShift == null) {
                // If PitchShift creation fails, the error is logged and the stage is skipped;
                // because the field stays null, creation is tried again on the next batch.
                try {
                mPitchShift = new PitchShift();
                } catch (Exception ex) {
                    LogUtil.logException("new PitchShift error : ", ex);
                }
            }
            if (mPitchShift != null) {
                frameBatch = mPitchShift.a(frameBatch, pitch);
            }
        }
        if (volume != 1.0f) {
            if (mVolumeAudioProcessor == null) {
                mVolumeAudioProcessor = new AudioScaler(1);
            }
            frameBatch = mVolumeAudioProcessor.scaleVolume(frameBatch, volume);
        }
        // The fade processor is built once, and its settings are copied from this engine on every
        // batch, so later changes to fade lengths or clip bounds take effect.
        if (fadeInMs != 0 || fadeOutMs != 0) {
            if (mFadeEffect == null) {
                mFadeEffect = new FadeEffect(fadeInMs, fadeOutMs, (int) startTime, (int) endTime);
            }
            mFadeEffect.fadeInMs = fadeInMs;
            mFadeEffect.fadeOutMs = fadeOutMs;
            mFadeEffect.startTime = startTime;
            mFadeEffect.endTime = endTime;
            frameBatch = mFadeEffect.applyFade(frameBatch);
        }
        if (vqeEnabled) {
            // As with pitch, a failed VqeVoice creation skips the stage and is retried on the next
            // batch.
            if (vqeVoice == null) {
                try {
                vqeVoice = new VqeVoice();
                } catch (Exception ex) {
                    LogUtil.logException("new VqeVoice error : ", ex);
                }
            }
            if (vqeVoice != null) {
                frameBatch = vqeVoice.a(frameBatch);
            }
        }
        // Nothing here assigns spaceRender; this stage runs only if the field was set from
        // outside.
        if (spaceRender != null) {
            frameBatch = spaceRender.a(frameBatch);
        }
        return frameBatch;
    }

    /**
     * Negative speed becomes 1 and speed above 10 becomes 10, so -2 gives 1 and 12 gives 10. When
     * both values are within 1e-7 of the current ones, the call returns without changing anything.
     */
    public final synchronized void setSpeed(float newSpeed, float newRate) {
        if (!prepared) {
            LogUtil.logInfo("setSpeed ,but not called prepare() before");
            return;
        }

        if (newSpeed < 0f) {
            newSpeed = 1f;
        }
        if (newSpeed > 10f) {
            newSpeed = 10f;
        }
        if (!(Math.abs(newSpeed - speed) > 1e-7f || Math.abs(newRate - rate) > 1e-7f)) {
            return;
        }
        // The decoder receives only the speed; rate is stored and only decides whether an
        // adjustment processor is rebuilt.
        audioSource.setSpeed(newSpeed);
        speed = newSpeed;
        rate = newRate;

        // The old adjustment processor is released before a new one may be built, so at most one
        // exists at a time.
        if (mAudioAdjustment != null) {
            if (mAudioAdjustment != null) {
                mAudioAdjustment.release();
                audioSpeedParameters = null;
                mAudioAdjustment = null;
            }
        }

        // When speed and rate are both 1, no adjustment processor remains and processFrame skips
        // that stage.
        if (speed != 1 || rate != 1) {
            audioSpeedParameters = new AudioSpeedParameters(newSpeed);
            mAudioAdjustment = new AudioAdjustment(audioSpeedParameters);
        }
    }

    /**
     * Starts the decoder once; later calls return the stored result until release() clears
     * prepared.
     */
    public final synchronized boolean prepare() {
        if (prepared) {
            LogUtil.logInfo("has called prepare()");
            return ready;
        }
        // prepared is set before the decoder starts, so even a failed start blocks another attempt
        // until release().
        prepared = true;
        ready = audioSource.startDecoder();
        channelCount = audioSource.channelCount;
        sampleRate = audioSource.sampleRate;
        bitDepth = audioSource.bitDepth;
        return ready;
    }

    public final synchronized void release() {
        ready = false;
        prepared = false;
        audioSource.release();

        if (soundGround != null) {
            soundGround.b();
            soundGround = null;
        }

        if (mPitchShift != null) {
            mPitchShift.b();
            mPitchShift = null;
        }

        // Speed and rate go back to 1 only when an adjustment processor existed.
        if (mAudioAdjustment != null) {
            mAudioAdjustment.release();
            audioSpeedParameters = null;
            mAudioAdjustment = null;
            speed = 1.0f;
            rate = 1.0f;
        }

        if (vqeVoice != null) {
            vqeVoice.b();
            vqeVoice = null;
        }

        // For the volume scaler, only its buffer is dropped, and only in mode 1; the scaler itself
        // stays assigned.
        if (mVolumeAudioProcessor != null) {
            switch (mVolumeAudioProcessor.mode) {
                case 1:
                    mVolumeAudioProcessor.buffer = null;
                    break;
                default:
                    break;
            }
        }

        // The fade effect stays assigned, but its gain processor is dropped.
        if (mFadeEffect != null) {
            mFadeEffect.gainProcessor = null;
        }

        if (spaceRender != null) {
            spaceRender.b();
        }
        // Also releases everything held by the shared thumbnail cache manager instance.
        ThumbnailCacheManager.ThumbnailManagerHolder.instance.releaseAll();
    }

    /**
     * A null argument clears only requestParas and leaves any existing SoundGround in place;
     * processFrame then skips that stage. Otherwise the value returned by requestParas.a() is
     * stored, and the old SoundGround is freed before a new one is built from the application
     * assets and those stored parameters.
     */
    public final synchronized void setRequestParas(RequestParas requestParas) {
        if (requestParas == null) {
            LogUtil.logInfo("requestParas == null");
            this.requestParas = null;
            return;
        }
        this.requestParas = requestParas.a();
        if (soundGround != null) {
            soundGround.b();
        }
        LogUtil.logWarn("setRequestParas create new SoundGround");
        soundGround = new SoundGround(HAEEditorLibraryApplication.getContext().getAssets(), this.requestParas);
    }
}
