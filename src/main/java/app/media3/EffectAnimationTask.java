/*
 * Removes a transition effect from a lane as a history entry and can put it back. canRecord
 * snapshots the effect's duration, its "from" value and its descriptor before removing it,
 * isDisabled removes it again, and isLocked binds an effect back from that snapshot.
 */
package app.media3;

import com.huawei.hms.videoeditor.sdk.effect.HVEEffect;
import app.command.HistoryEntry;

public final class EffectAnimationTask extends HistoryEntry {
    public final int index;
    public final com.huawei.hms.videoeditor.sdk.lane.Lane lane;
    public Snapshot snapshot;

    public EffectAnimationTask(com.huawei.hms.videoeditor.sdk.lane.Lane lane, int index) {
        super(36, lane.m);
        this.index = index;
        this.lane = lane;
    }

    @Override
    public final boolean canRecord() {
        // The effect's state is captured before W runs, so undo can hand it back to bindTransitionEffect.
        HVEEffect effect = (HVEEffect) this.lane.h.get(this.index);
        this.snapshot = new Snapshot();
        this.snapshot.timestamp = effect.getDuration();
        this.snapshot.frame = effect.getIntVal("from");
        this.snapshot.keyType = effect.descriptor;
        return this.lane.removeTransitionEffect(this.index);
    }

    @Override
    public final boolean isDisabled() {
        return this.lane.removeTransitionEffect(this.index);
    }

    @Override
    public final boolean isLocked() {
        // Depends on the snapshot taken in canRecord, so canRecord must run first; false is
        // returned whatever the bind does.
        this.lane.bindTransitionEffect(this.snapshot.keyType, this.snapshot.frame, this.snapshot.timestamp);
        return false;
    }

    @Override
    public final boolean tryMerge(HistoryEntry task) {
        // Absorbs an entry of any type without taking any of its data.
        this.consumed = true;
        return true;
    }

    public static final class Snapshot {
        public HVEEffect.Descriptor keyType;
        public int frame;
        public long timestamp;
    }
}
