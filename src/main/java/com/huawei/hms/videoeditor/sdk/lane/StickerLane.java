/*
 * Track for ClipAssets and HVEWordAssets. New assets are added through AssetTimeAction and
 * TextAssetCommand and split through AssetMergeOp, while splitAtOffset replaces one asset with two
 * copies and adjusts their key frames and animations. updateKeyFrames and applyKeyFramesAt act
 * only on the TimelineAssets that getAssetsInRange returns for a single timeline position, and
 * clearAssetFlags turns tracking off. LaneData conversion writes lane type 2 and restores type 103
 * entries as ClipAssets and type 105 entries as HVEWordAssets.
 */
package com.huawei.hms.videoeditor.sdk.lane;

import android.text.TextUtils;

import com.huawei.hms.videoeditor.sdk.HVETimeLine.TimeLineListener;
import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;
import com.huawei.hms.videoeditor.sdk.asset.ClipAsset;
import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;
import com.huawei.hms.videoeditor.sdk.asset.HVEWordAsset;
import com.huawei.hms.videoeditor.sdk.asset.TimelineAsset;

import app.log.LogUtils;

import app.media3.AssetMergeOp;
import app.media3.AssetTimeAction;
import app.media3.TextAssetCommand;

import app.overlay.KeyframeAsset;

import app.geometry2.Fraction;

import app.preview.RenderContext;

import data.AssetData;
import data.LaneData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * sticker track
 */
public final class StickerLane extends HVELane {
    /**
     * Passed to every asset this lane creates.
     */
    public final WeakReference<HuaweiVideoEditor> i;

    /**
     * Bound to each tracking asset in applyKeyFramesAt; it stays null unless set from outside.
     */
    public Fraction tracker;

    public StickerLane(TimeLineListener timeLineListener, WeakReference<HuaweiVideoEditor> weakReference) {
        super(timeLineListener);
        this.laneType = HVELaneType.STICKER;
        this.i = weakReference;
    }

    /**
     * splitAsset
     *
     * @param splitIndex Specifies the index of the asset to be split.
     * @param splitTime  Specifies the split time.
     * @return Whether the specified asset has been split successfully.
     */

    @Override
    public final boolean splitAsset(int splitIndex, long splitTime) {
        // The index is range-checked before the cast; AssetMergeOp does the split itself.
        if (splitIndex >= this.assets.size() || splitIndex < 0) {
            LogUtils.logWarn("splitAsset invalid param: " + splitIndex);
            return false;
        }
        LogUtils.logDebug("splitAsset index: " + splitIndex + " point: " + splitTime);
        HVEAsset asset = (HVEAsset) this.assets.get(splitIndex);

        AssetMergeOp laneAssetAction = new AssetMergeOp(this, asset, splitTime);
        if (laneAssetAction.execute()) {
            return true;
        }
        return false;
    }

    @Override
    public final void refreshDuration() {
        // As in AudioLane, endTime is startTime plus the largest b_4, or just startTime when the
        // lane is empty.
        long duration = 0;
        Iterator<HVEAsset> it = this.assets.iterator();
        while (it.hasNext()) {
            HVEAsset asset = (HVEAsset) it.next();
            if (asset.b_4 > duration) {
                duration = asset.b_4;
            }
        }
        this.endTime = startTime + duration;
        if (this.durationListener != null) {
            this.durationListener.onChanged();
        }
    }

    /**
     * appendStickerAsset
     *
     * @param start         Timeline of the start time.
     * @param length        Original duration of an asset.
     * @param localFilePath Path of the sticker file.
     * @return Sticker object.
     */
    public final ClipAsset appendStickerAsset(long start, long length, String localFilePath) {
        // A null or empty path returns null without creating an asset.
        if (TextUtils.isEmpty(localFilePath)) {
            LogUtils.logInfo("appendStickerAsset path is invalid");
            return null;
        }
        ClipAsset asset = new ClipAsset(this.i, localFilePath);
        asset.N(start);
        asset.M(start + length);

        // The action receives a_6 as the start and b_4 - a_6 as the length; the asset is returned
        // only when execute succeeds, otherwise null.
        AssetTimeAction stickerAssetAction = new AssetTimeAction(this, asset, asset.a_6, asset.b_4 - asset.a_6);
        if (stickerAssetAction.execute()) {
            return asset;
        }
        return null;
    }

    /**
     * appendWord
     *
     * @param start  Timeline of the start time.
     * @param length Original duration of an asset.
     * @param str    Content of the text asset.
     * @return Text asset object.
     */
    public final HVEWordAsset appendWordAsset(long start, long length, String str) {
        // TextUtils.isEmpty rejects both null and empty text.
        if (TextUtils.isEmpty(str)) {
            LogUtils.logInfo("appendWord invalid text");
            return null;
        }
        HVEWordAsset wordAsset = new HVEWordAsset(this.i, str);
        wordAsset.N(start);
        wordAsset.M(start + length);
        // The asset type is set to NORMAL before the command runs.
        wordAsset.P = HVEWordAsset.HVEWordAssetType.NORMAL;

        TextAssetCommand wordAssetAction = new TextAssetCommand(wordAsset, this);
        if (wordAssetAction.execute()) {
            return wordAsset;
        }
        return null;
    }

    /**
     * Only TimelineAsset instances are refreshed; other assets are skipped.
     */
    public final void refreshAssets() {
        Iterator it = this.assets.iterator();
        while (it.hasNext()) {
            HVEAsset asset = (HVEAsset) it.next();
            if (asset instanceof TimelineAsset) {
                ((TimelineAsset) asset).refresh();
            }
        }
    }

    public final void clearAssetFlags() {
        Iterator it = this.assets.iterator();
        while (it.hasNext()) {
            HVEAsset asset = (HVEAsset) it.next();
            if (asset instanceof TimelineAsset) {
                TimelineAsset timelineAsset = (TimelineAsset) asset;
                // Only assets with tracking on get setTracking(false).
                if (timelineAsset.tracking) {
                    timelineAsset.setTracking(false);
                }
            }
        }
    }

    public final void updateKeyFrames(long timelinePosition, RenderContext renderContext) {
        // Passing the same value as start and end selects the assets that cover this one position.
        List<HVEAsset> assets = getAssetsInRange(this.assets, timelinePosition, timelinePosition);
        for (HVEAsset hVEAsset : assets) {
            if (hVEAsset instanceof TimelineAsset) {
                TimelineAsset timelineAsset = (TimelineAsset) hVEAsset;
                timelineAsset.updateFrame(timelinePosition, Collections.emptyList(), renderContext);
            }
        }
    }

    /**
     * Only tracking TimelineAssets are touched: the tracker is bound first, then tracking is
     * updated at anchor with an empty list.
     */
    public final void applyKeyFramesAt(long anchor) {
        List<HVEAsset> assets = getAssetsInRange(this.assets, anchor, anchor);
        for (HVEAsset hVEAsset : assets) {
            if (hVEAsset instanceof TimelineAsset) {
                TimelineAsset timelineAsset = (TimelineAsset) hVEAsset;
                if (timelineAsset.tracking) {
                    timelineAsset.bindTracker(this.tracker, false);
                    timelineAsset.updateTracking(anchor, Collections.emptyList());
                }
            }
        }
    }

    @Override
    public final LaneData toDataObject() {
        LaneData data = new LaneData();
        // The lane type is written as 2.
        data.laneType = Integer.valueOf(2);
        data.startTime = Long.valueOf(this.startTime);
        data.endTime = Long.valueOf(this.endTime);
        ArrayList<AssetData> dataArr = new ArrayList();
        Iterator<HVEAsset> it = this.assets.iterator();
        while (it.hasNext()) {
            dataArr.add(it.next().toDataObject());
        }
        data.assets = dataArr;
        return data;
    }

    @Override
    public final void fromDataObject(LaneData httpRequest) {

        // The two type checks are separate, so each entry is tested against both 103 and 105;
        // other types are skipped, and assets whose insertAsset call fails get no restored data.
        Iterator<AssetData> it = httpRequest.assets.iterator();
        while (it.hasNext()) {
            AssetData assetData = it.next();
            if (assetData.getType() == 103) {
                ClipAsset stickerAsset = new ClipAsset(this.i, assetData.path);
                if (insertAsset(stickerAsset,
                        assetData.startTime, assetData.endTime - assetData.startTime)) {
                    // contentId is set before loadData applies the rest of the saved fields.
                    stickerAsset.contentId = assetData.contentId;
                    stickerAsset.loadData(assetData);
                }
            }
            if (assetData.getType() == 105) {
                HVEWordAsset wordAsset = new HVEWordAsset(this.i, assetData.text);
                if (insertAsset(wordAsset,
                        assetData.startTime, assetData.endTime - assetData.startTime)) {
                    wordAsset.fromDataObject(assetData);
                }
            }
        }
        // Lane bounds come from the saved data, not from refreshDuration.
        this.startTime = httpRequest.startTime;
        this.endTime = httpRequest.endTime;
    }

    /**
     * Works like AudioLane.splitAtOffset but with no speed scaling. Example with a_6 1000, b_4
     * 4000, c_3 0, d_3 0 and offset 1000: the first copy gets d_3 4000 - 1000 - 1000 + 0 = 2000
     * and the second gets c_3 1000. Returns false only for a null asset.
     */
    public final boolean splitAtOffset(HVEAsset hveAsset, long splitTimeOffset) {
        if (hveAsset == null) {
            return false;
        }
        // The original bounds are saved before the copies are made, then passed to
        // updateAnimations below.
        long origStart = hveAsset.a_6;
        long origEnd = hveAsset.b_4;
        HVEAsset firstAsset = hveAsset.copy();
        firstAsset.l = hveAsset.l;
        firstAsset.N(hveAsset.a_6);
        firstAsset.M(hveAsset.a_6 + splitTimeOffset);
        firstAsset.c_3 = hveAsset.c_3;
        firstAsset.d_3 = hveAsset.b_4 - hveAsset.a_6 - splitTimeOffset + hveAsset.d_3;
        // Key frames at the cut are added only to copies that are KeyframeAssets.
        if (firstAsset instanceof KeyframeAsset) {
            ((KeyframeAsset) firstAsset).addKeyFrameAtTail(firstAsset.c_3 + (firstAsset.b_4 - firstAsset.a_6));
        }
        HVEAsset secondAsset = hveAsset.copy();
        secondAsset.N(firstAsset.b_4);
        secondAsset.M(hveAsset.b_4);
        secondAsset.c_3 = hveAsset.c_3 + splitTimeOffset;
        secondAsset.d_3 = hveAsset.d_3;
        if (secondAsset instanceof KeyframeAsset) {
            ((KeyframeAsset) secondAsset).addKeyFrameAtHead(secondAsset.c_3);
        }
        // Relies on e_3 being the asset's current index in the list.
        this.assets.remove(hveAsset.e_3);
        this.assets.add(hveAsset.e_3, firstAsset);
        this.assets.add(hveAsset.e_3 + 1, secondAsset);
        // Animations are divided so each one survives only once: an end-only animation stays on
        // the second copy, a start-only one stays on the first, and when both exist the first copy
        // drops its end animation and the second drops its start animation.
        if (hveAsset.hasEndAnimation() && !hveAsset.hasStartAnimation()) {
            firstAsset.removeEndAnimation();
            secondAsset.updateAnimations(origStart, origEnd);
        }
        if (hveAsset.hasStartAnimation() && !hveAsset.hasEndAnimation()) {
            secondAsset.removeStartAnimation();
            firstAsset.updateAnimations(origStart, origEnd);
        }
        if (hveAsset.hasStartAnimation() && hveAsset.hasEndAnimation()) {
            firstAsset.removeEndAnimation();
            secondAsset.removeStartAnimation();
            firstAsset.updateAnimations(origStart, origEnd);
            secondAsset.updateAnimations(origStart, origEnd);
        }
        // refreshDuration runs before updateAssetIndices renumbers the list.
        refreshDuration();
        updateAssetIndices();
        return true;
    }
}
