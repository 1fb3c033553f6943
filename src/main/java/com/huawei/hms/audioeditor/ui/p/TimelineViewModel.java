package com.huawei.hms.audioeditor.ui.p;

import com.huawei.hms.audioeditor.ui.R;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor;
import com.huawei.hms.audioeditor.sdk.asset.AudioAsset;
import com.huawei.hms.audioeditor.sdk.asset.HAEAsset;
import com.huawei.hms.audioeditor.sdk.util.FileUtil;
import com.huawei.hms.audioeditor.ui.editor.trackview.fragment.EditPreviewFragment;
import com.huawei.hms.audioeditor.ui.editor.trackview.view.WaveTrackView;
import com.huawei.hms.audioeditor.ui.viewmodel.AssetListHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

import app.audio.engine.AudioEngine;
import app.editor.support.LaneProvider;
import app.peldanor.ThumbnailCacheManager;
import messaging.ToastUtils;

/**
 * Holds the editor's timeline state. Most lookups read lanes from timeline and return early or
 * fail while timeline is null.
 */
public class TimelineViewModel extends AndroidViewModel {
    public final MutableLiveData<Long> durationLiveData = new MutableLiveData<>();
    public final MutableLiveData<Integer> modeLiveData = new MutableLiveData<>();
    public final MutableLiveData<Double> volumeLiveData = new MutableLiveData<>();
    public final MutableLiveData<String> assetIdLiveData = new MutableLiveData<>();
    public final MutableLiveData<String> titleLiveData = new MutableLiveData<>();
    public final MutableLiveData<Long> positionLiveData = new MutableLiveData<>();
    public final MutableLiveData<String> g = new MutableLiveData<>();
    public final MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> i = new MutableLiveData<>();
    public final MutableLiveData<AssetListHolder> trackDataLiveData = new MutableLiveData<>();
    public final MutableLiveData<Integer> itemIndexLiveData = new MutableLiveData<>();
    public final MutableLiveData<Integer> l = new MutableLiveData<>(-1);
    public final MutableLiveData<Double> m = new MutableLiveData<>();
    public final MutableLiveData<List<AudioAsset>> assetsLiveData = new MutableLiveData<>();
    public final MutableLiveData<Integer> modeStateLiveData = new MutableLiveData<>(0);
    public final MutableLiveData<Boolean> modeEnabledLiveData = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> laneHeadsVisibleLiveData = new MutableLiveData<>(true);
    public final MutableLiveData<Boolean> searchPanelVisibleLiveData = new MutableLiveData<>(true);
    public final MutableLiveData<String> q = new MutableLiveData<>("无");
    /** Set, a blank selection keeps the assets as they are (DispatchingObserver 4). */
    public final MutableLiveData<Boolean> h = new MutableLiveData<>();

    /**
     * 预览界面对象
     */
    public EditPreviewFragment previewFragment;

    public AssetListHolder assetListHolder;

    public boolean skipNextPositionUpdate = false;
    public HuaweiAudioEditor audioEditor;
    public AudioEngine timeline;
    public com.huawei.hms.audioeditor.sdk.lane.HAEAudioLane currentLane;
    public long seekTime;
    public final Context context;
    /**
     * Shared result list. getAssetList() and addLaneAssets() clear and refill it, so a list returned or posted earlier
     * changes with later calls.
     */
    public final ArrayList assetList = new ArrayList<>();

    /**
     * wave track list
     */
    public List<WaveTrackView.TouchRegion> waveTrackList = new ArrayList<>();

    /**
     * Constructors
     *
     * @param application Application
     */
    public TimelineViewModel(@NonNull Application application) {
        super(application);
        context = application.getApplicationContext();
        // Posted rather than set, so i.getValue() stays null until the main thread handles the
        // post.
        i.postValue(false);
    }

    /**
     * notify assets data
     */
    public final void notifyAssets() {
        if (timeline == null) {
            return;
        }
        getAssetList();
        assetsLiveData.postValue(assetList);
    }


    /**
     * 当前item的index设置
     *
     * @param index int
     */
    public final void setItemIndex(int index) {
        itemIndexLiveData.postValue(index);
    }

    /**
     * 当前模式状态
     *
     * @param mode   int
     * @param enable boolean
     */
    public final void setModeState(int mode, boolean enable) {
        modeStateLiveData.postValue(mode);
        modeEnabledLiveData.postValue(enable);
    }

    /**
     * Returns the lane that holds the selected asset
     *
     * @return lane of the selected asset, or null
     */
    public final com.huawei.hms.audioeditor.sdk.lane.HAEAudioLane getSelectedLane() {
        // If this is non-null, getSelectedAsset() found it in timeline's lanes, so timeline is non-null below.
        HAEAsset selectAsset = (AudioAsset) getSelectedAsset();
        if (selectAsset == null) {
            return null;
        }
        int laneIndex = selectAsset.laneIndex;
        List<com.huawei.hms.audioeditor.sdk.lane.HAEAudioLane> lanes = timeline.getLanes();
        // Uses the asset's laneIndex as the lane index. An index outside the lane list throws.
        return (com.huawei.hms.audioeditor.sdk.lane.HAEAudioLane) lanes.get(laneIndex);
    }

    /**
     * Gets a list of the assets in timeline
     *
     * @return ArrayList
     */
    public final ArrayList<HAEAsset> getAssetList() {
        assetList.clear();
        // Requires timeline to be non-null. Passing true to addLaneAssets() appends each lane's assets without
        // clearing or posting, giving all assets in lane order.
        List<com.huawei.hms.audioeditor.sdk.lane.HAEAudioLane> lanes = timeline.getLanes();
        if (lanes.size() > 0) {
            for (com.huawei.hms.audioeditor.sdk.lane.HAEAudioLane lane : lanes) {
                addLaneAssets(lane, true);
            }
        }
        return assetList;
    }


    /**
     * Sets the wave track list
     *
     * @param waveList List<WaveTrackView.TouchRegion>
     */
    public final void setWaveTrackList(List<WaveTrackView.TouchRegion> waveList) {
        this.waveTrackList = waveList;
    }

    /**
     * Checks the lane and asset limits and shows a tip when one is reached
     *
     * @return true:limit reached
     */
    public final boolean isAssetLimitReached() {
        int laneNum = 0;
        for (com.huawei.hms.audioeditor.sdk.lane.HAEAudioLane lane : timeline.getLanes()) {
            if (lane.e.size() > 0) {
                laneNum++;
            }
        }
        // The limit is 10 non-empty lanes or 100 assets. For example, 3 lanes holding 100 assets
        // already returns true. Calling getAssetList() also refills assetList.
        if (laneNum >= 10 || getAssetList().size() >= 100) {
            ToastUtils.makeText(context, context.getResources().getString(R.string.tip_error_audio_num)).show();
            return true;
        }
        return false;
    }

    /**
     * Rebuilds the track data from the lanes and posts it with the timeline length
     */
    public final synchronized void refreshTracks() {
        // The track lists read the groups on the main thread while this runs on the engine's: they see them whole.
        synchronized (assetListHolder.store.groups) {
            // Requires assetListHolder. The track data is cleared even when timeline is null, and then nothing is posted.
            assetListHolder.store.groups.clear();
            if (timeline != null) {
                for (com.huawei.hms.audioeditor.sdk.lane.HAEAudioLane lane : timeline.getLanes()) {
                    ArrayList group = new ArrayList<>();
                    // Each lane's assets are copied into a new list, so later changes to the lane do
                    // not alter the posted group.
                    group.addAll(lane.e);
                    assetListHolder.store.groups.add(new AssetListHolder.AssetGroup(lane.d_3, group));
                }
                trackDataLiveData.postValue(assetListHolder);
                // Timeline length, e.g. startTime 1000 and endTime 6000 post 5000.
                durationLiveData.postValue(timeline.endTime - timeline.startTime);
            }
        }
    }

    /**
     * find asset
     * <p>
     * return HAEAsset
     *
     * @param assetId String
     * @return s HAEAsset
     */
    public final HAEAsset findAssetById(String assetId) {
        // Returns null for an empty id or no engine. Otherwise returns the first match in lane
        // order.
        if (TextUtils.isEmpty(assetId)) {
            return null;
        }
        if (timeline == null) {
            return null;
        }
        for (com.huawei.hms.audioeditor.sdk.lane.HAEAudioLane lane : timeline.getLanes()) {
            for (HAEAsset asset : (CopyOnWriteArrayList<HAEAsset>) lane.e) {
                if (asset.l.equals(assetId)) {
                    return asset;
                }
            }
        }
        return null;
    }

    /**
     * add lane assets
     *
     * @param lane        lane whose assets are added
     * @param skipPublish boolean
     */
    public final void addLaneAssets(com.huawei.hms.audioeditor.sdk.lane.HAEAudioLane lane, boolean skipPublish) {
        if (lane == null) {
            return;
        }
        ArrayList laneAssets = this.assetList;
        // With false, assetList ends up holding only this lane's assets and is posted. With true, the
        // assets are appended silently.
        if (skipPublish == false) {
            laneAssets.clear();
        }
        CopyOnWriteArrayList assets = lane.e;
        if (assets != null && assets.size() > 0) {
            for (AudioAsset aa
                    : (CopyOnWriteArrayList<AudioAsset>) assets) {
                laneAssets.add(aa);
            }
        }
        if (skipPublish == false) {
            assetsLiveData.postValue(laneAssets);
        }
    }

    /**
     * Add audio to the timeline
     *
     * @param tagDetail       String
     * @param filePath        String
     * @param isAddAssetState boolean
     */
    public final void addAudioAsset(String tagDetail, String filePath, boolean isAddAssetState) {
        long duration = 0;
        // The start time comes from positionLiveData only when timeline exists and it has a value. A negative value,
        // e.g. -1, falls back to timeline.currentTime, or 0 without an engine.
        if (!(timeline == null || positionLiveData.getValue() == null)) {
            duration = positionLiveData.getValue().longValue();
        }
        if (duration < 0) {
            duration = timeline != null ? timeline.currentTime : 0;
        }
        com.huawei.hms.audioeditor.sdk.lane.HAEAudioLane lane = LaneProvider.InstanceHolder.instance.acquireEmptyLane();
        // lane.q may return null. In that case there is no tag, selection or track refresh.
        AudioAsset asset = lane.q(duration, filePath);
        if (asset != null) {
            asset.setStartTime(duration);
            String ext = "";
            if (!TextUtils.isEmpty(filePath)) {
                ext = "." + FileUtil.e(filePath);
            }
            if (tagDetail != null) {
                // Adds "." plus FileUtil.e(filePath) unless the tag already ends with it, ignoring
                // case. If that is "mp3", "Song.MP3" is kept and "Song" becomes "Song.mp3". An
                // empty filePath leaves the tag unchanged.
                if (!tagDetail.toUpperCase(Locale.ROOT).endsWith(ext.toUpperCase(Locale.ROOT))) {
                    tagDetail = tagDetail + ext;
                }
            }
            asset.audioName = tagDetail;
            asset.setEndTime(asset.duration + duration);
            if (isAddAssetState) {
                asset.enabled = true;
                asset.engine.vqeEnabled = true;
            }
            setSelectedAssetId(asset.l);
            setItemIndex(1);
            refreshTracks();
        }
        // Starts whether or not the asset was created. Once the file's wave cache is written, the
        // lanes are shown again, so their views read it.
        new Thread(() -> {
            CountDownLatch cached = new CountDownLatch(1);
            ThumbnailCacheManager.ThumbnailManagerHolder.instance.enqueue(Collections.singletonList(filePath), cached);
            try {
                cached.await();
            } catch (InterruptedException e) {
                return;
            }
            refreshTracks();
        }).start();
    }

    /**
     * Checks whether the selected asset is missing from the asset list
     *
     * @return true:the selected asset is not in the list
     */
    public final boolean isSelectedAssetMissing() {

        // getAssetList() runs on every pass and refills assetList each time. With no selected id, or an empty list,
        // this returns true.
        for (int i = 0; i < getAssetList().size(); i++) {
            if (((AudioAsset) getAssetList().get(i)).l.equals(assetIdLiveData.getValue())) {
                return false;
            }
        }
        return true;
    }

    /**
     * set id
     *
     * @param assetId String
     */
    public final void setSelectedAssetId(String assetId) {
        // Posted asynchronously, so an getSelectedAsset() call made right after may still see the previous id.
        assetIdLiveData.postValue(assetId);
    }

    /**
     * get asset
     * <p>
     * return HAEAsset
     *
     * @return HAEAsset
     */
    public final HAEAsset getSelectedAsset() {
        LiveData<String> idString = assetIdLiveData;
        // Returns null when no id is selected, there is no engine, or no lane holds the id.
        if (idString == null || TextUtils.isEmpty(idString.getValue())) {
            return null;
        }
        if (timeline == null) {
            return null;
        }
        for (com.huawei.hms.audioeditor.sdk.lane.HAEAudioLane lane : timeline.getLanes()) {
            for (HAEAsset asset : (CopyOnWriteArrayList<HAEAsset>) lane.e) {
                if (asset.l.equals(idString.getValue())) {
                    return asset;
                }
            }
        }
        return null;
    }
}
