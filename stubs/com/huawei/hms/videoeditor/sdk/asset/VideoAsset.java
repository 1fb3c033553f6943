// Stand-in for the HMS Video Editor SDK's video asset: the source length and size, speed, volume,
// speed curve and reverse state, kept in fields. It decodes and draws nothing.
package com.huawei.hms.videoeditor.sdk.asset;

import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.audio2.AudioEngine;
import app.keyframe.VideoAssetKeyFrame;
import app.media3.CachedBitmap;
import app.media3.FrameExtractor;
import com.huawei.hms.videoeditor.sdk.keyframe.HVEKeyFrame;
import speed.FrameTime;
import speed.SpeedRange;
import tag.TagValue;

public class VideoAsset extends TimelineAsset {
    public long originalDuration;
    public float speed = 1.0F;
    public float volume = 1.0F;
    public boolean isFrameSequence;
    public boolean isReversed;
    public String reverseSourcePath = "";
    public ArrayList<FrameTime> timeMapping;
    /** Points of the speed curve, and its name. */
    public ArrayList<SpeedRange> i0;
    public TagValue j0;
    public AudioEngine audioEngine;
    /** Locked against edits on its lane. */
    public boolean V;
    /** The timeline time it was last sought to for display. */
    public long m0 = -1L;
    /** Guards its frame reader and its drawing. */
    public final Object L = new Object();
    /** Its frame reader, once it is loaded for display. */
    public FrameExtractor N;
    /** The part of its frame drawn (left, top, width, height, 0 to 1), and its drawer. */
    public final Region Q = new Region();
    public final FrameDrawer R = new FrameDrawer();

    /** A part of a frame, in fractions of its size. */
    public static final class Region {
        public float left;
        public float top;
        public float width = 1.0F;
        public float height = 1.0F;

        public void a(float left, float top, float width, float height) {
            this.left = left;
            this.top = top;
            this.width = width;
            this.height = height;
        }
    }

    /** Draws its frame at a time at a size; nothing is drawn here. */
    public static final class FrameDrawer {
        public void d(int width, int height, long time, CachedBitmap capture) {
        }
    }

    public VideoAsset(WeakReference<HuaweiVideoEditor> editor, String path, long duration, int width, int height) {
        super(editor, path);
        this.originalDuration = duration;
        this.width = width;
        this.height = height;
        this.b_4 = duration;
        // Shown at its own size until something places it.
        t.setSize(width, height);
    }

    @Override
    public HVEAssetType getType() {
        return HVEAssetType.VIDEO;
    }

    @Override
    public float getSpeed() {
        return speed;
    }

    public final void setSpeed(float speed) {
        this.speed = speed;
    }

    public final void setSpeedPoints(List<SpeedRange> points) {
        this.i0 = points == null ? null : new ArrayList<>(points);
    }

    public final void setSpeedCurve(String name, List<SpeedRange> points) {
        this.j0 = name == null ? null : new TagValue(name);
    }

    /** Sets the volume, 0 to 1 and above. */
    public final void J0(float volume) {
        this.volume = volume;
    }

    public final int drawToTexture(int target) {
        return 0;
    }

    @Override
    public HVEKeyFrame getFrameAt(long time) {
        VideoAssetKeyFrame frame = new VideoAssetKeyFrame(time, p);
        frame.element = t.copy();
        frame.value = volume;
        return frame;
    }
}
