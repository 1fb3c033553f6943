/*
 * Records a speed change of one audio asset, addressed by its index in an audio lane, as a history
 * entry. canRecord and isDisabled apply value through setAssetSpeed, and isLocked applies
 * baseValue, the speed read at construction.
 */
package app.media3;

import app.command.HistoryEntry;

public final class AudioSpeedAction
extends HistoryEntry {
    public final int index;
    public final float baseValue;
    public final com.huawei.hms.videoeditor.sdk.lane.AudioLane lane;
    public float value;

    public AudioSpeedAction(com.huawei.hms.videoeditor.sdk.lane.AudioLane lane, int index, float value) {
        super(6, lane.editor);
        this.lane = lane;
        // The element at index must be an AudioAsset, or the cast throws ClassCastException.
        com.huawei.hms.videoeditor.sdk.asset.AudioAsset asset = (com.huawei.hms.videoeditor.sdk.asset.AudioAsset) lane.i(index);
        this.index = index;
        this.baseValue = asset.speed;
        this.value = value;
    }

    @Override
    public final boolean canRecord() {
        int n = this.index;
        float f = this.value;
        return this.lane.setAssetSpeed(f, n);
    }

    @Override
    public final boolean isDisabled() {
        int n = this.index;
        float f = this.value;
        return this.lane.setAssetSpeed(f, n);
    }

    @Override
    public final boolean isLocked() {
        int n = this.index;
        float f = this.baseValue;
        return this.lane.setAssetSpeed(f, n);
    }

    @Override
    public final boolean tryMerge(HistoryEntry historyEntry) {
        // A later speed entry's value replaces this one while baseValue stays; for example, 1.0 to
        // 1.5 merged with an entry for 2.0 means isDisabled sets 2.0 and isLocked sets 1.0.
        if (historyEntry instanceof AudioSpeedAction) {
            this.value = ((AudioSpeedAction)historyEntry).value;
            return true;
        }
        return false;
    }
}
