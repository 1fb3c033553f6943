package com.huawei.hms.videoeditor.ui.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.huawei.hms.videoeditor.sdk.HVETimeLine;
import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;
import com.huawei.hms.videoeditor.sdk.asset.ClipAsset;
import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;
import com.huawei.hms.videoeditor.sdk.lane.StickerLane;
import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.ui.mediaeditor.sticker.fragment.StickerPanelFragment;

import app.log.LaneUtils;
import jc.EditorHolder;

/**
 * The sticker panel's view model: the sticker chosen in its pages, and putting one on a sticker lane.
 */
public class StickerPanelViewModel extends ViewModel {
    public final MutableLiveData<MaterialsCutContent> selectedSticker = new MutableLiveData<>();

    /** The panel's columns, which its retry asks for again. */
    public MaterialsViewModel2 materialsViewModel;

    /**
     * Puts the sticker of a downloaded material on the first sticker lane free for 3 s from a time
     * (a new lane when none is), through the lane's undo entry; a sticker given takes its place
     * and time instead. Null when there is no editor or the sticker can't go on.
     */
    public final ClipAsset putSticker(HVEAsset old, MaterialsCutContent content, long time) {
        HuaweiVideoEditor editor = EditorHolder.Holder.INSTANCE.getEditor();
        HVETimeLine timeLine = EditorHolder.Holder.INSTANCE.getTimeline();
        if (editor == null || timeLine == null) {
            return null;
        }
        long start = time;
        long duration = StickerPanelFragment.STICKER_DURATION;
        StickerLane oldLane = old == null ? null : timeLine.u(old.f_3);
        if (oldLane != null && oldLane.assets.contains(old) && oldLane.removeAsset(old.e_3)) {
            start = old.a_6;
            duration = old.b_4 - old.a_6;
        }
        StickerLane lane = LaneUtils.getStickerLane(editor, start, start + duration);
        ClipAsset asset = lane == null ? null : lane.appendStickerAsset(start, duration, content.e);
        if (asset != null) {
            asset.contentId = content.c;
        }
        return asset;
    }
}
