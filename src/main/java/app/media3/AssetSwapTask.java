/*
 * A history entry that splits an audio asset on its lane at startTime and can join the two pieces
 * back. canRecord saves the fade times and key frames, then splits. isDisabled repeats the split
 * without saving anything. isLocked rejoins the pieces at the asset's e_3 and e_3 + 1 positions
 * and replays the saved key frames. State flows from canRecord to isLocked through offsetX,
 * offsetY and the two stored KeyFrameHolder entries, so isLocked expects canRecord to have run
 * first.
 */
package app.media3;

import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;
import com.huawei.hms.videoeditor.sdk.lane.HVELane;

import app.command.HistoryEntry;

import java.util.List;

public final class AssetSwapTask extends HistoryEntry {

    public final com.huawei.hms.videoeditor.sdk.lane.AudioLane lane;

    public final com.huawei.hms.videoeditor.sdk.asset.AudioAsset asset;

    public final long startTime;

    /**
     * Fade-in time read before the split and written back onto the first piece by isLocked;
     * offsetY does the same for fade-out.
     */
    public int offsetX;

    public int offsetY;

    public AssetSwapTask(com.huawei.hms.videoeditor.sdk.lane.AudioLane lane, com.huawei.hms.videoeditor.sdk.asset.AudioAsset asset, long startTime) {
        super(20, lane.editor);
        this.lane = lane;
        this.asset = asset;
        this.startTime = startTime;
    }

    @Override // app.command.HistoryEntry
    public boolean canRecord() {

        com.huawei.hms.videoeditor.sdk.asset.AudioAsset asset = this.asset;

        List list = KeyFrameHolder.keyFramesOf(asset);

        this.offsetX = asset.fadeInTime;
        this.offsetY = asset.fadeOutTime;

        com.huawei.hms.videoeditor.sdk.lane.AudioLane lane = this.lane;
        // Key frames are read before splitting, so each holder pairs the whole asset's list with
        // one piece's list; nothing is stored when the split fails.
        boolean z = lane.splitAtOffset(asset, this.startTime);
        if (z) {
            List list2 = KeyFrameHolder.keyFramesOf(lane.i(asset.e_3));
            putState("20_0", new KeyFrameHolder(list, list2));
            List list3 = KeyFrameHolder.keyFramesOf(lane.i(asset.e_3 + 1));
            putState("20_1", new KeyFrameHolder(list, list3));
        }
        return z;
    }

    @Override // app.command.HistoryEntry
    public boolean isDisabled() {
        return lane.splitAtOffset(asset, startTime);
    }

    @Override // app.command.HistoryEntry
    public boolean isLocked() {
        HVEAsset asset = this.asset;
        HVELane lane = this.lane;
        com.huawei.hms.videoeditor.sdk.asset.AudioAsset first = (com.huawei.hms.videoeditor.sdk.asset.AudioAsset) lane.i(asset.e_3);
        HVEAsset second = (com.huawei.hms.videoeditor.sdk.asset.AudioAsset) lane.i(asset.e_3 + 1);
        first.setFadeTime(first.fadeInTime = this.offsetX, first.fadeOutTime = this.offsetY);
        boolean merged;
        // When there is no piece at e_3 + 1, nothing is removed and false is returned, though the
        // fades were already restored above.
        if (second == null) {
            merged = false;
        } else {
            first.d_3 = second.d_3;
            first.M(second.b_4);
            merged = lane.removeAsset(second.e_3);
        }
        if (merged) {
            applyAfter("20_0", first);
            applyAfter("20_1", second);
        }
        return merged;
    }

    @Override // app.command.HistoryEntry
    public boolean tryMerge(HistoryEntry hj) {
        return false;
    }
}
