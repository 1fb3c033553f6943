package app.media3;

import app.command.HistoryEntry;
import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;
import com.huawei.hms.videoeditor.sdk.lane.Lane;

/**
 * History entry of type 2: puts a video or image asset on a video lane at a time, for its own
 * length; undo takes it off again.
 */
public final class AssetMoveTask extends HistoryEntry {
    public final Lane lane;
    public final HVEAsset asset;
    public final long startTime;

    public AssetMoveTask(Lane lane, HVEAsset asset, long startTime) {
        super(2, lane.editorRef);
        this.lane = lane;
        this.asset = asset;
        this.startTime = startTime;
    }

    @Override
    public final boolean canRecord() {
        return lane.insertAsset(asset, startTime, asset.b_4 - asset.a_6);
    }

    @Override
    public final boolean isDisabled() {
        HVEAsset copy = asset.copy();
        return lane.insertAsset(copy, startTime, asset.b_4 - asset.a_6);
    }

    @Override
    public final boolean isLocked() {
        return lane.removeAsset(asset.e_3);
    }

    @Override
    public final boolean tryMerge(HistoryEntry other) {
        return false;
    }
}
