/*
 * Wraps the call lane.c(effect, startTime, endTime) as a history entry that never merges with
 * another. canRecord and isDisabled both make that call and return its result. isLocked calls
 * lane.a with the effect's index as read at the time it runs.
 */
package app.media3;

import app.command.HistoryEntry;
import com.huawei.hms.videoeditor.sdk.effect.HVEEffect;
import com.huawei.hms.videoeditor.sdk.lane.HVEEffectLane;

public final class EffectLaneCommand extends HistoryEntry {
    public final HVEEffectLane lane;
    public final HVEEffect effect;
    public final long endTime;
    public final long startTime;

    public EffectLaneCommand(HVEEffectLane lane, HVEEffect effect, long startTime, long endTime) {
        super(28, lane.f);
        this.lane = lane;
        this.effect = effect;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public final boolean tryMerge(HistoryEntry entry) {
        return false;
    }

    @Override
    public final boolean canRecord() {
        return lane.c(effect, startTime, endTime);
    }

    @Override
    public final boolean isDisabled() {
        return lane.c(effect, startTime, endTime);
    }

    @Override
    public final boolean isLocked() {
        return lane.a(effect.index);
    }
}
