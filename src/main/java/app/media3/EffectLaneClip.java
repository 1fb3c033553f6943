/*
 * History entry with kind code 33 tied to one position in an HVEEffectLane, holding the effect
 * found there when it is built. tryMerge accepts any entry, and canRecord and isDisabled both
 * return the same lane check on the position.
 */
package app.media3;

import app.command.HistoryEntry;
import com.huawei.hms.videoeditor.sdk.effect.HVEEffect;
import com.huawei.hms.videoeditor.sdk.lane.HVEEffectLane;

public final class EffectLaneClip extends HistoryEntry {
    public final HVEEffectLane effectLane;
    public final int position;
    public final HVEEffect effect;

    public EffectLaneClip(HVEEffectLane effectLane, int position) {
        super(33, effectLane.f);
        this.effectLane = effectLane;
        this.position = position;
        effect = effectLane.h(position);
    }

    @Override
    public final boolean tryMerge(HistoryEntry entry) {
        return true;
    }

    @Override
    public final boolean canRecord() {
        return effectLane.a(position);
    }

    @Override
    public final boolean isDisabled() {
        return effectLane.a(position);
    }

    @Override
    public final boolean isLocked() {
        HVEEffect copy = effect.copy();
        long start = copy.getStartTime();
        // The third argument is the span length, end minus start: an effect running from 1000 to
        // 4000 passes 3000.
        return effectLane.c(copy, start, copy.getEndTime() - start);
    }
}
