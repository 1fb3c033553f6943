/*
 * A history entry that writes newValue into the asset's w field and can put the earlier value
 * back. The constructor only stores the asset and value; canRecord must run first, because it is
 * the only place previousValue is captured.
 */
package app.media3;

import app.command.HistoryEntry;

public final class AssetPropertyAction extends HistoryEntry {

    public int previousValue;
    public final com.huawei.hms.videoeditor.sdk.asset.TimelineAsset asset;
    public int newValue;

    public AssetPropertyAction(com.huawei.hms.videoeditor.sdk.asset.TimelineAsset asset, int newValue) {
        super(41, asset.p);
        this.asset = asset;
        this.newValue = newValue;
    }

    @Override
    public final boolean canRecord() {
        // Read the current value before overwriting it, so previousValue holds what the asset had
        // before this entry was applied.
        this.previousValue = this.asset.w;
        this.asset.w = this.newValue;
        return true;
    }

    @Override
    public final boolean isDisabled() {
        // Writes newValue again without touching previousValue, so it can repeat after a restore.
        this.asset.w = this.newValue;
        return true;
    }

    @Override
    public final boolean isLocked() {
        this.asset.w = this.previousValue;
        return true;
    }

    @Override
    public final boolean tryMerge(HistoryEntry other) {
        if (other instanceof AssetPropertyAction) {
            // Only newValue is taken from the other entry, so after a merge a restore still goes
            // back to the value from before the first entry.
            this.newValue = ((AssetPropertyAction) other).newValue;
            return true;
        }
        return false;
    }
}
