package app.media3;

import com.huawei.hms.videoeditor.sdk.effect.HVEEffect;
import app.command.HistoryEntry;

public final class EffectAnimationTask extends HistoryEntry {
    public final int index;
    public final com.huawei.hms.videoeditor.sdk.lane.c lane;
    public Snapshot snapshot;

    public EffectAnimationTask(com.huawei.hms.videoeditor.sdk.lane.c lane, int index) {
        super(36, lane.m);
        this.index = index;
        this.lane = lane;
    }

    @Override
    public final boolean execute() {
        // The effect's state is captured before W runs, so undo can hand it back to K.
        HVEEffect effect = (HVEEffect) this.lane.h.get(this.index);
        this.snapshot = new Snapshot();
        this.snapshot.timestamp = effect.B();
        this.snapshot.frame = effect.F("from");
        this.snapshot.keyType = effect.l;
        return this.lane.W(this.index);
    }

    @Override
    public final boolean redo() {
        // Redo leaves the snapshot untouched, so undo always uses the one taken in execute.
        return this.lane.W(this.index);
    }

    @Override
    public final boolean undo() {
        this.lane.K(this.snapshot.keyType, this.snapshot.frame, this.snapshot.timestamp);
        return false;
    }

    @Override
    public final boolean merge(HistoryEntry task) {
        this.merged = true;
        return true;
    }

    public static final class Snapshot {
        public HVEEffect.a_2 keyType;
        public int frame;
        public long timestamp;
    }
}
