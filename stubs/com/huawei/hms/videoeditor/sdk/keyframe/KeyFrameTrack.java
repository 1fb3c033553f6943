// Stand-in for the HMS Video Editor SDK's key-frame track (obfuscated "keyframe.a_2" in the app's code):
// the key frames of one asset or effect, sorted by time, with the selected one, adding a frame at the
// playhead, deleting the selected one and applying the frames around a time to their owner.
package com.huawei.hms.videoeditor.sdk.keyframe;

import com.huawei.hms.videoeditor.sdk.HVETimeLine;
import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;
import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;
import com.huawei.hms.videoeditor.sdk.effect.HVEEffect;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import app.keyframe.ComposedKeyFrame;
import app.keyframe.FloatKeyFrame;
import app.keyframe.ParamKeyFrame;
import app.keyframe.VideoAssetKeyFrame;
import data.KeyFrameData;

public class KeyFrameTrack {
    /** The owner whose values the frames hold. */
    public final WeakReference<app.keyframe.KeyFrameTrack> a;
    public final ArrayList<HVEKeyFrame> keyFrames = new ArrayList<>();
    /** Index of the selected frame, -1 for none. */
    public int c = -1;
    /** Kinds of parameters attached from effects sharing this track. */
    public final HashSet<Integer> kinds = new HashSet<>();

    public KeyFrameTrack(app.keyframe.KeyFrameTrack owner) {
        this.a = new WeakReference<>(owner);
    }

    public final boolean k(Object owner) {
        return a.get() == owner;
    }

    public final HuaweiVideoEditor j() {
        Object owner = a.get();
        WeakReference<HuaweiVideoEditor> ref = null;
        if (owner instanceof HVEAsset) {
            ref = ((HVEAsset) owner).p;
        } else if (owner instanceof HVEEffect) {
            ref = ((HVEEffect) owner).f;
        }
        return ref == null ? null : ref.get();
    }

    /** The owner's own time for a timeline time: source time for assets, time from the start for effects. */
    private long ownerTime(long timelineTime) {
        Object owner = a.get();
        if (owner instanceof HVEAsset) {
            HVEAsset asset = (HVEAsset) owner;
            return timelineTime - asset.a_6 + asset.c_3;
        }
        if (owner instanceof HVEEffect) {
            return timelineTime - ((HVEEffect) owner).getStartTime();
        }
        return timelineTime;
    }

    private HVEKeyFrame copyOf(HVEKeyFrame frame) {
        app.keyframe.KeyFrameTrack owner = a.get();
        HVEKeyFrame copy = owner != null ? owner.getFrameAt(frame.startTime) : null;
        if (copy == null) {
            return frame;
        }
        copy.copyFrom(frame);
        return copy;
    }

    private void put(HVEKeyFrame frame) {
        int at = 0;
        while (at < keyFrames.size() && keyFrames.get(at).startTime < frame.startTime) {
            at++;
        }
        if (at < keyFrames.size() && keyFrames.get(at).startTime == frame.startTime) {
            keyFrames.set(at, frame);
        } else {
            keyFrames.add(at, frame);
        }
        c = at;
    }

    /** Adds a frame holding the owner's current values at the playhead and selects it. */
    public final boolean b() {
        app.keyframe.KeyFrameTrack owner = a.get();
        HuaweiVideoEditor editor = j();
        if (owner == null || editor == null || editor.m() == null) {
            return false;
        }
        HVETimeLine timeLine = editor.m();
        put(owner.getFrameAt(ownerTime(timeLine.c_3)));
        return true;
    }

    /** Replaces the selected frame with the owner's current values after a parameter changed. */
    public final void o() {
        app.keyframe.KeyFrameTrack owner = a.get();
        if (owner != null && c >= 0 && c < keyFrames.size()) {
            keyFrames.set(c, owner.getFrameAt(keyFrames.get(c).startTime));
        }
    }

    /** Notes a kind of parameter that an attached effect keeps in these frames. */
    public final void u(int kind) {
        kinds.add(kind);
    }

    public final void e(KeyFrameTrack other) {
        keyFrames.clear();
        for (HVEKeyFrame frame : other.keyFrames) {
            keyFrames.add(copyOf(frame));
        }
        c = other.c;
    }

    /** A copy of the frames, for undo. */
    public final List<HVEKeyFrame> f() {
        ArrayList<HVEKeyFrame> list = new ArrayList<>();
        for (HVEKeyFrame frame : keyFrames) {
            list.add(copyOf(frame));
        }
        return list;
    }

    /** Puts back frames copied by f(). */
    public final void t(List<HVEKeyFrame> frames) {
        keyFrames.clear();
        if (frames != null) {
            for (HVEKeyFrame frame : frames) {
                keyFrames.add(copyOf(frame));
            }
        }
        if (c >= keyFrames.size()) {
            c = -1;
        }
    }

    public final List<Long> g() {
        ArrayList<Long> times = new ArrayList<>();
        for (HVEKeyFrame frame : keyFrames) {
            times.add(frame.startTime);
        }
        return times;
    }

    public final HVEKeyFrame h(long time) {
        for (HVEKeyFrame frame : keyFrames) {
            if (frame.startTime == time) {
                return frame;
            }
        }
        return null;
    }

    /** Selects the frame at a time. */
    public final void p(long time) {
        c = -1;
        for (int i = 0; i < keyFrames.size(); i++) {
            if (keyFrames.get(i).startTime == time) {
                c = i;
            }
        }
    }

    /** Deletes the selected frame; false when none is selected. */
    public final boolean s() {
        if (c < 0 || c >= keyFrames.size()) {
            return false;
        }
        keyFrames.remove(c);
        c = -1;
        return true;
    }

    public final void shift(long delta) {
        for (HVEKeyFrame frame : keyFrames) {
            frame.startTime += delta;
        }
    }

    /** Drops the frames outside start..end. */
    public final void q(long start, long end) {
        keyFrames.removeIf(frame -> frame.startTime < start || frame.startTime > end);
        if (c >= keyFrames.size()) {
            c = -1;
        }
    }

    /** Puts on the owner the values of the frames around an owner time. */
    public final void v(long time) {
        app.keyframe.KeyFrameTrack owner = a.get();
        if (owner == null || keyFrames.isEmpty()) {
            return;
        }
        HVEKeyFrame before = null;
        HVEKeyFrame after = null;
        for (HVEKeyFrame frame : keyFrames) {
            if (frame.startTime <= time) {
                before = frame;
            } else if (after == null) {
                after = frame;
            }
        }
        owner.interpolateAt(time, before, after);
    }

    public final List<KeyFrameData> toDataObject() {
        ArrayList<KeyFrameData> list = new ArrayList<>();
        for (HVEKeyFrame frame : keyFrames) {
            KeyFrameData data = new KeyFrameData();
            frame.writeTo(data);
            list.add(data);
        }
        return list;
    }

    public final void fromDataObject(List<KeyFrameData> list) {
        keyFrames.clear();
        app.keyframe.KeyFrameTrack owner = a.get();
        if (list == null || owner == null) {
            return;
        }
        for (KeyFrameData data : list) {
            HVEKeyFrame frame = owner.getFrameAt(data.timestamp);
            if (frame instanceof VideoAssetKeyFrame) {
                ((VideoAssetKeyFrame) frame).restoreFrom(data);
            } else if (frame instanceof ComposedKeyFrame && data.composedData != null) {
                ((ComposedKeyFrame) frame).setValue(data.composedData);
            } else if (frame instanceof FloatKeyFrame) {
                ((FloatKeyFrame) frame).value = data.floatValue;
            } else if (frame instanceof ParamKeyFrame && data.paramData != null) {
                ((ParamKeyFrame) frame).setValue(data.paramData);
            }
            keyFrames.add(frame);
        }
    }
}
