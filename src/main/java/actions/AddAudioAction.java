/*
 * Records putting a whole audio asset on a lane as one history entry. canRecord inserts it at
 * startTime for duration() and reports whether the lane took it, isDisabled repeats that same
 * insert, and isLocked takes the asset off the lane again.
 */
package actions;

import app.command.HistoryEntry;
import com.huawei.hms.videoeditor.sdk.asset.AudioAsset;
import com.huawei.hms.videoeditor.sdk.lane.AudioLane;

/** Puts an audio asset on a lane at a time, whole, as one undoable step. */
public final class AddAudioAction extends HistoryEntry {
    public final AudioLane lane;
    public final AudioAsset asset;
    public final long startTime;

    public AddAudioAction(AudioLane lane, AudioAsset asset, long startTime) {
        super(10, lane.editor);
        this.lane = lane;
        this.asset = asset;
        this.startTime = startTime;
    }

    /**
     * Recomputed on each call as the asset's b_4 minus its a_6, so a later change to either field
     * changes the inserted length.
     */
    public long duration() {
        return asset.b_4 - asset.a_6;
    }

    @Override
    public final boolean canRecord() {
        return lane.insertAsset(asset, startTime, duration());
    }

    @Override
    public final boolean isDisabled() {
        return canRecord();
    }

    @Override
    public final boolean isLocked() {
        // The index is looked up at call time, so the asset is removed wherever it sits in the
        // list now.
        return lane.removeAsset(lane.assets.indexOf(asset));
    }

    @Override
    public final boolean tryMerge(HistoryEntry newEntry) {
        return false;
    }
}
