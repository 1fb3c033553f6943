/*
 * Records a canvas change on one lane, for one asset or for the whole lane. canRecord copies the
 * current TimelineAsset canvases into savedCanvases and then applies the new canvas. isDisabled
 * applies it again without taking a new copy, and isLocked writes the copies back. canRecord must
 * therefore run before isLocked, or savedCanvases.get throws IndexOutOfBoundsException.
 */
package com.huawei.hms.videoeditor.sdk.support;

import app.command.HistoryEntry;

import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;
import com.huawei.hms.videoeditor.sdk.asset.TimelineAsset;
import com.huawei.hms.videoeditor.sdk.bean.HVECanvas;
import com.huawei.hms.videoeditor.sdk.lane.Lane;

import java.util.ArrayList;

public final class CanvasUpdateCommand extends HistoryEntry {

    public final Lane lane;

    public CanvasTarget targetType;

    public int assetIndex;

    public HVECanvas canvas;

    /**
     * Holds the canvases captured by canRecord, in the lane's TimelineAsset order; the per-asset
     * form reads only the first entry.
     */
    public final ArrayList savedCanvases = new ArrayList();

    public CanvasUpdateCommand(Lane lane, int assetIndex, HVECanvas canvas) {
        super(40, lane.editorRef);
        this.lane = lane;
        this.assetIndex = assetIndex;
        this.canvas = canvas;

        targetType = CanvasTarget.TYPE_ASSET;
    }

    /**
     * In this lane-wide form assetIndex stays 0 and is never read.
     */
    public CanvasUpdateCommand(Lane lane, HVECanvas canvas) {
        super(40, lane.editorRef);
        this.lane = lane;
        this.canvas = canvas;

        targetType = CanvasTarget.TYPE_LANE;
    }

    @Override
    public final boolean canRecord() {
        if (targetType == CanvasTarget.TYPE_ASSET) {
            // If lane.i yields null or anything that is not a TimelineAsset, the command fails
            // before anything is saved or set.
            HVEAsset hveAsset = lane.i(assetIndex);
            if (!(hveAsset instanceof TimelineAsset)) {
                return false;
            }
            savedCanvases.add(((TimelineAsset) hveAsset).canvas);
            return lane.setLaneCanvasAt(assetIndex, canvas);
        } else {
            for (HVEAsset hveAsset : lane.assets) {
                if (hveAsset instanceof TimelineAsset) {
                    savedCanvases.add(((TimelineAsset) hveAsset).canvas);
                }
            }

            return lane.setLaneCanvas(canvas);
        }
    }

    @Override
    public final boolean isDisabled() {
        if (targetType == CanvasTarget.TYPE_ASSET) {
            return lane.setLaneCanvasAt(assetIndex, canvas);
        } else {
            return lane.setLaneCanvas(canvas);
        }
    }

    @Override
    public final boolean isLocked() {
        if (targetType == CanvasTarget.TYPE_ASSET) {
            HVEAsset hveAsset = lane.i(assetIndex);
            if (!(hveAsset instanceof TimelineAsset)) {
                return false;
            }
            ((TimelineAsset) hveAsset).canvas = (HVECanvas) savedCanvases.get(0);
        } else {
            // Walks the TimelineAssets in the same order as the snapshot, so the lane must still
            // hold at least as many of them as were saved.
            int i = 0;
            for (HVEAsset hveAsset : lane.assets) {
                if (hveAsset instanceof TimelineAsset) {
                    ((TimelineAsset) hveAsset).canvas = (HVECanvas) savedCanvases.get(i);
                    i++;
                }
            }
        }

        return true;
    }

    @Override
    public final boolean tryMerge(HistoryEntry other) {
        if (other instanceof CanvasUpdateCommand) {
            CanvasUpdateCommand entry = (CanvasUpdateCommand) other;
            if (entry.targetType != targetType
                || (targetType == CanvasTarget.TYPE_ASSET && entry.assetIndex != assetIndex)) {
                return false;
            }
            // The merged entry keeps this command's snapshot and takes the later canvas, so
            // restoring goes back to the state before the first change.
            canvas = entry.canvas;
            targetType = entry.targetType;
            assetIndex = entry.assetIndex;
            return true;
        }

        return false;
    }

    public enum CanvasTarget {
        TYPE_ASSET,

        TYPE_LANE
    }
}
