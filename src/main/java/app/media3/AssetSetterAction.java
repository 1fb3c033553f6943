/*
 * Records a change of a single float on a timeline asset as a history entry. canRecord passes
 * targetValue to T and stores the asset's keyframe lists from before and after that call under the
 * key "17_0". The two override methods later put back either targetValue or savedValue together
 * with the matching keyframe state.
 */
package app.media3;

import java.util.List;

import app.command.HistoryEntry;

public final class AssetSetterAction extends HistoryEntry {
    public final com.huawei.hms.videoeditor.sdk.asset.TimelineAsset asset;
    /**
     * Read from v in canRecord before targetValue is applied; isLocked passes it back to T.
     */
    public float savedValue;
    public float targetValue;

    @Override
    public final boolean canRecord() {
        com.huawei.hms.videoeditor.sdk.asset.TimelineAsset timelineAsset = this.asset;
        List listKeyFramesOf = KeyFrameHolder.keyFramesOf(timelineAsset);
        this.savedValue = timelineAsset.v;
        timelineAsset.T(this.targetValue);
        putState("17_0", new KeyFrameHolder(listKeyFramesOf, KeyFrameHolder.keyFramesOf(timelineAsset)));
        return true;
    }

    @Override
    public final boolean isDisabled() {
        this.asset.T(this.targetValue);
        applyBefore("17_0", this.asset);
        return true;
    }

    @Override
    public final boolean isLocked() {
        this.asset.T(this.savedValue);
        applyAfter("17_0", this.asset);
        return true;
    }

    /**
     * A later AssetSetterAction folds into this one by taking its targetValue, so a run of steps
     * keeps the first savedValue and the last target. Entries of other types are not merged, but
     * this entry is still marked consumed.
     */
    @Override
    public final boolean tryMerge(HistoryEntry historyEntry) {
        if (historyEntry instanceof AssetSetterAction) {
            this.targetValue = ((AssetSetterAction) historyEntry).targetValue;
            mergeFrom(historyEntry);
        }
        this.consumed = true;
        return true;
    }

    public AssetSetterAction(com.huawei.hms.videoeditor.sdk.asset.TimelineAsset timelineAsset, float f2) {
        super(17, timelineAsset.p);
        this.asset = timelineAsset;
        this.targetValue = f2;
    }
}
