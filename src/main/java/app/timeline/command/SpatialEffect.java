package app.timeline.command;

import audio.decode.EnvelopePoint;
import history.EditCommand;

public final class SpatialEffect extends EditCommand {

    public final com.huawei.hms.audioeditor.sdk.lane.a_2 lane;

    public final EnvelopePoint defaultParam;

    public final EnvelopePoint param;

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
    public final boolean execute() {
        return lane.n(index, param);
    }

    public SpatialEffect(com.huawei.hms.audioeditor.sdk.lane.a_2 lane, int index, EnvelopePoint param) {
        super("空间方位");
        this.lane = lane;
        com.huawei.hms.audioeditor.sdk.asset.a_2 asset = (com.huawei.hms.audioeditor.sdk.asset.a_2) lane.f(index);
        this.index = index;
        this.defaultParam = asset.B;
        this.param = param;
    }
}
