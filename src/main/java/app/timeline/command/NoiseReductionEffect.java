/*
 * Undoable edit command that switches the enabled flag of the asset at one index of an audio lane.
 * The flag the asset holds at construction becomes defaultEnabled, which undo passes to lane.o.
 * Apply and redo pass the requested value and return lane.o's result.
 */
package app.timeline.command;

import com.huawei.hms.audioeditor.sdk.asset.AudioAsset;
import app.history.EditCommand;

public final class NoiseReductionEffect extends EditCommand {
    public final com.huawei.hms.audioeditor.sdk.lane.HAEAudioLane lane;

    public final boolean defaultEnabled;

    public final boolean enabled;

    public final int index;

    @Override
    public final boolean redo() {
        return lane.o(index, enabled);
    }

    @Override
    public final boolean undo() {
        return lane.o(index, defaultEnabled);
    }

    @Override
    public final boolean apply() {
        return lane.o(index, enabled);
    }

    public NoiseReductionEffect(com.huawei.hms.audioeditor.sdk.lane.HAEAudioLane lane, int index, boolean enabled) {
        super("降噪");
        this.lane = lane;
        AudioAsset asset = (AudioAsset) lane.f(index);
        this.index = index;
        this.defaultEnabled = asset.enabled;
        this.enabled = enabled;
    }
}
