/*
 * History entry that sets the speed of the video asset at one index of a lane. The constructor
 * captures that asset's current speed as originalValue. canRecord and isDisabled both apply value
 * through setAssetSpeed, while isLocked puts originalValue back.
 */
package app.media3;

import app.command.HistoryEntry;

public final class AssetFloatOp extends HistoryEntry {
    public final com.huawei.hms.videoeditor.sdk.lane.Lane lane;
    public final int index;
    public final float originalValue;
    public float value;

    public AssetFloatOp(com.huawei.hms.videoeditor.sdk.lane.Lane lane, int index, float value) {
        super(8, lane.m);
        this.lane = lane;
        this.index = index;
        // The asset at index is cast to VideoAsset, so construction throws ClassCastException if
        // that slot holds any other asset type.
        this.originalValue = ((com.huawei.hms.videoeditor.sdk.asset.VideoAsset) lane.i(index)).speed;
        this.value = value;
    }

    @Override
    public final boolean tryMerge(HistoryEntry historyEntry) {
        // A merge copies only the later value, and originalValue stays from the first entry. After
        // a run of merged changes, isLocked therefore returns to the speed that was in place
        // before the first change.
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
        return this.lane.setAssetSpeed(newValue, position);
    }

    @Override
    public final boolean isDisabled() {
        int position = this.index;
        float newValue = this.value;
        return this.lane.setAssetSpeed(newValue, position);
    }

    @Override
    public final boolean isLocked() {
        int position = this.index;
        float oldValue = this.originalValue;
        return this.lane.setAssetSpeed(oldValue, position);
    }
}
