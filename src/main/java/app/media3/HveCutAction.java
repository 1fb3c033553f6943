/*
 * Records a cut and rotation change on one timeline asset of a lane as a history entry that never
 * merges; the asset is looked up by index on every step. canRecord, which logs as execute, saves
 * the current cut, applies the new cut and rotation, and stores key frames from before and after
 * under SetHveCutAction_0. isLocked, which logs as undo, saves the size it finds and restores the
 * old size, cut and rotation; isDisabled, which logs as redo, reapplies the saved size, new cut
 * and rotation. The lane is held weakly, so every step logs and returns false once it is gone.
 */
package app.media3;

import app.command.HistoryEntry;
import app.log.LogUtils;
import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;
import com.huawei.hms.videoeditor.sdk.bean.HVECut;
import com.huawei.hms.videoeditor.sdk.lane.HVELane;

import java.lang.ref.WeakReference;
import java.util.List;

public final class HveCutAction
extends HistoryEntry {
    /**
     * oldWidth and oldHeight are the size read in the constructor, and isLocked puts them back.
     */
    public float oldHeight;
    public final WeakReference<com.huawei.hms.videoeditor.sdk.lane.Lane> laneRef;
    /**
     * Null until canRecord reads the asset's current cut.
     */
    public HVECut originalCut;
    /**
     * newWidth and newHeight stay 0 until isLocked records the asset's size at that moment;
     * isDisabled applies them.
     */
    public float newWidth;
    public float oldWidth;
    public float newHeight;
    public float originalLevel;
    public float level;
    public int assetIndex;
    public HVECut newCut;

    public HveCutAction(com.huawei.hms.videoeditor.sdk.lane.Lane lane, int index, HVECut cut, float level) {
        super(11, lane.editorRef);
        HVEAsset asset = lane.i(index);
        this.laneRef = new WeakReference<>(lane);
        // For any other asset type only the lane is kept, so newCut stays null and assetIndex
        // stays 0.
        if (asset instanceof com.huawei.hms.videoeditor.sdk.asset.TimelineAsset) {
            this.newCut = cut;
            com.huawei.hms.videoeditor.sdk.asset.TimelineAsset timelineAsset = (com.huawei.hms.videoeditor.sdk.asset.TimelineAsset) asset;
            this.oldWidth = timelineAsset.getSize().width;
            this.oldHeight = timelineAsset.getSize().height;
            this.originalLevel = timelineAsset.t.rotation;
            this.level = level;
            this.assetIndex = index;
        }
    }

    @Override
    public final boolean canRecord() {
        WeakReference<com.huawei.hms.videoeditor.sdk.lane.Lane> weakReference = this.laneRef;
        if (weakReference == null) {
            LogUtils.logInfo("executeImpl error: videoLaneWeakReference == null");
            return false;
        }
        HVELane lane = weakReference.get();
        if (lane == null) {
            LogUtils.logInfo("executeImpl error: hveVideoLane == null");
            return false;
        }
        HVEAsset asset = lane.i(this.assetIndex);
        if (asset instanceof com.huawei.hms.videoeditor.sdk.asset.TimelineAsset) {
            com.huawei.hms.videoeditor.sdk.asset.TimelineAsset timelineAsset = (com.huawei.hms.videoeditor.sdk.asset.TimelineAsset) asset;
            // Key frames are read before and after the change so the holder keeps both lists.
            List before = KeyFrameHolder.keyFramesOf(timelineAsset);
            float previousLevel = timelineAsset.t.rotation;
            this.originalCut = timelineAsset.getCut();
            timelineAsset.setCut(this.newCut);
            timelineAsset.t.rotation = this.level;
            // o() runs only when rotation moves by more than 0.1; for example, 10.0 to 10.5
            // triggers it but 10.0 to 10.05 does not.
            if (Math.abs(previousLevel - this.level) > 0.1f) {
                com.huawei.hms.videoeditor.sdk.keyframe.KeyFrameTrack keyFrames = timelineAsset.keyFrames;
                if (keyFrames != null) {
                    keyFrames.o();
                }
            }
            List after = KeyFrameHolder.keyFramesOf(timelineAsset);
            // isLocked and isDisabled look up this holder by the same key.
            this.putState("SetHveCutAction_0", new KeyFrameHolder(before, after));
            return true;
        }
        LogUtils.logInfo("executeImpl instanceof error: asset");
        return false;
    }

    @Override
    public final boolean isDisabled() {
        WeakReference<com.huawei.hms.videoeditor.sdk.lane.Lane> weakReference = this.laneRef;
        if (weakReference == null) {
            LogUtils.logInfo("redo error: videoLaneWeakReference == null");
            return false;
        }
        HVELane lane = weakReference.get();
        if (lane == null) {
            LogUtils.logInfo("redo error: hveVideoLane == null");
            return false;
        }
        HVEAsset asset = lane.i(this.assetIndex);
        if (asset instanceof com.huawei.hms.videoeditor.sdk.asset.TimelineAsset) {
            com.huawei.hms.videoeditor.sdk.asset.TimelineAsset timelineAsset = (com.huawei.hms.videoeditor.sdk.asset.TimelineAsset) asset;
            // The size set here is the one the last isLocked found, and it is applied before the
            // cut and rotation.
            timelineAsset.B0(this.newWidth, this.newHeight);
            timelineAsset.setCut(this.newCut);
            timelineAsset.t.rotation = this.level;
            this.applyBefore("SetHveCutAction_0", timelineAsset);
            return true;
        }
        LogUtils.logInfo("redo instanceof error: asset");
        return false;
    }

    @Override
    public final boolean isLocked() {
        WeakReference<com.huawei.hms.videoeditor.sdk.lane.Lane> weakReference = this.laneRef;
        if (weakReference == null) {
            LogUtils.logInfo("undo error: videoLaneWeakReference == null");
            return false;
        }
        HVELane lane = weakReference.get();
        if (lane == null) {
            LogUtils.logInfo("undo error: hveVideoLane == null");
            return false;
        }
        HVEAsset asset = lane.i(this.assetIndex);
        if (asset instanceof com.huawei.hms.videoeditor.sdk.asset.TimelineAsset) {
            com.huawei.hms.videoeditor.sdk.asset.TimelineAsset timelineAsset = (com.huawei.hms.videoeditor.sdk.asset.TimelineAsset) asset;
            List current = KeyFrameHolder.keyFramesOf(timelineAsset);
            KeyFrameHolder holder = (KeyFrameHolder) this.states.get("SetHveCutAction_0");
            if (holder != null) {
                // The key frames present before restoring are written into the holder's
                // cachedKeyFrames.
                holder.cachedKeyFrames = current;
            }
            // The current size becomes the target for the next isDisabled.
            this.newWidth = timelineAsset.getSize().width;
            this.newHeight = timelineAsset.getSize().height;
            timelineAsset.B0(this.oldWidth, this.oldHeight);
            // originalCut is whatever canRecord captured.
            timelineAsset.setCut(this.originalCut);
            timelineAsset.t.rotation = this.originalLevel;
            this.applyAfter("SetHveCutAction_0", timelineAsset);
            return true;
        }
        LogUtils.logInfo("undo instanceof error: asset");
        return false;
    }

    @Override
    public final boolean tryMerge(HistoryEntry historyEntry) {
        return false;
    }
}
