/*
 * Routes each value delivered to a lifecycle Observer to one of fifteen branches, picked by the
 * kind fixed at construction. Kinds 0 to 13 each cast the target to a particular fragment,
 * activity or view and the value to the type that branch expects. Any other kind falls to the
 * default branch, which treats the target as a picture-pick activity. The casts are unchecked, so
 * a kind paired with the wrong target or value type throws ClassCastException the first time a
 * value arrives. Most branches write to the target's fields, refresh an adapter or view, or show a
 * message, and then return.
 */
package app.dispatch;

import android.media.AudioFocusRequest;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.lifecycle.Observer;
import androidx.paging.PagedList;

import animation.CutInfo;
import app.audio4.AudioUtils;
import app.log.LogUtils;
import jc.EditorHolder;
import util.log.LogUtil;
import app.audioui.SnackbarBuilder;
import util.StringUtils2;
import messaging.ToastUtils;
import com.huawei.hms.audioeditor.ui.editor.panel.fragments.AudioMaterialSearchPanelFragment;
import com.huawei.hms.audioeditor.ui.editor.panel.fragments.SoundEffectItemFragment;
import com.huawei.hms.audioeditor.ui.editor.trackview.fragment.EditPreviewFragment;
import com.huawei.hms.audioeditor.ui.editor.trackview.view.NormalLineView;
import com.huawei.hms.audioeditor.ui.editor.trackview.view.TrackViewFrameLayout;
import com.huawei.hms.videoeditor.sdk.HVETimeLine;
import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;
import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;
import com.huawei.hms.videoeditor.sdk.lane.HVELane;
import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.audioeditor.ui.common.adapter.comment.RViewHolder;
import com.huawei.hms.videoeditor.ui.mediaeditor.VideoClipsActivity;
import com.huawei.hms.videoeditor.ui.mediaeditor.animation.videoanimation.AnimationItemAdapter;
import com.huawei.hms.videoeditor.ui.mediaeditor.audio.activity.MusicLibraryListActivity;
import com.huawei.hms.videoeditor.ui.mediaeditor.effect.fragment.EffectItemFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.fragment.GeneralSpeedFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.fragment.MaskEffectFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.sticker.fragment.StickerAnimationPanelFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.sticker.fragment.StickerPanelFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.texts.fragment.EditTextStyleFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.trackview.view.BaseTrackView;
import com.huawei.hms.videoeditor.ui.mediaeditor.trackview.view.WaveTrackView2;
import com.huawei.hms.videoeditor.ui.mediapick.activity.PicturePickActivity;
import com.huawei.hms.videoeditor.ui.viewmodel.StickerPanelViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Observer that forwards a changed value to one of several UI targets; the target type is chosen by kind.
 */
public final class ChangeDispatcher implements Observer {

    /**
     * Chooses the switch branch in onChanged, and so decides both the target type and the value
     * type that are expected; it is fixed for the life of this observer.
     */
    public final int kind;
    /**
     * Object that every branch casts and updates; the cast matches kind, so the two must be
     * supplied as a consistent pair.
     */
    public final Object target;

    /**
     * Arguments are in the order target, kind, which is the reverse of the field order above.
     */
    public ChangeDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Every branch returns on its own, so no two branches ever run for one change, and nothing is
     * done after the switch.
     */
    @Override
    public final void onChanged(Object value) {

        switch (kind) {

            case 0: {
                AudioMaterialSearchPanelFragment audioMaterialSearchPanelFragment = (AudioMaterialSearchPanelFragment) target;
                List list = (List) value;
                // On page 0 the list is rebuilt from scratch: the loading UI is hidden, materials
                // is emptied, and a preview that is still playing is paused and its row at
                // playingIndex is unmarked.
                if (audioMaterialSearchPanelFragment.page == 0) {
                    audioMaterialSearchPanelFragment.loadingLayout.setVisibility(View.GONE);
                    audioMaterialSearchPanelFragment.loadingView.a();
                    audioMaterialSearchPanelFragment.materials.clear();
                    MediaPlayer mediaPlayer = audioMaterialSearchPanelFragment.player;
                    // Player may be null when nothing has been played yet, so it is only paused
                    // when it exists and is currently playing.
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        audioMaterialSearchPanelFragment.player.pause();
                        audioMaterialSearchPanelFragment.markPlaying(audioMaterialSearchPanelFragment.playingIndex, false);
                    }
                }
                // containsAll is true for an empty list, so an empty value adds nothing and skips
                // notifyDataSetChanged. If even one element of list is missing from materials, the whole
                // list is appended, so elements already in materials are added a second time.
                if (!audioMaterialSearchPanelFragment.materials.containsAll(list)) {
                    LogUtil.logWarn("materialsCutContents is not exist.");
                    audioMaterialSearchPanelFragment.materials.addAll(list);
                    // The whole adapter is refreshed because the appended range is not tracked.
                    audioMaterialSearchPanelFragment.adapter.notifyDataSetChanged();
                    return;
                }
                LogUtil.logWarn("materialsCutContents is exist.");
                return;
            }
            case 1: {
                SoundEffectItemFragment soundEffectItemFragment = (SoundEffectItemFragment) target;
                String message = (String) value;
                // Nothing happens unless page is 0. The message is then shown only outside the
                // "sound_section" case.
                if (soundEffectItemFragment.page == 0) {
                    soundEffectItemFragment.loadingLayout.setVisibility(View.GONE);
                    soundEffectItemFragment.loadingView.a();
                    // The string literal is on the left, so a null shownColumn.b falls through to the
                    // snackbar instead of throwing.
                    if ("sound_section".equals(soundEffectItemFragment.shownColumn.b)) {
                        soundEffectItemFragment.emptyLayout.setVisibility(View.VISIBLE);
                        soundEffectItemFragment.emptyText.setText(com.huawei.hms.audioeditor.ui.R.string.filter_no_result);
                        soundEffectItemFragment.emptyImage.setImageDrawable(soundEffectItemFragment.getResources().getDrawable(com.huawei.hms.audioeditor.ui.R.drawable.search_no_result));
                        soundEffectItemFragment.materials.clear();
                        soundEffectItemFragment.adapter.notifyDataSetChanged();
                        return;
                    }
                    // Reached when page is 0 and shownColumn.b is not "sound_section"; the
                    // snackbar text is exactly the value received, including when it is null.
                    SnackbarBuilder.make(soundEffectItemFragment.activity, 0, message).show();
                    return;
                }
                return;
            }
            case 2: {
                EditPreviewFragment editPreviewFragment = (EditPreviewFragment) target;
                // Unboxing the Long throws NullPointerException if a null value is posted.
                long time = (long) (Long) value;
                // Either container may not exist yet; a null one is skipped rather than treated as
                // having no rows.
                if (editPreviewFragment.laneList != null) {
                    for (int index = 0; index < editPreviewFragment.laneList.getChildCount(); index++) {
                        // Children that are not TrackViewFrameLayout are passed to setRowStartTime as null, so it
                        // gets one call per child either way.
                        EditPreviewFragment.setRowStartTime(time, (TrackViewFrameLayout) (editPreviewFragment.laneList.getChildAt(index) instanceof TrackViewFrameLayout ? editPreviewFragment.laneList.getChildAt(index) : null));
                    }
                }
                // q is walked exactly like laneList, so rows in both containers get the same start
                // time.
                if (editPreviewFragment.q != null) {
                    for (int index = 0; index < editPreviewFragment.q.getChildCount(); index++) {
                        EditPreviewFragment.setRowStartTime(time, (TrackViewFrameLayout) (editPreviewFragment.q.getChildAt(index) instanceof TrackViewFrameLayout ? editPreviewFragment.q.getChildAt(index) : null));
                    }
                }
                // While pinching is set, row start times still update but the scroll position does
                // not. For example, a value of 5000 during a pinch leaves the view where the
                // gesture put it, while the same value afterwards scrolls to 5000.
                if (!editPreviewFragment.pinching) {
                    editPreviewFragment.scrollToTime(time);
                    return;
                }
                return;
            }
            case 3: {
                NormalLineView normalLineView = (NormalLineView) target;
                Integer num = (Integer) value;
                int ignored = NormalLineView.g;
                normalLineView.getClass();
                // The new value is stored before the refresh is posted, so the posted runnable
                // reads the updated d_3.
                normalLineView.d_3 = num;
                // post queues the refresh on the view's message queue, so it runs after this call
                // returns rather than inside it.
                normalLineView.post(new androidx.camera.core.UiRefreshRunnable(normalLineView, 4));
                return;
            }
            case 4: {
                VideoClipsActivity videoClipsActivity = (VideoClipsActivity) target;
                Long time = (Long) value;
                // Forwards only when the time differs from w. For example, with w at 1000, a value
                // of 1000 does nothing and a value of 1500 calls m.b with 1500. A null value
                // throws when unboxed.
                if (videoClipsActivity.w != time.longValue()) {
                    videoClipsActivity.m.b(time);
                    return;
                }
                return;
            }
            case 5: {
                MusicLibraryListActivity musicLibraryListActivity = (MusicLibraryListActivity) target;
                String text = (String) value;
                AudioFocusRequest audioFocusRequest = MusicLibraryListActivity.t;
                musicLibraryListActivity.getClass();
                // TextUtils.isEmpty treats both null and "" as empty, so the text and view h are
                // shown only for real text and only while k has no entries.
                if (!TextUtils.isEmpty(text) && musicLibraryListActivity.k.size() == 0) {
                    musicLibraryListActivity.i.setText(text);
                    musicLibraryListActivity.h.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            }
            case 6: {
                EffectItemFragment effectItemFragment = (EffectItemFragment) target;
                Boolean bool = (Boolean) value;
                int ignored = EffectItemFragment.E;
                effectItemFragment.getClass();
                // The Boolean is stored as is, so C can hold null if a null value is posted.
                effectItemFragment.C = bool;
                return;
            }
            case 7: {
                GeneralSpeedFragment generalSpeedFragment = (GeneralSpeedFragment) target;
                CutInfo cutInfo = (CutInfo) value;
                int ignored = GeneralSpeedFragment.O;
                generalSpeedFragment.getClass();
                int logLevel = LogUtils.NONE;

                // The name is removed from downloadingContents before any check, so a result that
                // fails the checks below is still no longer counted as downloading.
                generalSpeedFragment.curveAdapter.downloadingContents.remove(cutInfo.name);
                // The result is applied only if startOffset is non-negative, endOffset is inside
                // curves, and the entry at endOffset still has the same c as the result's name.
                // For example, with five curves and offsets 2 and 2, the result is used only if
                // the entry at index 2 still carries that name; otherwise the list has changed and
                // the result is dropped. startOffset is used as the adapter position and endOffset
                // as the list index.
                if (cutInfo.startOffset >= 0 && cutInfo.endOffset < generalSpeedFragment.curves.size() && cutInfo.name.equals(((MaterialsCutContent) generalSpeedFragment.curves.get(cutInfo.endOffset)).c)) {
                    generalSpeedFragment.noneView.setSelected(false);
                    generalSpeedFragment.curveAdapter.selectedPosition = cutInfo.startOffset;
                    MaterialsCutContent materialsCutContent = cutInfo.content;
                    // The entry at endOffset is replaced by the content that arrived with the
                    // result, so the adapter redraws it in its new state.
                    generalSpeedFragment.curves.set(cutInfo.endOffset, materialsCutContent);
                    generalSpeedFragment.curveAdapter.notifyDataSetChanged();
                    if (cutInfo.startOffset == generalSpeedFragment.curveAdapter.selectedPosition) {

                        generalSpeedFragment.downloadedCurvePath = materialsCutContent.e;

                        generalSpeedFragment.curveName = materialsCutContent.b;
                        // A null or empty path skips parsing, and curvePoints then keeps the
                        // points it held before.
                        if (!TextUtils.isEmpty(generalSpeedFragment.downloadedCurvePath)) {
                            generalSpeedFragment.curvePoints.clear();
                            List list2 = generalSpeedFragment.curvePoints;
                            ArrayList parseSpeedPoints = AudioUtils.parseSpeedPoints(generalSpeedFragment.downloadedCurvePath);
                            // If parsing returns null this throws after clear has already run,
                            // which leaves curvePoints empty and Q uncalled.
                            Objects.requireNonNull(parseSpeedPoints);
                            list2.addAll(parseSpeedPoints);
                            generalSpeedFragment.Q(generalSpeedFragment.curveName, generalSpeedFragment.curvePoints);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            }
            case 8: {
                MaskEffectFragment maskEffectFragment = (MaskEffectFragment) target;
                CutInfo cutInfo2 = (CutInfo) value;
                // As with the curves, the id is dropped from downloadingIds whatever the checks
                // below decide.
                maskEffectFragment.maskAdapter.downloadingIds.remove(cutInfo2.name);
                if (cutInfo2.startOffset >= 0 && cutInfo2.endOffset < maskEffectFragment.masks.size() && cutInfo2.name.equals(((MaterialsCutContent) maskEffectFragment.masks.get(cutInfo2.endOffset)).c)) {
                    // findViewHolderForAdapterPosition returns null for a row that is not
                    // currently laid out, so off-screen rows are left as they are.
                    RViewHolder rViewHolder = (RViewHolder) maskEffectFragment.maskList.findViewHolderForAdapterPosition(cutInfo2.startOffset);
                    if (rViewHolder != null) {
                        ((ProgressBar) rViewHolder.itemView.findViewById(R.id.item_progress_mask_effect)).setVisibility(View.GONE);
                        ((ImageView) rViewHolder.itemView.findViewById(R.id.item_download_view_mask_effect)).setVisibility(View.VISIBLE);
                    }
                }
                // The result_illegal toast appears on every path through this branch, whether or
                // not the row was matched.
                ToastUtils.makeText(maskEffectFragment.i, maskEffectFragment.getString(R.string.result_illegal));
                ToastUtils.show();
                return;
            }
            case 9: {
                StickerAnimationPanelFragment stickerAnimationPanelFragment = (StickerAnimationPanelFragment) target;
                CutInfo cutInfo3 = (CutInfo) value;
                int ignored = StickerAnimationPanelFragment.V;
                stickerAnimationPanelFragment.getClass();
                StringUtils2.newBuilder("progress:").append(cutInfo3.mode);
                int logLevel = LogUtils.NONE;
                // Same three-part match as the curve and mask branches, here against
                // shownContents; a result for an entry that has moved or changed is ignored.
                if (cutInfo3.startOffset >= 0 && cutInfo3.endOffset < stickerAnimationPanelFragment.shownContents.size() && cutInfo3.name.equals(((MaterialsCutContent) stickerAnimationPanelFragment.shownContents.get(cutInfo3.endOffset)).c)) {
                    AnimationItemAdapter.ViewHolder viewHolder = (AnimationItemAdapter.ViewHolder) stickerAnimationPanelFragment.p.findViewHolderForAdapterPosition(cutInfo3.startOffset);
                    if (viewHolder != null) {
                        ((ProgressBar) viewHolder.itemView.findViewById(R.id.item_progress)).setProgress(cutInfo3.mode);
                        return;
                    }
                    return;
                }
                return;
            }
            case 10: {
                StickerPanelFragment stickerPanelFragment = (StickerPanelFragment) target;
                Boolean bool2 = (Boolean) value;
                int ignored = StickerPanelFragment.M;
                stickerPanelFragment.getClass();
                // Unboxing here throws if a null Boolean is posted; false does nothing.
                if (bool2) {
                    StickerPanelViewModel q = stickerPanelFragment.q;
                    HVEAsset hVEAsset = stickerPanelFragment.editorViewModel.h();
                    q.getClass();
                    boolean no = false;
                    // Removal is tried only when the selected asset, the editor, the timeline and
                    // the lane all exist; if any of them is missing, no stays false.
                    if (hVEAsset != null) {
                        EditorHolder singleton = EditorHolder.Holder.instance;
                        HuaweiVideoEditor editor = singleton.getEditor();
                        HVETimeLine hVETimeline = singleton.getTimeline();
                        if (!(editor == null || hVETimeline == null)) {
                            HVELane lane = hVETimeline.u(hVEAsset.f_3);
                            if (lane != null) {
                                no = lane.p(hVEAsset.e_3);
                                // Runs whenever the lane was found, whatever p returned.
                                editor.w(hVETimeline.c_3);
                            }
                        }
                    }
                    // Cleanup runs only if p returned true, so chosenSticker and addedSticker keep their values when
                    // nothing was removed.
                    if (no) {
                        stickerPanelFragment.editorViewModel.X();
                        stickerPanelFragment.chosenSticker = null;
                        stickerPanelFragment.addedSticker = null;
                        stickerPanelFragment.materialEditViewModel.clearFrames();
                    }

                }
                return;
            }
            case 11: {
                EditTextStyleFragment editTextStyleFragment = (EditTextStyleFragment) target;
                String message = (String) value;
                // The message is shown exactly as received.
                ToastUtils.makeText(editTextStyleFragment.context, message);
                ToastUtils.show();
                return;
            }
            case 12: {
                com.huawei.hms.videoeditor.ui.mediaeditor.trackview.fragment.EditPreviewFragment editPreviewFragment2 = (com.huawei.hms.videoeditor.ui.mediaeditor.trackview.fragment.EditPreviewFragment) target;
                String text = (String) value;
                int ignored = com.huawei.hms.videoeditor.ui.mediaeditor.trackview.fragment.EditPreviewFragment.S;
                editPreviewFragment2.getClass();
                // Nothing changes unless the text is blank.
                if (StringUtils2.isBlank(text) && StringUtils2.isBlank(text)) {
                    // restore full opacity on every track view
                    ViewGroup viewGroup = editPreviewFragment2.p;
                    // Only the first child of p is checked, and only when it is a
                    // TrackViewFrameLayout; its BaseTrackView children are set back to alpha 1.
                    if (!(viewGroup == null || viewGroup.getChildCount() <= 0 || !(editPreviewFragment2.p.getChildAt(0) instanceof com.huawei.hms.videoeditor.ui.mediaeditor.trackview.view.TrackViewFrameLayout))) {
                        ViewGroup viewGroup2 = (com.huawei.hms.videoeditor.ui.mediaeditor.trackview.view.TrackViewFrameLayout) editPreviewFragment2.p.getChildAt(0);
                        for (int childIndex = 0; childIndex < viewGroup2.getChildCount(); childIndex++) {
                            if (viewGroup2.getChildAt(childIndex) instanceof BaseTrackView) {
                                viewGroup2.getChildAt(childIndex).setAlpha(1.0f);
                            }
                        }
                    }
                    // Unlike p, every child of q is checked, and any child that is not a
                    // TrackViewFrameLayout is skipped.
                    if (editPreviewFragment2.q != null) {
                        for (int trackIndex = 0; trackIndex < editPreviewFragment2.q.getChildCount(); trackIndex++) {
                            if (editPreviewFragment2.q.getChildAt(trackIndex) instanceof com.huawei.hms.videoeditor.ui.mediaeditor.trackview.view.TrackViewFrameLayout) {
                                ViewGroup viewGroup3 = (com.huawei.hms.videoeditor.ui.mediaeditor.trackview.view.TrackViewFrameLayout) editPreviewFragment2.q.getChildAt(trackIndex);
                                for (int childIndex = 0; childIndex < viewGroup3.getChildCount(); childIndex++) {
                                    if (viewGroup3.getChildAt(childIndex) instanceof BaseTrackView) {
                                        viewGroup3.getChildAt(childIndex).setAlpha(1.0f);
                                    }
                                }
                            }
                        }
                        return;
                    }
                    return;
                }
                return;
            }
            case 13: {
                WaveTrackView2 waveTrackView2 = (WaveTrackView2) target;
                Boolean bool3 = (Boolean) value;
                int ignored = WaveTrackView2.x0;
                // The Boolean is cast but never read, so v runs for true, false and null alike; a
                // null value does not throw because it is never unboxed.
                waveTrackView2.v();
                return;
            }
            default: {
                PicturePickActivity picturePickActivity = (PicturePickActivity) target;
                PagedList pagedList = (PagedList) value;
                int ignored = PicturePickActivity.h;
                picturePickActivity.getClass();
                // An empty list is not submitted, so the adapter keeps showing the previous list.
                // A null value throws on size.
                if (pagedList.size() > 0) {
                    picturePickActivity.adapter.submitList(pagedList);
                    return;
                }
                return;
            }
        }
    }
}
