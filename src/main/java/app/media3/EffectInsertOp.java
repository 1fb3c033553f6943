/*
 * History entry that places an effect on the lane named by laneId at a stored time, using the
 * timeline's h0. canRecord inserts the held effect instance. isLocked removes the effect by its
 * index and saves its duration into time. isDisabled inserts a new effect built from the stored
 * descriptor. Entries never merge.
 */
package app.media3;

import app.command.HistoryEntry;
import com.huawei.hms.videoeditor.sdk.effect.EffectFactory;
import com.huawei.hms.videoeditor.sdk.effect.HVEEffect;

public final class EffectInsertOp extends HistoryEntry {
    public final com.huawei.hms.videoeditor.sdk.asset.TimelineAsset timeline;
    public final HVEEffect effect;
    public long time;
    public final String laneId;

    public EffectInsertOp(String laneId, com.huawei.hms.videoeditor.sdk.asset.TimelineAsset timeline, HVEEffect effect, long time) {
        super(27, timeline.p);
        this.timeline = timeline;
        this.effect = effect;
        this.time = time;
        this.laneId = laneId;
    }

    @Override
    public final boolean isDisabled() {
        com.huawei.hms.videoeditor.sdk.asset.TimelineAsset target = this.timeline;
        // Replay inserts a new effect made from the stored one's descriptor, not the stored
        // effect instance.
        return target.h0(laneId, EffectFactory.create(target.p, this.effect.descriptor), this.time);
    }

    @Override
    public final boolean isLocked() {
        HVEEffect current = this.effect;
        // time is overwritten before the removal, so a later isDisabled call passes the effect's
        // duration to h0 rather than the time given to the constructor.
        this.time = current.getDuration();
        return this.timeline.L(current.index);
    }

    @Override
    public final boolean tryMerge(HistoryEntry historyEntry) {
        return false;
    }

    @Override
    public final boolean canRecord() {
        return this.timeline.h0(laneId, this.effect, this.time);
    }
}
