/*
 * Swaps one clip on a sticker lane for a trimmed one as a history step. The constructor keeps the
 * clip currently at assetIndex. canRecord removes that index and inserts targetAsset with
 * startTime and endTime, and isDisabled does the same with a fresh copy of targetAsset and its own
 * bounds. isLocked removes the index stored in targetAsset.e_3 and inserts a copy of the kept
 * clip.
 */
package app.media3;

import app.command.HistoryEntry;
import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;

public final class AssetTrimCommand extends HistoryEntry {
    public final com.huawei.hms.videoeditor.sdk.lane.StickerLane lane;
    public final int assetIndex;
    public final com.huawei.hms.videoeditor.sdk.asset.ClipAsset currentAsset;
    public final com.huawei.hms.videoeditor.sdk.asset.ClipAsset targetAsset;
    public final long startTime;
    public final long endTime;

    public AssetTrimCommand(com.huawei.hms.videoeditor.sdk.lane.StickerLane lane, int assetIndex, com.huawei.hms.videoeditor.sdk.asset.ClipAsset targetAsset, long startTime, long endTime) {
        super(50, targetAsset.p);
        this.lane = lane;
        this.assetIndex = assetIndex;
        this.currentAsset = (com.huawei.hms.videoeditor.sdk.asset.ClipAsset) lane.i(assetIndex);
        this.targetAsset = targetAsset;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public final boolean tryMerge(HistoryEntry last) {
        return true;
    }

    @Override
    public final boolean canRecord() {
        return this.lane.removeAsset(this.assetIndex) && this.lane.insertAsset(this.targetAsset, this.startTime, this.endTime);
    }

    @Override
    public final boolean isDisabled() {
        HVEAsset copy = this.targetAsset.copy();
        long start = copy.a_6;
        long end = copy.b_4;
        // The third argument is the span b_4 - a_6, so with a_6 = 1000 and b_4 = 4000 the copy
        // goes in with 1000 and 3000; && skips insertion when removal fails.
        return this.lane.removeAsset(this.assetIndex) && this.lane.insertAsset(copy, start, end - start);
    }

    @Override
    public final boolean isLocked() {
        // swap the trimmed asset back for a copy of the original one
        HVEAsset copy = this.currentAsset.copy();
        long start = copy.a_6;
        long end = copy.b_4;
        int index = this.targetAsset.e_3;
        return this.lane.removeAsset(index) && this.lane.insertAsset(copy, start, end - start);
    }
}
