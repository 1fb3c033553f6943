package app.media3;

import app.command.HistoryEntry;
import app.overlay.KeyframeAsset;
import com.huawei.hms.videoeditor.sdk.keyframe.KeyFrameTrack;

import java.util.List;

/**
 * History entry of type 4: adds a key frame to an asset at the playhead, holding the asset's
 * current values; undo and redo put back the frames from before and after.
 */
public final class KeyFrameTask extends HistoryEntry {
    public final KeyframeAsset asset;

    public KeyFrameTask(KeyframeAsset asset) {
        super(4, asset.p);
        this.asset = asset;
    }

    @Override
    public final boolean canRecord() {
        KeyFrameTrack track = asset.keyFrames;
        if (track == null) {
            return false;
        }
        List before = KeyFrameHolder.keyFramesOf(asset);
        if (!track.b()) {
            return false;
        }
        putState("4_0", new KeyFrameHolder(before, KeyFrameHolder.keyFramesOf(asset)));
        return true;
    }

    @Override
    public final boolean isDisabled() {
        applyBefore("4_0", asset);
        return true;
    }

    @Override
    public final boolean isLocked() {
        applyAfter("4_0", asset);
        return true;
    }

    @Override
    public final boolean tryMerge(HistoryEntry other) {
        return false;
    }
}
