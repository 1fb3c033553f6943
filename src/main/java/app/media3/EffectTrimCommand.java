/*
 * Replaces one effect on an effect lane with a trimmed one as a history step. The constructor
 * keeps the effect now at effectIndex. canRecord copies that slot's affect settings onto
 * targetEffect, then removes the slot with a and inserts targetEffect with c. isDisabled repeats
 * the removal and inserts a copy of targetEffect at its own start with its length, and isLocked
 * removes the slot named by targetEffect.index and inserts a copy of the kept effect.
 */
package app.media3;

import app.command.HistoryEntry;
import app.log.LogUtils;
import com.huawei.hms.videoeditor.sdk.effect.HVEEffect;
import com.huawei.hms.videoeditor.sdk.lane.HVEEffectLane;

public final class EffectTrimCommand extends HistoryEntry {
    public final HVEEffectLane lane;
    public final int effectIndex;
    public final HVEEffect currentEffect;
    public final HVEEffect targetEffect;
    public final long startTime;
    public final long endTime;

    public EffectTrimCommand(HVEEffectLane lane, int effectIndex, HVEEffect targetEffect, long startTime, long endTime) {
        super(47, lane.f);
        this.lane = lane;
        this.effectIndex = effectIndex;
        this.currentEffect = lane.h(effectIndex);
        this.targetEffect = targetEffect;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public final boolean tryMerge(HistoryEntry last) {
        return true;
    }

    @Override
    public final boolean canRecord() {
        HVEEffectLane effectLane = this.lane;
        int index = this.effectIndex;
        HVEEffect effect = effectLane.h(index);
        // When h returns null, targetEffect keeps its own affectAll and affectIndex.
        if (effect != null) {
            // carry the affect settings of the replaced effect over to the new one
            if (effect.affectAll) {
                this.targetEffect.affectAll = effect.affectAll;
                // In both branches the pair stays consistent: affectAll true goes with affectIndex
                // -1, and false goes with the copied index.
                this.targetEffect.affectIndex = -1;
            } else {
                int affectIndex = effect.affectIndex;
                LogUtils.logDebug("setAffectIndex: " + affectIndex);
                this.targetEffect.affectIndex = affectIndex;
                this.targetEffect.affectAll = false;
            }
        }

        // If a fails, the && skips c and the effect is not inserted.
        return this.lane.a(index) && this.lane.c(this.targetEffect, this.startTime, this.endTime);
    }

    @Override
    public final boolean isDisabled() {
        HVEEffect copy = this.targetEffect.copy();
        long start = copy.getStartTime();
        long end = copy.getEndTime();
        // With a start of 2000 and an end of 5000, c receives 2000 and 3000.
        return this.lane.a(this.effectIndex) && this.lane.c(copy, start, end - start);
    }

    @Override
    public final boolean isLocked() {
        HVEEffect copy = this.currentEffect.copy();
        long start = copy.getStartTime();
        long end = copy.getEndTime();
        int index = this.targetEffect.index;
        return this.lane.a(index) && this.lane.c(copy, start, end - start);
    }
}
