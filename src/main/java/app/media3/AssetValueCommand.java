/*
 * Changes the fadeInTime and fadeOutTime of one audio asset as a history step. The constructor
 * reads the old pair from the asset at assetIndex. canRecord and isDisabled set the new pair
 * through setFadeTime, and isLocked sets the old pair back. Each returns false when the index
 * yields no asset.
 */
package app.media3;

import app.command.HistoryEntry;

public final class AssetValueCommand extends HistoryEntry {
    public int newFirst;
    public int newSecond;
    public final com.huawei.hms.videoeditor.sdk.lane.AudioLane lane;
    public final int assetIndex;
    /**
     * Both stay 0 when the constructor finds no asset at assetIndex.
     */
    public int oldFirst;
    public int oldSecond;

    public AssetValueCommand(com.huawei.hms.videoeditor.sdk.lane.AudioLane lane, int assetIndex, int newFirst, int newSecond) {
        super(51, lane.editor);
        this.newFirst = newFirst;
        this.newSecond = newSecond;
        this.lane = lane;
        this.assetIndex = assetIndex;
        com.huawei.hms.videoeditor.sdk.asset.AudioAsset asset = (com.huawei.hms.videoeditor.sdk.asset.AudioAsset) lane.i(assetIndex);
        if (asset != null) {
            this.oldFirst = asset.fadeInTime;
            this.oldSecond = asset.fadeOutTime;
        }
    }

    @Override
    public final boolean tryMerge(HistoryEntry last) {
        // Takes the other entry's new pair but keeps this entry's old pair. For example, old 0/0
        // with new 500/300, merged with an entry holding 800/300, becomes new 800/300 while
        // isLocked still restores 0/0. Other entry types are refused, and the other entry's lane
        // and index are not compared.
        if (last instanceof AssetValueCommand) {
            AssetValueCommand other = (AssetValueCommand) last;
            newFirst = other.newFirst;
            newSecond = other.newSecond;
            return true;
        }
        return false;
    }

    @Override
    public final boolean canRecord() {
        com.huawei.hms.videoeditor.sdk.asset.AudioAsset asset = (com.huawei.hms.videoeditor.sdk.asset.AudioAsset) lane.i(assetIndex);
        if (asset != null) {
            asset.setFadeTime(newFirst, newSecond);
            return true;
        }
        return false;
    }

    @Override
    public final boolean isDisabled() {
        com.huawei.hms.videoeditor.sdk.asset.AudioAsset asset = (com.huawei.hms.videoeditor.sdk.asset.AudioAsset) lane.i(assetIndex);
        if (asset != null) {
            asset.setFadeTime(newFirst, newSecond);
            return true;
        }
        return false;
    }

    @Override
    public final boolean isLocked() {
        com.huawei.hms.videoeditor.sdk.asset.AudioAsset asset = (com.huawei.hms.videoeditor.sdk.asset.AudioAsset) lane.i(assetIndex);
        if (asset != null) {
            asset.setFadeTime(oldFirst, oldSecond);
            return true;
        }
        return false;
    }
}
