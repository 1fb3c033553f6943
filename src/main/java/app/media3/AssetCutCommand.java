/*
 * Records a path replacement on one asset of a lane as a reversible history step, together with
 * that asset's cut. The constructor snapshots the cut at assetIndex before anything changes.
 * canRecord saves the asset's c_3, d_3 and h, calls replaceAssetPath with key, startTime and
 * endTime, and captures the resulting cut. isDisabled repeats the replacement and puts that
 * captured cut back, while isLocked replaces with the saved values and restores the constructor's
 * cut. Each of the three returns false without changing anything when the weakly held lane is
 * gone.
 */
package app.media3;

import app.command.HistoryEntry;
import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;
import com.huawei.hms.videoeditor.sdk.bean.HVECut;

import java.lang.ref.WeakReference;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AssetCutCommand extends HistoryEntry {
    /**
     * Always false, set by the constructor, and passed unchanged as the third argument of every
     * replaceAssetPath call here.
     */
    public final boolean flag;
    public final long startTime;
    public final long endTime;
    public final int assetIndex;
    public final String key;
    /**
     * Held weakly so this entry does not keep the lane alive, which is why each operation checks
     * the reference and its target for null first.
     */
    public final WeakReference<com.huawei.hms.videoeditor.sdk.lane.Lane> laneRef;
    public long savedStart;
    public long savedEnd;
    public String savedText;
    public HVECut currentCut;
    /**
     * Cut at assetIndex when the entry was built, before any change; isLocked sets it back on the
     * asset.
     */
    public final HVECut originalCut;

    public AssetCutCommand(com.huawei.hms.videoeditor.sdk.lane.Lane lane, String key, int assetIndex, long startTime, long endTime) {
        super(43, lane.m);
        this.laneRef = new WeakReference<>(lane);
        this.key = key;
        this.assetIndex = assetIndex;
        this.flag = false;
        this.startTime = startTime;
        this.endTime = endTime;
        originalCut = cutAt(lane, assetIndex);
    }

    /**
     * Yields the cut only when the asset at idx is a TimelineAsset; a null or empty e_3 list, or
     * any other asset type, gives null.
     */
    public static HVECut cutAt(com.huawei.hms.videoeditor.sdk.lane.Lane lane, int idx) {
        CopyOnWriteArrayList assets = lane.e_3;
        if (assets != null && !assets.isEmpty()) {
            HVEAsset asset = (HVEAsset) assets.get(idx);
            return asset instanceof com.huawei.hms.videoeditor.sdk.asset.TimelineAsset ? ((com.huawei.hms.videoeditor.sdk.asset.TimelineAsset) asset).getCut() : null;
        }
        return null;
    }

    @Override
    public final boolean tryMerge(HistoryEntry last) {
        return true;
    }

    @Override
    public final boolean canRecord() {
        WeakReference ref = this.laneRef;
        if (ref == null) {
            return false;
        } else {
            com.huawei.hms.videoeditor.sdk.lane.Lane lane = (com.huawei.hms.videoeditor.sdk.lane.Lane) ref.get();
            if (lane == null) {
                return false;
            } else {
                int index = this.assetIndex;
                // keep the asset's current state so it can be restored on undo
                this.savedStart = lane.i(index).c_3;
                this.savedEnd = lane.i(index).d_3;
                this.savedText = lane.i(index).h;
                // The cut is read after the replacement so currentCut reflects the asset as
                // replaced, ready for isDisabled to reapply.
                boolean result = lane.replaceAssetPath(this.key, this.assetIndex, this.flag, false, this.startTime, this.endTime);
                currentCut = cutAt(lane, this.assetIndex);
                return result;
            }
        }
    }

    @Override
    public final boolean isDisabled() {
        WeakReference ref = this.laneRef;
        if (ref == null) {
            return false;
        } else {
            com.huawei.hms.videoeditor.sdk.lane.Lane lane = (com.huawei.hms.videoeditor.sdk.lane.Lane) ref.get();
            if (lane == null) {
                return false;
            } else {
                // Reapplies the same replacement, then sets the cut captured by canRecord on
                // whatever now sits at assetIndex, if it is a TimelineAsset.
                boolean result = lane.replaceAssetPath(this.key, this.assetIndex, this.flag, false, this.startTime, this.endTime);
                HVEAsset asset = lane.i(this.assetIndex);
                if (asset instanceof com.huawei.hms.videoeditor.sdk.asset.TimelineAsset) {
                    ((com.huawei.hms.videoeditor.sdk.asset.TimelineAsset) asset).setCut(currentCut);
                }
                return result;
            }
        }
    }

    @Override
    public final boolean isLocked() {
        WeakReference ref = this.laneRef;
        if (ref == null) {
            return false;
        } else {
            com.huawei.hms.videoeditor.sdk.lane.Lane lane = (com.huawei.hms.videoeditor.sdk.lane.Lane) ref.get();
            if (lane == null) {
                return false;
            } else {
                // put back the saved state and the original cut
                boolean result = lane.replaceAssetPath(
                        this.savedText,
                        this.assetIndex,
                        this.flag,
                        false,
                        this.savedStart,
                        this.savedEnd
                );
                // Read after the replacement so the original cut goes onto the asset now at
                // assetIndex; non-timeline assets keep their cut.
                HVEAsset asset = lane.i(this.assetIndex);
                if (asset instanceof com.huawei.hms.videoeditor.sdk.asset.TimelineAsset) {
                    ((com.huawei.hms.videoeditor.sdk.asset.TimelineAsset) asset).setCut(this.originalCut);
                }

                return result;
            }
        }
    }
}
