// Stand-in for the HMS Audio Editor SDK's lane base class: an ordered list of assets that do not
// overlap, with the lane's start, end and index, kept as plain state, and the trim of an asset.
package com.huawei.hms.audioeditor.sdk.lane;

import com.huawei.hms.audioeditor.sdk.asset.HAEAsset;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.audio.engine.DurationListener;

public abstract class HAELane {
    public enum HAELaneType {
        AUDIO,
        EFFECT
    }

    /** which end of an asset a trim moves */
    public enum HAETrimType {
        TRIM_IN,
        TRIM_OUT
    }

    /** lane type */
    public HAELaneType c;
    /** assets in time order */
    public final CopyOnWriteArrayList<HAEAsset> e = new CopyOnWriteArrayList<>();
    /** lane start */
    public long a;
    /** lane end */
    public long b_4;
    /** lane index */
    public int d_3;
    /** told when the lane end changes */
    public final DurationListener f;

    protected HAELane(DurationListener listener) {
        this.f = listener;
    }

    /** recomputes the lane end */
    public abstract void e();

    /** the asset at the index, or null */
    public final HAEAsset f(int index) {
        return index >= 0 && index < e.size() ? e.get(index) : null;
    }

    /** the assets of the list that overlap start to end */
    public final List<HAEAsset> g(List<HAEAsset> assets, long start, long end) {
        List<HAEAsset> found = new ArrayList<>();
        for (HAEAsset asset : assets) {
            if (asset.startTime <= end && asset.endTime > start) {
                found.add(asset);
            }
        }
        return found;
    }

    /** places the asset at start with the given length; false when that overlaps another asset */
    public final boolean c(HAEAsset asset, long start, long length) {
        if (asset == null || start < 0 || length <= 0) {
            return false;
        }
        long end = start + length;
        int position = 0;
        for (HAEAsset other : e) {
            if (start < other.endTime && end > other.startTime) {
                return false;
            }
            if (other.startTime < start) {
                position++;
            }
        }
        asset.setStartTime(start);
        asset.setEndTime(end);
        e.add(position, asset);
        d();
        e();
        return true;
    }

    /** removes the asset at the index */
    public final boolean a(int index) {
        if (index < 0 || index >= e.size()) {
            return false;
        }
        e.remove(index);
        d();
        e();
        return true;
    }

    /** renumbers the assets after a change */
    public final void d() {
        for (int i = 0; i < e.size(); i++) {
            HAEAsset asset = e.get(i);
            asset.e = i;
            asset.laneIndex = d_3;
        }
    }

    /**
     * Trims the asset at the index by time (ms of its source) at its start or end; a negative time
     * gives audio back. False when that leaves no audio, goes past the source's start or end, or
     * meets a neighbouring asset.
     */
    public final boolean b(int index, long time, HAETrimType type) {
        HAEAsset asset = f(index);
        if (asset == null) {
            return false;
        }
        if (type == HAETrimType.TRIM_IN) {
            long start = asset.startTime + time;
            long trimIn = asset.trimIn + time;
            if (trimIn < 0 || start < 0 || start >= asset.endTime || (index > 0 && start < e.get(index - 1).endTime)) {
                return false;
            }
            asset.setStartTime(start);
            asset.trimIn = trimIn;
        } else {
            long end = asset.endTime - time;
            long trimOut = asset.trimOut + time;
            if (trimOut < 0 || end <= asset.startTime || (index + 1 < e.size() && end > e.get(index + 1).startTime)) {
                return false;
            }
            asset.setEndTime(end);
            asset.trimOut = trimOut;
        }
        e();
        return true;
    }
}
