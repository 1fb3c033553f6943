/*
 * Undoable edit that sets an audio asset's volume: apply saves the current volume and sets the
 * target, undo restores the saved value, and redo sets the target again.
 */
package app.audio.command;

import com.huawei.hms.audioeditor.sdk.asset.AudioAsset;

import app.history.EditCommand;

public final class VolumeCommand extends EditCommand {
    private final float targetVolume;  // 目标音乐音量
    private float volume; // 修改前的音量
    private final AudioAsset asset;

    public VolumeCommand(AudioAsset asset, float width) {
        super("修改音量");
        this.targetVolume = width;
        this.asset = asset;
    }

    @Override
    public final boolean apply() {
        // Read before the change so undo can restore it; redo does not read it again.
        volume = asset.volume;
        asset.setVolume(targetVolume);
        return true;
    }

    @Override
    public final boolean undo() {
        asset.setVolume(volume);
        return true;
    }

    @Override
    public final boolean redo() {
        asset.setVolume(targetVolume);
        return true;
    }
}
