/*
 * Undoable command that adds an audio asset to an audio lane at startTime for the asset's full
 * duration through lane.c. apply places the asset itself and redo places a fresh copy. Each
 * remembers what it placed, and undo passes that asset's e value to lane.a, falling back to the
 * original asset when nothing has been placed.
 */
package app.timeline.command;

import com.huawei.hms.audioeditor.sdk.asset.AudioAsset;
import com.huawei.hms.audioeditor.sdk.asset.HAEAsset;
import com.huawei.hms.audioeditor.sdk.lane.HAELane;

import app.history.EditCommand;

public final class MusicAction extends EditCommand {
    public final com.huawei.hms.audioeditor.sdk.lane.HAEAudioLane lane;
    public final HAEAsset asset;
    public final long startTime;
    private HAEAsset placed;

    @Override
    public final boolean apply() {
        HAELane audioLane = lane;
        HAEAsset haeAsset = asset;
        placed = haeAsset;
        return audioLane.c(haeAsset, startTime, haeAsset.getDuration());
    }

    public MusicAction(com.huawei.hms.audioeditor.sdk.lane.HAEAudioLane lane, AudioAsset asset, long startTime) {
        super("音乐");
        this.lane = lane;
        this.asset = asset;
        this.startTime = startTime;
    }

    @Override
    public final boolean redo() {
        // A new copy is made on each redo, and placed is updated so the next undo targets this
        // copy.
        HAEAsset copy = asset.copy();
        placed = copy;
        return lane.c(copy, startTime, asset.getDuration());
    }

    @Override
    public final boolean undo() {
        HAEAsset target = placed != null ? placed : asset;
        return lane.a(target.e);
    }
}
