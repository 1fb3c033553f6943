/*
 * Undoable command that passes a lane index, a time and a trim type to lane.b. apply and redo make
 * the same call, and undo repeats it with the time negated, so 1500 becomes -1500, keeping the
 * same index and trim type.
 */
package app.timeline.command;

import com.huawei.hms.audioeditor.sdk.lane.HAELane;

import app.history.EditCommand;

public final class TrimAction extends EditCommand {
    public final HAELane lane;
    public final int index;
    public final long time;
    public final HAELane.HAETrimType trimType;

    public TrimAction(HAELane lane, int index, long time, HAELane.HAETrimType trimType) {
        super("裁剪");
        this.lane = lane;
        this.index = index;
        this.time = time;
        this.trimType = trimType;
    }

    @Override
    public final boolean apply() {
        return lane.b(index, time, trimType);
    }

    @Override
    public final boolean redo() {
        return lane.b(index, time, trimType);
    }

    @Override
    public final boolean undo() {
        return lane.b(index, time * -1, trimType);
    }
}
