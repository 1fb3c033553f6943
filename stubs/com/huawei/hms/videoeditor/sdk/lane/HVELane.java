// Stand-in for the HMS Video Editor SDK's HVELane: an ordered list of assets on one track. The app's
// Lane, AudioLane and StickerLane extend it; what they don't override works off the main lane:
// assets keep their times and may not overlap.
package com.huawei.hms.videoeditor.sdk.lane;

import com.huawei.hms.videoeditor.sdk.HVETimeLine;
import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

import app.media3.LaneTrimAction;
import data.LaneData;
import state.LaneState;

public abstract class HVELane {
    public enum HVELaneType {
        VIDEO, AUDIO, STICKER
    }

    public enum HVETrimType {
        TRIM_IN, TRIM_OUT
    }

    /** Told when an asset of the lane changes. */
    public interface AssetListener {
        void notifyChanged();
    }

    /** Told when the lane's length changes. */
    public interface DurationListener {
        void onChanged();
    }

    public final CopyOnWriteArrayList<HVEAsset> assets = new CopyOnWriteArrayList<>();
    /** the same list under the name the app's lane code reads (e_3) */
    public final CopyOnWriteArrayList<HVEAsset> e_3 = assets;
    public HVELaneType laneType;
    public int laneIndex;
    public long startTime;
    public long endTime;
    /** Locked against edits. */
    public boolean l;
    public AssetListener assetListener;
    public DurationListener durationListener;
    public final HVETimeLine.TimeLineListener timeLineListener;

    public HVELane(HVETimeLine.TimeLineListener timeLineListener) {
        this.timeLineListener = timeLineListener;
    }

    /** Takes every asset off the lane. */
    public final void o() {
        assets.clear();
        refreshDuration();
    }

    public final HVELaneType getType() {
        return laneType;
    }

    public final HVEAsset i(int index) {
        return index >= 0 && index < assets.size() ? assets.get(index) : null;
    }

    /** The asset with this uuid, or null. */
    public final HVEAsset j(String uuid) {
        for (HVEAsset asset : assets) {
            if (asset.l.equals(uuid)) {
                return asset;
            }
        }
        return null;
    }

    public final void f(int laneIndex) {
        this.laneIndex = laneIndex;
        for (HVEAsset asset : assets) {
            asset.f_3 = laneIndex;
        }
    }

    /** Assets showing at some time in start..end: start <= asset end' and asset start <= end, the asset's end excluded. */
    public final ArrayList<HVEAsset> getAssetsInRange(CopyOnWriteArrayList<HVEAsset> list, long start, long end) {
        ArrayList<HVEAsset> result = new ArrayList<>();
        for (HVEAsset asset : list) {
            if (asset.a_6 <= end && start < asset.b_4) {
                result.add(asset);
            }
        }
        return result;
    }

    public final boolean isAssetOverlap(long startTime, long duration) {
        long end = startTime + duration;
        for (HVEAsset asset : assets) {
            if (startTime < asset.b_4 && end > asset.a_6) {
                return true;
            }
        }
        return false;
    }

    public final void updateAssetIndices() {
        for (int i = 0; i < assets.size(); i++) {
            assets.get(i).e_3 = i;
        }
    }

    public void refreshDuration() {
        long end = 0L;
        for (HVEAsset asset : assets) {
            end = Math.max(end, asset.b_4);
        }
        this.endTime = startTime + end;
        if (durationListener != null) {
            durationListener.onChanged();
        }
    }

    /** Puts an asset at a time when nothing else is there; assets stay sorted by start. */
    public boolean insertAsset(HVEAsset asset, long startTime, long duration) {
        if (asset == null || duration < 0L || startTime < 0L || isAssetOverlap(startTime, duration)) {
            return false;
        }
        asset.N(startTime);
        asset.M(startTime + duration);
        asset.f_3 = laneIndex;
        asset.listener = assetListener;
        int at = 0;
        while (at < assets.size() && assets.get(at).a_6 < startTime) {
            at++;
        }
        assets.add(at, asset);
        updateAssetIndices();
        refreshDuration();
        return true;
    }

    /** Puts an asset back at an index, at its own times; the later assets move back as far as it overlaps them. */
    public final boolean n(HVEAsset asset, int index) {
        if (asset == null || index < 0 || index > assets.size()) {
            return false;
        }
        asset.f_3 = laneIndex;
        asset.listener = assetListener;
        assets.add(index, asset);
        for (int i = index + 1; i < assets.size(); i++) {
            assets.get(i).move(Math.max(0L, assets.get(i - 1).b_4 - assets.get(i).a_6));
        }
        updateAssetIndices();
        refreshDuration();
        return true;
    }

    /** the start and end under the names the merged classes reach */
    public final long getA() {
        return startTime;
    }

    public final long getB_4() {
        return endTime;
    }

    /** removeAsset under the name the app's code calls (p) */
    public final boolean p(int index) {
        return removeAsset(index);
    }

    public boolean removeAsset(int index) {
        if (index < 0 || index >= assets.size()) {
            return false;
        }
        assets.remove(index);
        updateAssetIndices();
        refreshDuration();
        return true;
    }

    /** Trims an asset's start (TRIM_IN) or end (TRIM_OUT) by point ms; neighbours may not be crossed. */
    public boolean cutAsset(int index, long point, HVETrimType type) {
        HVEAsset asset = i(index);
        if (asset == null) {
            return false;
        }
        long newStart = type == HVETrimType.TRIM_IN ? asset.a_6 + point : asset.a_6;
        long newEnd = type == HVETrimType.TRIM_OUT ? asset.b_4 - point : asset.b_4;
        HVEAsset previous = i(index - 1);
        HVEAsset next = i(index + 1);
        if (newEnd <= newStart || previous != null && newStart < previous.b_4
                || next != null && newEnd > next.a_6) {
            return false;
        }
        boolean cut = type == HVETrimType.TRIM_IN ? asset.changeTrimInPoint(point, asset.F())
                : asset.changeTrimOutPoint(point, asset.F());
        if (cut) {
            refreshDuration();
        }
        return cut;
    }

    /** Trims an asset by point ms at one end as an undoable step. */
    public final boolean h(int index, long point, HVETrimType type) {
        return i(index) != null && new LaneTrimAction(this, index, point, type).execute();
    }

    public boolean splitAsset(int index, long splitTime) {
        return false;
    }

    public LaneData toDataObject() {
        return null;
    }

    public void fromDataObject(LaneData data) {
    }

    public LaneState toData() {
        return null;
    }

    public void restoreFrom(LaneState laneState) {
    }
}
