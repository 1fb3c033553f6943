/*
 * History entry that splits an asset on a sticker lane at the offset held in redo, and that can
 * join the two halves again. canRecord splits the asset and saves each half's key frames under
 * "21_0" and "21_1" through putState. isLocked joins the asset at target.e_3 with its right
 * neighbour, removes the neighbour, and reapplies the saved state to both pieces through
 * applyAfter. isDisabled repeats the split without saving any state.
 */
package app.media3;

import app.command.HistoryEntry;
import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;
import com.huawei.hms.videoeditor.sdk.lane.HVELane;

import java.util.List;

public final class AssetMergeOp extends HistoryEntry {
    public final com.huawei.hms.videoeditor.sdk.lane.StickerLane execute;
    public final HVEAsset asset;
    public final long redo;

    public AssetMergeOp(com.huawei.hms.videoeditor.sdk.lane.StickerLane execute, HVEAsset asset, long offset) {
        super(21, execute.i);
        this.execute = execute;
        this.asset = asset;
        this.redo = offset;
    }

    @Override
    public final boolean canRecord() {
        HVEAsset target = this.asset;
        // Key frames are read before the split, so each saved holder pairs the list from before
        // the split with the list of one half.
        List keyFrames = KeyFrameHolder.keyFramesOf(target);
        com.huawei.hms.videoeditor.sdk.lane.StickerLane lane = this.execute;
        boolean split = lane.splitAtOffset(target, redo);
        if (split) {
            putState("21_0", new KeyFrameHolder(keyFrames, KeyFrameHolder.keyFramesOf(lane.i(target.e_3))));
            putState("21_1", new KeyFrameHolder(keyFrames, KeyFrameHolder.keyFramesOf(lane.i(target.e_3 + 1))));
        }
        return split;
    }

    @Override
    public final boolean isLocked() {
        boolean merged;
        HVEAsset target = this.asset;
        int index = target.e_3;
        HVELane lane = this.execute;
        // first and second are fetched before the removal so that applyAfter can still reach the
        // right piece after it leaves the lane.
        HVEAsset first = lane.i(index);
        HVEAsset second = lane.i(target.e_3 + 1);
        int nextIndex = target.e_3 + 1;
        if (nextIndex - target.e_3 == 1) {
            HVEAsset left = lane.i(target.e_3);
            HVEAsset right = lane.i(nextIndex);
            // If either half is missing, the lane is left as it is and false is returned, so no
            // saved state is reapplied.
            if (left == null || right == null) {
                merged = false;
            } else {
                // The left piece takes the right piece's d_3 value and passes its b_4 to M before
                // the right piece is removed at nextIndex.
                left.d_3 = right.d_3;
                left.M(right.b_4);
                merged = lane.removeAsset(nextIndex);
            }
        } else {
            merged = false;
        }
        if (merged) {
            applyAfter("21_0", first);
            applyAfter("21_1", second);
        }
        return merged;
    }

    @Override
    public final boolean tryMerge(HistoryEntry historyEntry) {
        // Accepts an entry of any type without changing its own fields.
        return true;
    }

    @Override
    public final boolean isDisabled() {
        return this.execute.splitAtOffset(this.asset, this.redo);
    }
}
