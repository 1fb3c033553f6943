// Stand-in for the HMS Video Editor SDK's effect lane: effects (filters, adjustments, special effects)
// placed between two timeline times, none overlapping.
package com.huawei.hms.videoeditor.sdk.lane;

import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;
import com.huawei.hms.videoeditor.sdk.effect.EffectFactory;
import com.huawei.hms.videoeditor.sdk.effect.HVEEffect;
import com.huawei.hms.videoeditor.sdk.engine.rendering.RenderManager;

import app.media3.EffectLaneClip;
import app.media3.EffectLaneCommand;

import java.lang.ref.WeakReference;
import java.util.concurrent.CopyOnWriteArrayList;

public class HVEEffectLane {
    public enum HVEEffectLaneType {
        NORMAL, EFFECT, ADJUST
    }

    public final HVEEffectLaneType laneType;
    /** Index of the lane on the timeline. */
    public int c;
    /** The effects, sorted by start. */
    public final CopyOnWriteArrayList<HVEEffect> e = new CopyOnWriteArrayList<>();
    /** The editor, held weakly. */
    public final WeakReference<HuaweiVideoEditor> f;

    public HVEEffectLane(WeakReference<HuaweiVideoEditor> editor, HVEEffectLaneType type, int index) {
        this.f = editor;
        this.laneType = type;
        this.c = index;
    }

    public final HVEEffect h(int index) {
        return index >= 0 && index < e.size() ? e.get(index) : null;
    }

    /** Removes the effect at an index. */
    public final boolean a(int index) {
        if (index < 0 || index >= e.size()) {
            return false;
        }
        e.remove(index);
        updateIndices();
        return true;
    }

    /** Adds an effect at start for duration when the span is free. */
    public final boolean c(HVEEffect effect, long start, long duration) {
        if (effect == null || duration <= 0L || start < 0L) {
            return false;
        }
        for (HVEEffect other : e) {
            if (other != effect && start < other.getEndTime() && start + duration > other.getStartTime()) {
                return false;
            }
        }
        effect.setStartTime(start);
        effect.setEndTime(start + duration);
        effect.setDuration(duration);
        effect.i = c;
        int at = 0;
        while (at < e.size() && e.get(at).getStartTime() < start) {
            at++;
        }
        e.add(at, effect);
        updateIndices();
        return true;
    }

    /** Adds the effect a material makes at start for duration, through the undo history; null when the span is taken. */
    public final HVEEffect d(HVEEffect.Descriptor descriptor, long start, long duration) {
        HVEEffect effect = EffectFactory.create(f, descriptor);
        return effect != null && new EffectLaneCommand(this, effect, start, duration).execute() ? effect : null;
    }

    /** Puts the effect a material makes in place of the effect at an index, over start for duration. */
    public final HVEEffect j(HVEEffect.Descriptor descriptor, int index, long start, long duration) {
        HVEEffect old = h(index);
        HVEEffect effect = EffectFactory.create(f, descriptor);
        if (old == null || effect == null) {
            return null;
        }
        a(index);
        if (c(effect, start, duration)) {
            return effect;
        }
        c(old, old.getStartTime(), old.getDuration());
        return null;
    }

    /** Removes the effect at an index through the undo history. */
    public final boolean i(int index) {
        return h(index) != null && new EffectLaneClip(this, index).execute();
    }

    /** Trims an effect's start (TRIM_IN) or end (TRIM_OUT) by point ms; neighbours may not be crossed. */
    public final boolean f(int index, Long point, HVEEffect.HVEEffectTrimType type) {
        HVEEffect effect = h(index);
        if (effect == null || point == null) {
            return false;
        }
        long start = type == HVEEffect.HVEEffectTrimType.TRIM_IN ? effect.getStartTime() + point : effect.getStartTime();
        long end = type == HVEEffect.HVEEffectTrimType.TRIM_OUT ? effect.getEndTime() - point : effect.getEndTime();
        HVEEffect previous = h(index - 1);
        HVEEffect next = h(index + 1);
        if (end <= start || previous != null && start < previous.getEndTime() || next != null && end > next.getStartTime()) {
            return false;
        }
        effect.setStartTime(start);
        effect.setEndTime(end);
        effect.setDuration(end - start);
        return true;
    }

    /** Makes the effect at an index apply to the assets of one lane, or to all for -1. */
    public final boolean setAffectIndex(int index, int affectIndex) {
        HVEEffect effect = h(index);
        if (effect == null) {
            return false;
        }
        effect.affectIndex = affectIndex;
        effect.affectAll = affectIndex == -1;
        return true;
    }

    private void updateIndices() {
        for (int n = 0; n < e.size(); n++) {
            e.get(n).index = n;
            e.get(n).i = c;
        }
    }

    public final RenderManager.RenderHandler g() {
        HuaweiVideoEditor editor = f.get();
        return editor == null || editor.renderManager == null ? null : editor.renderManager.getHandler();
    }
}
