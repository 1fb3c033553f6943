/*
 * Sets or clears a flag on a lane and on each of its video and image assets, as a history entry
 * that never merges. canRecord and isDisabled apply the requested value and isLocked applies the
 * opposite value; all three go through setLocked.
 */
package app.media3;

import app.command.HistoryEntry;
import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;

import java.lang.ref.WeakReference;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LaneLockCommand extends HistoryEntry {
    /**
     * Held weakly so that this entry does not keep the lane reachable; once the lane is collected,
     * setLocked returns false and changes nothing.
     */
    public final WeakReference<com.huawei.hms.videoeditor.sdk.lane.Lane> laneRef;
    public final boolean locked;

    public LaneLockCommand(com.huawei.hms.videoeditor.sdk.lane.Lane lane, boolean locked) {
        super(16, lane.m);
        this.laneRef = new WeakReference<>(lane);
        this.locked = locked;
    }

    @Override
    public final boolean tryMerge(HistoryEntry entry) {
        return false;
    }

    @Override
    public final boolean canRecord() {
        return setLocked(locked);
    }

    @Override
    public final boolean isDisabled() {
        return setLocked(locked);
    }

    @Override
    public final boolean isLocked() {
        return setLocked(!locked);
    }

    public final boolean setLocked(boolean locked) {
        com.huawei.hms.videoeditor.sdk.lane.Lane lane = laneRef.get();
        if (lane == null) {
            return false;
        }
        lane.l = locked;
        // Only VideoAsset and ImageAsset items get the flag; other asset types in lane.e_3 are
        // left as they are.
        for (HVEAsset asset : (CopyOnWriteArrayList<HVEAsset>) lane.e_3) {
            if (asset instanceof com.huawei.hms.videoeditor.sdk.asset.VideoAsset) {
                ((com.huawei.hms.videoeditor.sdk.asset.VideoAsset) asset).V = locked;
            }
            if (asset instanceof com.huawei.hms.videoeditor.sdk.asset.ImageAsset) {
                ((com.huawei.hms.videoeditor.sdk.asset.ImageAsset) asset).X = locked;
            }
        }
        return true;
    }
}
