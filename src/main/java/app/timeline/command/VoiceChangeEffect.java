/*
 * Undoable edit command that changes the pitch level of the asset at one index of an audio lane.
 * On undo it restores the engine pitch the asset had at construction.
 */
package app.timeline.command;

import com.huawei.hms.audioeditor.sdk.asset.AudioAsset;
import app.history.EditCommand;

public final class VoiceChangeEffect extends EditCommand {
    public final com.huawei.hms.audioeditor.sdk.lane.HAEAudioLane lane;

    public final float defaultLevel;

    public final float level;

    public final int index;

    /**
     * Each of the three operations reports success unconditionally and ignores any outcome of
     * lane.i.
     */
    @Override
    public final boolean redo() {
        lane.i(level, index);
        return true;
    }

    @Override
    public final boolean undo() {
        lane.i(defaultLevel, index);
        return true;
    }

    @Override
    public final boolean apply() {
        lane.i(level, index);
        return true;
    }

    public VoiceChangeEffect(com.huawei.hms.audioeditor.sdk.lane.HAEAudioLane lane, int index, float level) {
        super("变声");
        this.lane = lane;
        AudioAsset asset = (AudioAsset) lane.f(index);
        this.index = index;
        this.defaultLevel = asset.engine.pitch;
        this.level = level;
    }
}
