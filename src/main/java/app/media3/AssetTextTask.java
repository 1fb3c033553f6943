/*
 * Applies a new path and list of SpeedRange cues to one lane item through lane.applySpeedCurve,
 * and can apply the earlier values again. The constructor captures the video asset's i0 list and
 * the string value of its j0 tag before anything changes. canRecord and isDisabled both pass
 * assetPath and cues, while isLocked passes the captured text and items back through the same
 * call. tryMerge always reports true.
 */
package app.media3;

import app.command.HistoryEntry;
import speed.SpeedRange;
import tag.TagValue;

import java.util.ArrayList;
import java.util.List;

public final class AssetTextTask extends HistoryEntry {
    public final com.huawei.hms.videoeditor.sdk.lane.Lane lane;
    public final int laneIndex;
    public final List<SpeedRange> cues;
    public final ArrayList trackItems;
    public final String assetPath;
    public String text;

    public AssetTextTask(com.huawei.hms.videoeditor.sdk.lane.Lane lane, int laneIndex, String assetPath, List<SpeedRange> list) {
        super(7, lane.m);
        this.lane = lane;
        this.laneIndex = laneIndex;
        // The cast throws ClassCastException unless the item at laneIndex is a VideoAsset.
        com.huawei.hms.videoeditor.sdk.asset.VideoAsset asset = (com.huawei.hms.videoeditor.sdk.asset.VideoAsset) lane.i(laneIndex);
        this.trackItems = asset.i0;
        this.cues = list;
        TagValue tagValue = asset.j0;
        if (tagValue != null) {
            this.text = (String) tagValue.value;
        }
        this.assetPath = assetPath;
    }

    @Override
    public final boolean tryMerge(HistoryEntry other) {
        return true;
    }

    @Override
    public final boolean canRecord() {
        return lane.applySpeedCurve(this.laneIndex, this.assetPath, this.cues);
    }

    @Override
    public final boolean isDisabled() {
        return lane.applySpeedCurve(this.laneIndex, this.assetPath, this.cues);
    }

    @Override
    public final boolean isLocked() {
        return lane.applySpeedCurve(this.laneIndex, this.text, this.trackItems);
    }
}
