package app.media3;

import app.command.HistoryEntry;

public final class AssetFloatOp extends HistoryEntry {
    public final com.huawei.hms.videoeditor.sdk.lane.c lane;
    public final int index;
    public final float originalValue;
    public float value;

    public AssetFloatOp(com.huawei.hms.videoeditor.sdk.lane.c lane, int index, float value) {
        super(8, lane.m);
        this.lane = lane;
        this.index = index;
        // This is read at construction, so the entry must be built before the lane is edited.
        this.originalValue = ((com.huawei.hms.videoeditor.sdk.asset.d) lane.i(index)).n;
        this.value = value;
    }

    @Override
    public final boolean tryMerge(HistoryEntry historyEntry) {
        // The newer value replaces this one while originalValue stays from the first entry, so one
        // reverse step undoes the whole run.
        if (historyEntry instanceof AssetFloatOp) {
            this.value = ((AssetFloatOp) historyEntry).value;
            return true;
        }
        return false;
    }

    @Override
    public final boolean canRecord() {
        int position = this.index;
        float newValue = this.value;
        return this.lane.N(newValue, position);
    }

    @Override
    public final boolean isDisabled() {
        int position = this.index;
        float newValue = this.value;
        return this.lane.N(newValue, position);
    }

    @Override
    public final boolean isLocked() {
        int position = this.index;
        float oldValue = this.originalValue;
        return this.lane.N(oldValue, position);
    }
}
