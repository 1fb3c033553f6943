/*
 * Records a change to the volume value of one video or audio asset as a history entry that can
 * absorb later entries of the same kind. canRecord saves the current volume, sets newValue through
 * J0 or S, and stores a KeyFrameHolder with the asset's key frames from before and after.
 * isDisabled sets newValue again and isLocked sets oldValue, and each then applies the stored
 * state. For an asset that is neither VideoAsset nor AudioAsset, only the key frame state is
 * applied.
 */
package app.media3;

import app.command.HistoryEntry;
import app.overlay.KeyframeAsset;
import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;

import java.util.List;

public final class AssetFloatCommand extends HistoryEntry {
    public final HVEAsset asset;

    /**
     * Set only in canRecord and only for video or audio assets; for any other asset it stays 0.
     */
    public float oldValue;
    public float newValue;

    public AssetFloatCommand(float newValue, KeyframeAsset asset) {
        super(9, asset.p);
        this.newValue = newValue;
        this.asset = asset;
    }

    @Override
    public final boolean tryMerge(HistoryEntry entry) {
        // Merging keeps this entry's oldValue and takes the later entry's newValue, so 1.0→0.5
        // followed by 0.5→0.2 becomes one entry for 1.0→0.2.
        if (entry instanceof AssetFloatCommand) {
            AssetFloatCommand command = (AssetFloatCommand) entry;
            this.newValue = command.newValue;
            mergeFrom(command);
            return true;
        }
        return false;
    }

    @Override
    public final boolean canRecord() {
        // The snapshot is taken before the setter runs, so the holder also captures any key frame
        // changes the setter makes.
        List before = KeyFrameHolder.keyFramesOf(asset);
        if (asset instanceof com.huawei.hms.videoeditor.sdk.asset.VideoAsset) {
            com.huawei.hms.videoeditor.sdk.asset.VideoAsset asset1 = (com.huawei.hms.videoeditor.sdk.asset.VideoAsset) asset;
            oldValue = asset1.volume;
            asset1.J0(newValue);
        }
        if (asset instanceof com.huawei.hms.videoeditor.sdk.asset.AudioAsset) {
            com.huawei.hms.videoeditor.sdk.asset.AudioAsset asset2 = (com.huawei.hms.videoeditor.sdk.asset.AudioAsset) asset;
            oldValue = asset2.volume;
            asset2.S(newValue);
        }
        List after = KeyFrameHolder.keyFramesOf(asset);
        putState("9_0", new KeyFrameHolder(before, after));
        return true;
    }

    @Override
    public final boolean isDisabled() {
        if (asset instanceof com.huawei.hms.videoeditor.sdk.asset.VideoAsset) {
            ((com.huawei.hms.videoeditor.sdk.asset.VideoAsset) asset).J0(newValue);
        }
        if (asset instanceof com.huawei.hms.videoeditor.sdk.asset.AudioAsset) {
            ((com.huawei.hms.videoeditor.sdk.asset.AudioAsset) asset).S(newValue);
        }
        applyBefore("9_0", asset);
        return true;
    }

    @Override
    public final boolean isLocked() {
        if (asset instanceof com.huawei.hms.videoeditor.sdk.asset.VideoAsset) {
            ((com.huawei.hms.videoeditor.sdk.asset.VideoAsset) asset).J0(oldValue);
        }
        if (asset instanceof com.huawei.hms.videoeditor.sdk.asset.AudioAsset) {
            ((com.huawei.hms.videoeditor.sdk.asset.AudioAsset) asset).S(oldValue);
        }
        applyAfter("9_0", asset);
        return true;
    }
}
