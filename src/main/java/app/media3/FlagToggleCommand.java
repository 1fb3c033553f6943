/*
 * Sets the y flag of a timeline asset to a fixed value as a history step. canRecord saves the
 * current y and sets targetValue, isDisabled sets targetValue again, and isLocked puts the saved
 * value back; all three always return true.
 */
package app.media3;

import app.command.HistoryEntry;

public final class FlagToggleCommand extends HistoryEntry {
    public final com.huawei.hms.videoeditor.sdk.asset.TimelineAsset asset;
    public final boolean targetValue;
    public boolean previousValue;

    public FlagToggleCommand(com.huawei.hms.videoeditor.sdk.asset.TimelineAsset asset, boolean targetValue) {
        super(25, asset.p);
        this.asset = asset;
        this.targetValue = targetValue;
    }

    @Override
    public final boolean tryMerge(HistoryEntry last) {
        // Never merges, so each toggle stays its own entry.
        return false;
    }

    @Override
    public final boolean canRecord() {
        com.huawei.hms.videoeditor.sdk.asset.TimelineAsset target = this.asset;
        this.previousValue = target.y;
        target.y = this.targetValue;
        return true;
    }

    @Override
    public final boolean isDisabled() {
        this.asset.y = this.targetValue;
        return true;
    }

    @Override
    public final boolean isLocked() {
        boolean previous = this.previousValue;
        this.asset.y = previous;
        return true;
    }
}
