/*
 * Undoable edit command that sets a SpatialPosition on the asset at one index of an audio lane.
 * The constructor records the asset's spaceParams as they are at that moment, for use by undo.
 * Apply and redo pass the new position to lane.n and return its result.
 */
package app.timeline.command;

import com.huawei.hms.audioeditor.sdk.asset.AudioAsset;
import audio.decode.SpatialPosition;
import app.history.EditCommand;

public final class SpatialEffect extends EditCommand {

    public final com.huawei.hms.audioeditor.sdk.lane.HAEAudioLane lane;

    public final SpatialPosition defaultParam;

    public final SpatialPosition param;

    public final int index;

    @Override
    public final boolean redo() {
        return lane.n(index, param);
    }

    @Override
    public final boolean undo() {
        return lane.n(index, defaultParam);
    }

    @Override
    public final boolean apply() {
        return lane.n(index, param);
    }

    public SpatialEffect(com.huawei.hms.audioeditor.sdk.lane.HAEAudioLane lane, int index, SpatialPosition param) {
        super("空间方位");
        this.lane = lane;
        AudioAsset asset = (AudioAsset) lane.f(index);
        this.index = index;
        this.defaultParam = asset.spaceParams;
        this.param = param;
    }
}
