/*
 * Undoable edit command that changes the fade-in and fade-out values of the asset at one index of
 * an audio lane. The fade times the asset holds at construction are kept, and undo passes them
 * back to lane.l. Apply and redo both pass the new values and return lane.l's result.
 */
package app.timeline.command;

import com.huawei.hms.audioeditor.sdk.asset.AudioAsset;
import app.history.EditCommand;

public final class FadeEffect extends EditCommand {
    public final com.huawei.hms.audioeditor.sdk.lane.HAEAudioLane lane;

    public final int fadeIn;

    public final int fadeOut;

    public final int fadeInLength;

    public final int fadeOutLength;

    public final int index;

    @Override
    public final boolean redo() {
        return lane.l(index, fadeIn, fadeOut);
    }

    @Override
    public final boolean undo() {
        return lane.l(index, fadeInLength, fadeOutLength);
    }

    @Override
    public final boolean apply() {
        return lane.l(index, fadeIn, fadeOut);
    }

    /**
     * Must run before the fade is changed, because it reads the old times from the asset; the
     * element at index must be an AudioAsset or the cast throws ClassCastException.
     */
    public FadeEffect(com.huawei.hms.audioeditor.sdk.lane.HAEAudioLane lane, int index, int fadeIn, int fadeOut) {
        super("淡入淡出");
        this.lane = lane;
        AudioAsset asset = (AudioAsset) lane.f(index);
        this.index = index;
        this.fadeInLength = asset.fadeInTimeMs;
        this.fadeOutLength = asset.fadeOutTimeMs;
        this.fadeIn = fadeIn;
        this.fadeOut = fadeOut;
    }
}
