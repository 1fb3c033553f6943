/*
 * Records inserting an asset into a sticker lane over a start and end time as a history entry.
 * Three hooks call the lane and return its boolean result: canRecord inserts the asset, isDisabled
 * inserts asset.copy(), and isLocked removes by asset.e_3.
 */
package app.media3;

import app.command.HistoryEntry;
import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;

public final class AssetTimeAction extends HistoryEntry {
    public final com.huawei.hms.videoeditor.sdk.lane.StickerLane lane;
    public final HVEAsset asset;
    public final long startTime;
    public final long endTime;

    public AssetTimeAction(com.huawei.hms.videoeditor.sdk.lane.StickerLane lane, com.huawei.hms.videoeditor.sdk.asset.ClipAsset asset,
            long startTime, long endTime) {
        super(1, lane.i);
        this.lane = lane;
        this.asset = asset;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public final boolean canRecord() {
        return lane.insertAsset(asset, startTime, endTime);
    }

    @Override
    public final boolean isDisabled() {
        // Inserts the result of asset.copy() instead of the held asset, over the same start and
        // end times.
        HVEAsset backup = asset.copy();
        return lane.insertAsset(backup, startTime, endTime);
    }

    @Override
    public final boolean isLocked() {
        return lane.removeAsset(asset.e_3);
    }

    @Override
    public final boolean tryMerge(HistoryEntry other) {
        // Reports success without looking at other.
        return true;
    }

}
