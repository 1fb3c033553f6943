package app.audio.command;

import com.huawei.hms.audioeditor.sdk.asset.a_2;

import app.edit.EditCommand;

public final class VolumeCommand extends EditCommand {
    private final float targetVolume;  // 目标音乐音量
    private float volume; // 修改前的音量
    private final a_2 asset;

    public VolumeCommand(a_2 asset, float width) {
        super("修改音量");
        this.targetVolume = width;
        this.asset = asset;
    }

    @Override
    public final boolean execute() {
        // The previous volume is captured on each execute, so undo restores the value from just
        // before the latest execute.
        volume = asset.t;
        asset.l(targetVolume);
        return true;
    }

    @Override
    public final boolean undo() {
        asset.l(volume);
        return true;
    }

    @Override
    public final boolean redo() {
        asset.l(targetVolume);
        return true;
    }
}
