/*
 * History entry that moves the effect at index from sourceLane to targetLane at targetTime,
 * through the timeline's C. canRecord must run first, because it saves the effect's current start
 * time in originalTime before moving it. isLocked finds the moved effect on targetLane by its
 * start time and moves it back at originalTime. isDisabled repeats the move and leaves
 * originalTime untouched.
 */
package app.media3;

import app.command.HistoryEntry;
import com.huawei.hms.videoeditor.sdk.HVETimeLine;
import com.huawei.hms.videoeditor.sdk.effect.HVEEffect;
import com.huawei.hms.videoeditor.sdk.lane.HVEEffectLane;

import java.util.concurrent.CopyOnWriteArrayList;

public final class EffectMoveOp extends HistoryEntry {
    public final HVETimeLine timeline;
    public final HVEEffectLane sourceLane;
    public final HVEEffectLane targetLane;
    public final int index;
    public final long targetTime;
    public long originalTime;

    public EffectMoveOp(HVETimeLine timeLine, HVEEffectLane srcLane, HVEEffectLane dstLane, int sourceIndex, long startTime) {
        super(35, timeLine.q);
        this.timeline = timeLine;
        this.sourceLane = srcLane;
        this.targetLane = dstLane;
        this.index = sourceIndex;
        this.targetTime = startTime;
    }

    @Override
    public final boolean isLocked() {
        int start = 0;
        // When several effects start at targetTime the last match wins, and when none matches,
        // index 0 is used.
        for (HVEEffect effect : (CopyOnWriteArrayList<HVEEffect>) this.targetLane.e) {
            if (effect.getStartTime() == this.targetTime) {
                start = effect.index;
            }
        }
        return this.timeline.C(this.targetLane, this.sourceLane, start, this.originalTime);
    }

    @Override
    public final boolean tryMerge(HistoryEntry historyEntry) {
        // Accepts an entry of any type without changing its own fields.
        return true;
    }

    @Override
    public final boolean canRecord() {
        this.originalTime = this.sourceLane.h(this.index).getStartTime();
        return this.timeline.C(this.sourceLane, this.targetLane, this.index, this.targetTime);
    }

    @Override
    public final boolean isDisabled() {
        return this.timeline.C(this.sourceLane, this.targetLane, this.index, this.targetTime);
    }
}
