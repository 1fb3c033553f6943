/*
 * A history entry that passes an asset position between two lanes through HVETimeLine.D and
 * returns its result. canRecord saves the a_6 value of the asset at index in lane before the first
 * call, and isDisabled repeats the same call. isLocked calls D with the lanes swapped, using the
 * saved value. Every merge request is accepted.
 */
package app.media3;

import com.huawei.hms.videoeditor.sdk.HVETimeLine;
import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;
import com.huawei.hms.videoeditor.sdk.lane.HVELane;

import java.util.concurrent.CopyOnWriteArrayList;

import app.command.HistoryEntry;

public final class LaneAssetAction extends HistoryEntry {

    /**
     * Written only in canRecord, so isLocked depends on canRecord having run first.
     */
    public long savedPosition;
    public final HVETimeLine timeline;
    public final HVELane lane;
    public final int index;
    public final HVELane targetLane;
    public final long startTime;

    public LaneAssetAction(HVETimeLine timeline, HVELane lane, int index, HVELane targetLane, long startTime) {
        super(15, timeline.q);
        this.timeline = timeline;
        this.lane = lane;
        this.index = index;
        this.targetLane = targetLane;
        this.startTime = startTime;
    }

    @Override
    public final boolean canRecord() {
        // Read before D runs, so the saved value is the one from before the call.
        this.savedPosition = this.lane.i(this.index).a_6;
        return HVETimeLine.D(this.lane, this.targetLane, this.index, this.startTime);
    }

    @Override
    public final boolean isDisabled() {
        return HVETimeLine.D(this.lane, this.targetLane, this.index, this.startTime);
    }

    @Override
    public final boolean isLocked() {
        // If no asset in targetLane has a_6 equal to startTime, -1 is passed on to D.
        int index = -1;
        // the last asset starting at startTime wins
        for (HVEAsset asset : (CopyOnWriteArrayList<HVEAsset>) this.targetLane.e_3) {
            if (this.startTime == asset.a_6) {
                index = asset.e_3;
            }
        }
        return HVETimeLine.D(this.targetLane, this.lane, index, this.savedPosition);
    }

    @Override
    public final boolean tryMerge(HistoryEntry other) {
        // Accepts any other entry and keeps this entry's fields unchanged.
        return true;
    }
}
