/*
 * Changes which index an effect on an HVEEffectLane applies to, and can put the earlier setting
 * back. canRecord saves the current affectIndex and affectAll before applying effectIndex,
 * isDisabled applies effectIndex again, and isLocked restores the saved value. canRecord must have
 * run before isLocked, because only canRecord fills the saved fields.
 */
package app.media3;

import app.command.HistoryEntry;
import com.huawei.hms.videoeditor.sdk.effect.HVEEffect;
import com.huawei.hms.videoeditor.sdk.lane.HVEEffectLane;

import java.lang.ref.WeakReference;

public final class EffectLaneTask extends HistoryEntry {
    /**
     * Held weakly; once the lane is collected, canRecord, isDisabled and isLocked do nothing and
     * return false.
     */
    public final WeakReference<HVEEffectLane> lane;
    public final int laneIndex;
    public final int effectIndex;
    public int effectStartTime;
    public boolean effectEndTime;

    public EffectLaneTask(HVEEffectLane effectLane, int laneIndex, int effectIndex) {
        super(38, effectLane.f);
        this.lane = new WeakReference<>(effectLane);
        this.laneIndex = laneIndex;
        this.effectIndex = effectIndex;
    }

    @Override
    public final boolean canRecord() {
        HVEEffectLane hollowContactEffectLane = lane.get();
        if (hollowContactEffectLane == null) {
            return false;
        }
        // Copies affectIndex and affectAll of the effect at laneIndex when recording, for later use by
        // isLocked.
        HVEEffect laneWarpEffect = (HVEEffect) hollowContactEffectLane.e.get(laneIndex);
        effectStartTime = laneWarpEffect.affectIndex;
        effectEndTime = laneWarpEffect.affectAll;
        return hollowContactEffectLane.setAffectIndex(this.laneIndex, this.effectIndex);
    }

    @Override
    public final boolean tryMerge(HistoryEntry other) {
        return true;
    }

    @Override
    public final boolean isDisabled() {
        HVEEffectLane hollowContactEffectLane = lane.get();
        if (hollowContactEffectLane == null) {
            return false;
        }
        return hollowContactEffectLane.setAffectIndex(this.laneIndex, this.effectIndex);
    }

    @Override
    public final boolean isLocked() {
        HVEEffectLane hollowContactEffectLane = lane.get();
        if (hollowContactEffectLane == null) {
            return false;
        }
        // A saved affectAll of true is restored as -1 instead of the saved index; a saved index of
        // 2 with affectAll false restores 2.
        return hollowContactEffectLane.setAffectIndex(this.laneIndex, this.effectEndTime ? -1 : this.effectStartTime);
    }
}
