// Stand-in for the HMS Video Editor SDK's HVEEffect: an effect's kind, source, time range and named
// int, float and string parameters, kept in fields. The app's effect classes extend it; it draws nothing.
package com.huawei.hms.videoeditor.sdk.effect;

import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;

import app.keyframe.ParamKeyFrame;
import app.media3.FrameInfo2;
import app.preview.RenderContext;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.UUID;

import state.EffectState;

public abstract class HVEEffect implements Cloneable {
    public enum HVEEffectType {
        NORMAL, FILTER, ADJUST, MASK, CHROMAKEY, TRANSITION, TRANSITION_NORMAL, ANIMATION, STICKER_ANIMATION
    }

    public enum HVEEffectTrimType {
        TRIM_IN, TRIM_OUT
    }

    /** What an effect is made from: its name, material id and resource folder. */
    public static final class Descriptor {
        public final String name;
        public final String contentId;
        public final String path;

        public Descriptor(String name, String contentId, String path) {
            this.name = name;
            this.contentId = contentId;
            this.path = path;
        }
    }

    public HVEEffectType g = HVEEffectType.NORMAL;
    public Descriptor descriptor;
    /** Slot in the owning list. */
    public int index;
    /** Index of the effect lane it sits on. */
    public int i;
    public String m = UUID.randomUUID().toString();
    /** Name of the effect (its material name). */
    public String l;
    /** Index of the lane whose assets the effect applies to, -1 with affectAll. */
    public int affectIndex = -1;
    public boolean affectAll = true;
    public final WeakReference<HuaweiVideoEditor> f;
    public HashMap<String, Integer> intValues = new HashMap<>();
    public HashMap<String, Float> b = new HashMap<>();
    public HashMap<String, String> stringValues = new HashMap<>();
    private long startTime;
    private long endTime;
    private long duration;

    public HVEEffect(WeakReference<HuaweiVideoEditor> editor, Descriptor descriptor) {
        this.f = editor;
        this.descriptor = descriptor;
        if (descriptor != null) {
            this.l = descriptor.name;
        }
    }

    public HVEEffect(WeakReference<HuaweiVideoEditor> editor, Descriptor descriptor, HVEEffectType type) {
        this(editor, descriptor);
        this.g = type;
    }

    /** Draws the effect for a time into the frame of the context; the stand-in draws nothing. */
    public void render(long time, RenderContext context) {
    }

    /** Takes the current frame's size before drawing. */
    public void update(long time, FrameInfo2 frameInfo) {
    }

    /** The effect's name. */
    public String C() {
        return l;
    }

    /** Whether the effect's animation repeats. */
    public void L(boolean cycle) {
        setIntVal(cycle ? 1 : 0, "cycle");
    }

    /** A texture the effect draws from, under a key. */
    public void setTextureParam(int texture, String key) {
        O(texture, key);
    }

    public void O(int value, String key) {
        setIntVal(value, key);
    }

    public void P(String key, String value) {
        setStringVal(value, key);
    }

    public final int getIntVal(String key) {
        Integer value = intValues.get(key);
        return value == null ? -1 : value;
    }

    public void setIntVal(int value, String key) {
        intValues.put(key, value);
    }

    public float D(String key) {
        Float value = b.get(key);
        return value == null ? 0.0F : value;
    }

    public void N(float value, String key) {
        b.put(key, value);
    }

    public final String H(String key) {
        return stringValues.get(key);
    }

    public final void setStringVal(String value, String key) {
        stringValues.put(key, value);
    }

    public final int getFromIndex() {
        return getIntVal("from");
    }

    public final int getToIndex() {
        return getIntVal("to");
    }

    /** Takes a key frame's value of a parameter as the effect's own, when the frame holds it. */
    public final void storeKeyFrame(ParamKeyFrame frame, String key) {
        if (frame.floatValues.containsKey(key)) {
            b.put(key, frame.getFloat(key));
        }
    }

    /** Gives a key frame the effect's value of a parameter, when the frame has none yet. */
    public final void applyKeyFrame(ParamKeyFrame frame, String key) {
        if (!frame.floatValues.containsKey(key)) {
            frame.putFloat(D(key), key);
        }
    }

    /** Writes the effect's value of a parameter into a key frame. */
    public final void saveToKeyFrame(ParamKeyFrame frame, String key) {
        frame.putFloat(D(key), key);
    }

    /** The canvas size of the editor's renderer, null without an editor. */
    public final com.huawei.hms.videoeditor.sdk.engine.rendering.a_2 getRenderManager() {
        HuaweiVideoEditor editor = f == null ? null : f.get();
        return editor == null ? null : editor.I;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    /** The start and end of the effect's range under the names the app's code calls. */
    public long l() {
        return getStartTime();
    }

    public long s() {
        return getEndTime();
    }

    public void setStartTime(long time) {
        this.startTime = time;
    }

    public void setEndTime(long time) {
        this.endTime = time;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public HVEEffect copy() {
        try {
            HVEEffect copy = (HVEEffect) super.clone();
            copy.m = UUID.randomUUID().toString();
            copy.intValues = new HashMap<>(intValues);
            copy.b = new HashMap<>(b);
            copy.stringValues = new HashMap<>(stringValues);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    public EffectState toData() {
        EffectState state = new EffectState();
        state.descriptor = descriptor;
        state.startTime = startTime;
        state.endTime = endTime;
        state.duration = duration;
        state.intValues = new HashMap<>(intValues);
        state.floatValues = new HashMap<>(b);
        return state;
    }

    public void restoreFrom(EffectState state) {
        this.startTime = state.startTime;
        this.endTime = state.endTime;
        this.duration = state.duration;
        if (state.intValues != null) {
            intValues.putAll(state.intValues);
        }
        if (state.floatValues != null) {
            b.putAll(state.floatValues);
        }
    }
}
