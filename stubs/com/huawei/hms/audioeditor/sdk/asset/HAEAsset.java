// Stand-in for the HMS Audio Editor SDK's asset base class: an asset's identity, source, place on
// its lane and trims, kept as plain state.
package com.huawei.hms.audioeditor.sdk.asset;

import com.huawei.hms.audioeditor.sdk.effect.HAEEffect;

import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class HAEAsset {
    public enum HAEAssetType {
        AUDIO
    }

    public HAEAssetType type;
    public String l = UUID.randomUUID().toString();
    public String path;
    /** length of the source in ms */
    public long duration;
    /** place on the timeline in ms */
    public long startTime;
    public long endTime;
    /** source time cut from the start and from the end */
    public long trimIn;
    public long trimOut;
    public long sourceOffset;
    /** position in its lane */
    public int e;
    public int laneIndex;
    public CopyOnWriteArrayList<HAEEffect> effects = new CopyOnWriteArrayList<>();

    protected HAEAsset(String path) {
        this.path = path;
    }

    public HAEAssetType getType() {
        return type;
    }

    public long getDuration() {
        return duration;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    /** startTime, endTime and laneIndex under the names the merged ClickHandler reaches (the menu's split and delete) */
    public long getA() {
        return startTime;
    }

    public long getB() {
        return endTime;
    }

    public int getF() {
        return laneIndex;
    }

    public int getLaneIndex() {
        return laneIndex;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /** a full copy with a new id */
    public abstract HAEAsset copy();

    /** a copy of the source and main settings with a new id */
    public abstract HAEAsset copyAsset();

    /** copies the lane place and trims to the given asset */
    public void copyBaseTo(HAEAsset target) {
        target.type = type;
        target.duration = duration;
        target.startTime = startTime;
        target.endTime = endTime;
        target.trimIn = trimIn;
        target.trimOut = trimOut;
        target.e = e;
        target.laneIndex = laneIndex;
    }
}
