/*
 * Records trimming the asset at one track index of an HVELane by a duration, together with that
 * asset's key frames. canRecord stores before and after key frames under "24_0". isDisabled
 * repeats the cut and then calls applyBefore. isLocked cuts by the negated duration and then calls
 * applyAfter.
 */
package app.media3;

import app.command.HistoryEntry;
import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;
import com.huawei.hms.videoeditor.sdk.lane.HVELane;

import java.util.List;

public final class LaneTrimAction extends HistoryEntry {
    public final HVELane lane;
    public final int trackIndex;
    public final long duration;
    public final HVELane.HVETrimType trimType;

    public LaneTrimAction(HVELane lane, int trackIndex, long duration, HVELane.HVETrimType trimType) {
        super(24, lane.i(trackIndex).p);
        this.lane = lane;
        this.trackIndex = trackIndex;
        this.duration = duration;
        this.trimType = trimType;
    }

    @Override
    public final boolean canRecord() {
        HVEAsset asset = this.lane.i(this.trackIndex);
        List snapshotFrom = KeyFrameHolder.keyFramesOf(asset);
        // Key frames are read on both sides of cutAsset, so the holder captures the change. The
        // state is stored even when the cut fails.
        boolean result = this.lane.cutAsset(this.trackIndex, this.duration, this.trimType);
        putState("24_0", new KeyFrameHolder(snapshotFrom, KeyFrameHolder.keyFramesOf(asset)));
        return result;
    }

    @Override
    public final boolean isDisabled() {
        boolean result = this.lane.cutAsset(this.trackIndex, this.duration, this.trimType);
        if (result) {
            applyBefore("24_0", this.lane.i(this.trackIndex));
        }
        return result;
    }

    @Override
    public final boolean isLocked() {
        // Negating the duration, so 500 becomes -500, asks cutAsset for the opposite trim with the
        // same trim type.
        boolean result = this.lane.cutAsset(this.trackIndex, this.duration * -1, this.trimType);
        if (result) {
            applyAfter("24_0", this.lane.i(this.trackIndex));
        }
        return result;
    }

    @Override
    public final boolean tryMerge(HistoryEntry op) {
        return true;
    }
}
