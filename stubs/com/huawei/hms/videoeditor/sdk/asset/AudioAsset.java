// Stand-in for the HMS Video Editor SDK's audio asset: volume, speed, pitch, fades and beats, kept in
// fields. It plays nothing.
package com.huawei.hms.videoeditor.sdk.asset;

import android.media.MediaExtractor;
import android.media.MediaFormat;

import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;

import java.io.IOException;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.audio2.AudioEngine;
import app.keyframe.FloatKeyFrame;
import app.overlay.KeyframeAsset;
import com.huawei.hms.videoeditor.sdk.keyframe.HVEKeyFrame;

public class AudioAsset extends KeyframeAsset {
    public float volume = 1.0F;
    public float speed = 1.0F;
    public float pitch = 1.0F;
    public boolean muted;
    public int audioType;
    public int soundEffectType;
    public int fadeInTime;
    public int fadeOutTime;
    public String extraInfo;
    public String audioEffect;
    /** Source length. */
    public long g;
    /** Display name. */
    public String w;
    /** Kind of audio (music, effect, record ...). */
    public int C;
    /** Beat marks: the in point plus the time into the clip on the timeline. */
    public List<Float> v = new ArrayList<>();
    public AudioEngine speedHandler;

    public AudioAsset(WeakReference<HuaweiVideoEditor> editor, String path) {
        super(editor, path);
        this.speedHandler = new AudioEngine(path);
        this.g = sourceLength(path);
    }

    /** Length in ms of the file's first audio track, 0 when it has none or can't be read. */
    private static long sourceLength(String path) {
        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(path);
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                if (mime != null && mime.startsWith("audio/") && format.containsKey(MediaFormat.KEY_DURATION)) {
                    return format.getLong(MediaFormat.KEY_DURATION) / 1000L;
                }
            }
        } catch (IOException | RuntimeException e) {
            return 0L;
        } finally {
            extractor.release();
        }
        return 0L;
    }

    @Override
    public HVEAssetType getType() {
        return HVEAssetType.AUDIO;
    }

    @Override
    public float F() {
        return speed;
    }

    public final void setFadeTime(int fadeIn, int fadeOut) {
        this.fadeInTime = fadeIn;
        this.fadeOutTime = fadeOut;
    }

    public final void setAudioEffect(String effect) {
        this.audioEffect = effect;
    }

    /** Sets the volume. */
    public final void S(float volume) {
        this.volume = volume;
    }

    /** Takes a beat mark off (the tree's FootPrintAction puts it back on undo). */
    public final void T(Float beat) {
        if (v != null) {
            v.remove(beat);
        }
    }

    /** Marks a beat. */
    public final void addFootPrint(float beat) {
        v.add(beat);
    }

    @Override
    public AudioAsset copy() {
        AudioAsset copy = (AudioAsset) super.copy();
        copy.v = new ArrayList<>(v);
        return copy;
    }

    @Override
    public HVEKeyFrame getFrameAt(long time) {
        FloatKeyFrame frame = new FloatKeyFrame(time);
        frame.value = volume;
        return frame;
    }

    @Override
    public void interpolateAt(long time, HVEKeyFrame start, HVEKeyFrame end) {
        FloatKeyFrame frame = new FloatKeyFrame(time);
        frame.value = volume;
        frame.interpolate(start, end);
        volume = frame.value;
    }

    @Override
    public void removeFrame(HVEKeyFrame frame) {
    }
}
