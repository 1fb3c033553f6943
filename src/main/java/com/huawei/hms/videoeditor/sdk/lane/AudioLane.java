/*
 * Audio track on the timeline that holds AudioAssets in order. Splits and speed changes go through
 * AssetSwapTask and AudioSpeedAction objects. setAssetSpeed and splitAtOffset change the asset
 * list directly and, when they succeed, finish with refreshDuration, which sets endTime from the
 * largest b_4 and notifies durationListener. toDataObject and fromDataObject convert the lane to
 * and from LaneData; restoring keeps only asset data of type 101.
 */
package com.huawei.hms.videoeditor.sdk.lane;

import com.huawei.hms.videoeditor.sdk.HVETimeLine.TimeLineListener;
import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;
import com.huawei.hms.videoeditor.sdk.asset.AudioAsset;
import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;
import com.huawei.hms.videoeditor.sdk.keyframe.KeyFrameTrack;

import app.log.LogUtils;

import app.media3.AssetSwapTask;
import app.media3.AudioSpeedAction;

import data.AssetData;
import data.LaneData;

import util.StringUtils2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * audio track
 */
public final class AudioLane extends HVELane {
    /**
     * Passed to each AudioAsset that fromDataObject creates.
     */
    public final WeakReference<HuaweiVideoEditor> editor;

    public AudioLane(TimeLineListener timeLineListener, WeakReference<HuaweiVideoEditor> weakReference) {
        super(timeLineListener);
        this.laneType = HVELaneType.AUDIO;
        this.editor = weakReference;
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
        // Rejects indexes outside the asset list before the cast; splitTime is not checked here.
        if (splitIndex >= this.assets.size() || splitIndex < 0) {
            LogUtils.logWarn("splitAsset invalid param: " + splitIndex);
            return false;
        }
        LogUtils.logDebug("splitAsset index: " + splitIndex + " point: " + splitTime);
        AudioAsset asset = (AudioAsset) this.assets.get(splitIndex);

        // The action object does the split, and its execute result is returned.
        AssetSwapTask laneAssetAction = new AssetSwapTask(this, asset, splitTime);
        if (laneAssetAction.execute()) {
            return true;
        }
        return false;
    }

    public final boolean changeAssetSpeed(float speed, int index) {
        // Zero and negative speeds are refused, along with bad indexes.
        if (index >= this.assets.size() || index < 0 || speed <= 0f) {
            StringUtils2.logWarn("changeAssetSpeed invalid param: ", index);
            return false;
        }
        AudioSpeedAction laneAssetAction = new AudioSpeedAction(this, index, speed);
        if (laneAssetAction.execute()) {
            return true;
        }
        return false;
    }

    /**
     * Unlike changeAssetSpeed, this method does no parameter checks, so a bad index makes the list
     * lookup throw.
     */
    public final boolean setAssetSpeed(float speed, int index) {
        AudioAsset asset = (AudioAsset) this.assets.get(index);
        float oldSpeed = asset.speed;
        // Keeps the start and rescales the timeline length. For example, a_6 1000, b_4 5000, old
        // speed 1 and new speed 2 give 1000 + 4000 / 2 = 3000; the scaled length is truncated to
        // long before the division.
        long newTime = asset.a_6 + (long) ((long) ((asset.b_4 - asset.a_6) * oldSpeed) / speed);
        if (index + 1 < this.assets.size()) {
            HVEAsset nextAsset = (HVEAsset) this.assets.get(index + 1);
            // Only the next asset is checked; if the new end would pass its a_6, nothing changes
            // and false is returned.
            if (newTime > nextAsset.a_6) {
                return false;
            }
        }
        // The new end is applied before speed and speedHandler are updated, and refreshDuration
        // runs last so endTime reflects the change.
        asset.M(newTime);
        int logLevel = LogUtils.level;
        asset.speed = speed;
        asset.speedHandler.setSpeed(speed);
        refreshDuration();
        return true;
    }

    @Override
    public final void refreshDuration() {
        // Starting at 0 means an empty lane ends at startTime.
        long duration = 0;
        Iterator<HVEAsset> it = this.assets.iterator();
        while (it.hasNext()) {
            HVEAsset asset = it.next();
            if (asset.b_4 > duration) {
                duration = asset.b_4;
            }
        }
        this.endTime = startTime + duration;
        if (this.durationListener != null) {
            this.durationListener.onChanged();
        }
    }

    @Override
    public final LaneData toDataObject() {
        LaneData laneData = new LaneData();
        // The lane type is written as 0; fromDataObject does not read it back.
        laneData.laneType = Integer.valueOf(0);
        laneData.startTime = Long.valueOf(this.startTime);
        laneData.endTime = Long.valueOf(this.endTime);
        ArrayList<AssetData> assets = new ArrayList();
        Iterator<HVEAsset> it = this.assets.iterator();
        while (it.hasNext()) {
            assets.add(it.next().toDataObject());
        }
        laneData.assets = assets;
        return laneData;
    }

    @Override
    public final void fromDataObject(LaneData data) {
        // Entries of other types are skipped, and an asset whose insertAsset call fails is dropped
        // without its fields being restored.
        Iterator<AssetData> it = data.assets.iterator();
        while (it.hasNext()) {
            AssetData assetData = it.next();
            if (assetData.getType() == 101) {
                AudioAsset asset = new AudioAsset(this.editor, assetData.path);
                if (insertAsset(asset,
                        assetData.startTime, assetData.endTime - assetData.startTime)) {
                    asset.h = assetData.path;
                    asset.a_6 = assetData.startTime;
                    asset.b_4 = assetData.endTime;
                    asset.c_3 = assetData.trimIn;
                    asset.d_3 = assetData.trimOut;
                    asset.volume = assetData.volume;
                    asset.pitch = assetData.pitch;
                    asset.muted = assetData.muted;
                    asset.speed = assetData.speed;
                    asset.audioType = assetData.audioType;
                    asset.soundEffectType = assetData.soundEffectType;
                    asset.fadeInTime = assetData.fadeInTime;
                    asset.fadeOutTime = assetData.fadeOutTime;
                    asset.extraInfo = assetData.extraInfo;
                    // A key-frame track is created only when saved key-frame data exists and the
                    // asset has no track yet.
                    if (assetData.keyFrameData != null) {
                        if (asset.keyFrames == null) {
                            asset.keyFrames = new KeyFrameTrack(asset);
                        }
                        asset.keyFrames.fromDataObject(assetData.keyFrameData);
                    }
                }
            }
        }
        // Start and end come from the saved data rather than from refreshDuration.
        this.startTime = data.startTime;
        this.endTime = data.endTime;
    }

    /**
     * Replaces audio with two copies split offset after its a_6, scaling the trim values by speed.
     * Example with a_6 0, b_4 6000, c_3 0, d_3 0, speed 2 and offset 2000: the first copy gets
     * N(0), M(2000) and d_3 (6000-0-2000)*2+0 = 8000, and the second gets c_3 2000*2+0 = 4000.
     * Returns false only for a null asset.
     */
    public final boolean splitAtOffset(AudioAsset audio, long offset) {
        if (audio == null) {
            return false;
        }
        float speed = audio.speed;
        AudioAsset firstAsset = audio.copy();
        // Only the first copy gets l copied from the original.
        firstAsset.l = audio.l;
        firstAsset.N(audio.a_6);
        firstAsset.M(audio.a_6 + offset);
        firstAsset.c_3 = audio.c_3;
        firstAsset.d_3 = (long) ((audio.b_4 - audio.a_6 - offset) * speed) + audio.d_3;
        firstAsset.setAudioEffect(audio.audioEffect);
        firstAsset.addKeyFrameAtTail(firstAsset.c_3 + (firstAsset.b_4 - firstAsset.a_6));

        AudioAsset secondAsset = audio.copy();
        secondAsset.N(firstAsset.b_4);
        secondAsset.M(audio.b_4);
        secondAsset.c_3 = (long) (offset * speed + audio.c_3);
        secondAsset.d_3 = audio.d_3;
        secondAsset.setAudioEffect(audio.audioEffect);

        // The offset falls inside the scaled fade-in: the first copy fades in over offset and the
        // second keeps the original fade-out.
        if (audio.fadeInTime / audio.speed > offset) {
            firstAsset.fadeInTime = (int) offset;
            firstAsset.fadeOutTime = 0;
            secondAsset.fadeInTime = 0;
            secondAsset.fadeOutTime = audio.fadeOutTime;
            firstAsset.setFadeTime(firstAsset.fadeInTime, 0);
            secondAsset.setFadeTime(0, secondAsset.fadeOutTime);
        }
        // The offset falls inside the scaled fade-out; this check runs after the previous one, so
        // its values win when both hold, and the second copy fades out over the remaining length.
        if ((audio.b_4 - audio.a_6) - (audio.fadeOutTime / audio.speed) < offset) {
            firstAsset.fadeInTime = (int) Math.min(audio.fadeInTime / audio.speed, offset);
            firstAsset.fadeOutTime = 0;
            secondAsset.fadeInTime = 0;
            secondAsset.fadeOutTime = (int) ((audio.b_4 - audio.a_6) - offset);
            firstAsset.setFadeTime(firstAsset.fadeInTime, 0);
            secondAsset.setFadeTime(0, (int) (audio.b_4 - audio.a_6 - offset));
        }
        // The offset lies between the fades, so each copy keeps its side's fade scaled by speed;
        // if the offset equals a scaled fade boundary exactly, none of the three branches runs.
        if (audio.fadeInTime / audio.speed < offset && (audio.b_4 - audio.a_6) - (audio.fadeOutTime / audio.speed) > offset) {
            firstAsset.fadeInTime = (int) (audio.fadeInTime / audio.speed);
            firstAsset.fadeOutTime = 0;
            secondAsset.fadeInTime = 0;
            secondAsset.fadeOutTime = (int) (audio.fadeOutTime / audio.speed);
            firstAsset.setFadeTime(firstAsset.fadeInTime, 0);
            secondAsset.setFadeTime(0, (int) (audio.fadeOutTime / audio.speed));
        }
        // The second copy gets a key frame at its new c_3, matching the one added at the tail of
        // the first copy.
        secondAsset.addKeyFrameAtHead(secondAsset.c_3);
        // Relies on e_3 being the asset's current list index: the original is removed, both copies
        // are inserted there, and updateAssetIndices renumbers the list after refreshDuration.
        this.assets.remove(audio.e_3);
        this.assets.add(audio.e_3, firstAsset);
        this.assets.add(audio.e_3 + 1, secondAsset);
        refreshDuration();
        updateAssetIndices();
        return true;
    }
}
