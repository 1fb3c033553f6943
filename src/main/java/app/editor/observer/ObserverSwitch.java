/*
 * A single androidx Observer dispatches value changes to many editor screens. onChanged casts both
 * the held target and the emitted value according to type, then updates fields, adapters or views
 * on that target and returns. The cases cover audio clip state, sound effect playback, timeline
 * offsets, music and material list paging, canvas background pictures, mask download progress,
 * transition and sticker animation panels, text panels and track-view time sync. Each case acts on
 * its own target. The only state kept here is the type and target pair set at construction. When
 * type, target class and value class do not match, a ClassCastException is thrown, and the cases
 * that unbox a Boolean, Long or Double throw on a null value.
 */
package app.editor.observer;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.lifecycle.Observer;

import analytics.UploadSettings;
import animation.CutInfo;
import com.huawei.hms.audioeditor.ui.editor.clip.AudioClipsActivity;
import com.huawei.hms.audioeditor.ui.editor.panel.fragments.SoundEffectItemFragment;
import com.huawei.hms.audioeditor.ui.editor.trackview.fragment.EditPreviewFragment;
import com.huawei.hms.audioeditor.ui.editor.trackview.view.NormalLineView;
import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;
import com.huawei.hms.videoeditor.sdk.effect.HVEEffect;
import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.adapter.TransitionItemAdapter;
import com.huawei.hms.audioeditor.ui.common.adapter.comment.RViewHolder;
import com.huawei.hms.videoeditor.ui.mediaeditor.VideoClipsActivity;
import com.huawei.hms.videoeditor.ui.mediaeditor.audio.activity.MusicLibraryListActivity;
import com.huawei.hms.videoeditor.ui.mediaeditor.audio.fragment.MusicLibraryFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.effect.fragment.EffectItemFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.fragment.CanvasBackgroundFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.fragment.MaskEffectFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.fragment.TransitionPanelFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.sticker.fragment.StickerAnimationPanelFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.sticker.fragment.StickerPanelFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.texts.fragment.EditTextAnimateFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.texts.fragment.EditTextStyleFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.trackview.view.BaseTrackView;
import com.huawei.hms.videoeditor.ui.mediaeditor.trackview.view.LineVideoLayout;
import com.huawei.hms.videoeditor.ui.mediaeditor.trackview.view.TrackViewFrameLayout;
import com.huawei.hms.videoeditor.ui.viewmodel.EditorViewModel;
import com.huawei.hms.videoeditor.ui.viewmodel.MaterialsViewModel2;

import util.StringUtils2;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import cache.DebugTrace;
import app.geometry2.CanvasColor;
import app.log.LogUtils;
import app.media2.DimensionUtils;
import app.analytics.MaterialCacheEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ObserverSwitch implements Observer {

    /**
     * Selects the branch in onChanged. Values 0 to 15 have their own case, and any other value
     * falls through to the track-view time branch at the end.
     */
    public final int type;
    public final Object target;

    public ObserverSwitch(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    /**
     * Each branch returns once its work is done, so control never falls from one case into the
     * next.
     */
    @Override
    public final void onChanged(Object obj) {
        boolean hasItems = false;
        switch (this.type) {
            case 0:
                AudioClipsActivity audioClipsActivity = (AudioClipsActivity) this.target;
                List list = (List) obj;
                int audioClipsValue = AudioClipsActivity.F;
                // A null or empty list counts as having no audio, so both hasAudio and the export
                // button end up false or disabled.
                if (list != null && list.size() > 0) {
                    hasItems = true;
                }
                audioClipsActivity.hasAudio = hasItems;
                audioClipsActivity.exportButton.setEnabled(hasItems);
                return;
            case 1:
                SoundEffectItemFragment soundEffectItemFragment = (SoundEffectItemFragment) this.target;
                Boolean flag = (Boolean) obj;
                int soundEffectValue = SoundEffectItemFragment.D;
                // pageHidden is stored inverted before stopPlaying() runs, so stopPlaying() sees the new value. A null Boolean
                // throws on unboxing.
                soundEffectItemFragment.pageHidden = !flag.booleanValue();
                soundEffectItemFragment.stopPlaying();
                return;
            case 2:
                EditPreviewFragment audioPreviewFragment = (EditPreviewFragment) this.target;
                Double value = (Double) obj;
                audioPreviewFragment.timelineView.updateOffset(value);
                return;
            case 3:
                NormalLineView normalLineView = (NormalLineView) this.target;
                Double lineValue = (Double) obj;
                int lineViewValue = NormalLineView.g;
                // e is stored first, and the refresh runnable is then posted to the view's message
                // queue. It therefore runs on the UI thread after this call returns and reads the
                // new e.
                normalLineView.e = lineValue;
                normalLineView.post(new androidx.core.widget.d(normalLineView, 2));
                return;
            case 4:
                VideoClipsActivity videoClipsActivity = (VideoClipsActivity) this.target;
                Long playTime = (Long) obj;
                int videoClipsValue = VideoClipsActivity.X;
                // -1 is a reset sentinel. w becomes 0, and no seek, time notice or timestamp is
                // sent. A null Long throws on unboxing.
                if (playTime.longValue() == -1) {
                    videoClipsActivity.w = 0L;
                    return;
                }
                videoClipsActivity.w = playTime;
                // The preview is seeked only while C is set. p is given the new time and the
                // current wall-clock time in either case.
                if (videoClipsActivity.C) {
                    videoClipsActivity.k.seekPreview(videoClipsActivity.w);
                }
                videoClipsActivity.p.onTimeChanged(videoClipsActivity.w);
                videoClipsActivity.p.A(System.currentTimeMillis());
                return;
            case 5:
                MusicLibraryListActivity musicLibraryListActivity = (MusicLibraryListActivity) this.target;
                List musicList = (List) obj;
                // p == 0 marks the first page. The view f is hidden (8 is View.GONE) and k is
                // cleared before the new items are appended, while later pages add to what is
                // already there.
                if (musicLibraryListActivity.p == 0) {
                    musicLibraryListActivity.f.setVisibility(8);
                    musicLibraryListActivity.k.clear();
                }
                musicLibraryListActivity.k.addAll(musicList);
                musicLibraryListActivity.j.notifyDataSetChanged();
                return;
            case 6:
                MusicLibraryFragment musicLibraryFragment = (MusicLibraryFragment) this.target;
                List musicItems = (List) obj;
                // The same paging rule applies here: w == 0 runs l.a() and clears s, and other
                // pages append to s.
                if (musicLibraryFragment.w == 0) {
                    musicLibraryFragment.l.a();
                    musicLibraryFragment.s.clear();
                }
                musicLibraryFragment.s.addAll(musicItems);
                musicLibraryFragment.n.notifyDataSetChanged();
                return;
            case 7:
                com.huawei.hms.videoeditor.ui.mediaeditor.audio.fragment.SoundEffectItemFragment soundEffectFragment = (com.huawei.hms.videoeditor.ui.mediaeditor.audio.fragment.SoundEffectItemFragment) this.target;
                Boolean soundFlag = (Boolean) obj;
                int soundEffectItemValue = com.huawei.hms.videoeditor.ui.mediaeditor.audio.fragment.SoundEffectItemFragment.E;
                soundEffectFragment.x = soundFlag;
                return;
            case 8:
                EffectItemFragment effectItemFragment = (EffectItemFragment) this.target;
                Boolean resetFlag = (Boolean) obj;
                int effectItemValue = EffectItemFragment.E;
                // Only true clears the selection: selectedPosition -1 deselects the items, and the
                // row at D is redrawn. postValue delivers FALSE to f_3's observers later on the
                // main thread, not within this call. A null Boolean throws on unboxing.
                if (resetFlag.booleanValue()) {
                    effectItemFragment.p.selectedPosition = -1;
                    effectItemFragment.p.notifyItemChanged(effectItemFragment.D);
                    effectItemFragment.u.f_3.postValue(Boolean.FALSE);
                    return;
                }
                return;
            case 9:
                CanvasBackgroundFragment canvasBackgroundFragment = (CanvasBackgroundFragment) this.target;
                String imagePath = (String) obj;
                CanvasColor canvasColor = CanvasBackgroundFragment.chosenColor;
                // An empty path leaves the fragment unchanged.
                if (!StringUtils2.isEmpty(imagePath)) {
                    canvasBackgroundFragment.picturePath = imagePath;
                    // Choosing a picture resets the blur bar and sets blurProgress back to 0
                    // before the new picture is shown.
                    canvasBackgroundFragment.resetBlurBar();
                    canvasBackgroundFragment.blurProgress = 0;
                    canvasBackgroundFragment.v.setVisibility(0);
                    com.huawei.hms.videoeditor.ui.mediaeditor.canvas.CanvasColorAdapter canvasAdapter = canvasBackgroundFragment.colorAdapter;
                    if (canvasAdapter != null) {
                        // The selection is read before it is cleared so the previously selected row can be
                        // redrawn. -1 means nothing was selected, so no notify is sent.
                        int selectedPosition = canvasAdapter.selectedPosition;
                        canvasAdapter.selectedPosition = -1;
                        if (selectedPosition != -1) {
                            canvasAdapter.notifyItemChanged(selectedPosition);
                        }
                    }
                    canvasBackgroundFragment.w.setVisibility(0);
                    // selectedItem is set to -2 here and not to a material index.
                    canvasBackgroundFragment.selectedItem = -2;
                    canvasBackgroundFragment.pictureSelectedMark.setVisibility(8);
                    // Uses the same read-then-clear order as the color adapter, so the material
                    // row that was selected before is redrawn without a highlight.
                    com.huawei.hms.videoeditor.ui.common.adapter.MaterialNameAdapter styleAdapter = canvasBackgroundFragment.materialAdapter;
                    if (styleAdapter != null) {
                        int previousPosition = styleAdapter.selectedPosition;
                        canvasBackgroundFragment.materialAdapter.selectedPosition = -1;
                        if (previousPosition != -1) {
                            canvasBackgroundFragment.materialAdapter.notifyItemChanged(previousPosition);
                        }
                    }
                    canvasBackgroundFragment.pickedPicturePath = imagePath;
                    canvasBackgroundFragment.pictureSelectedMark.setVisibility(0);
                    canvasBackgroundFragment.colorsView.setVisibility(8);
                    canvasBackgroundFragment.pictureAddView.setVisibility(8);
                    canvasBackgroundFragment.I.setVisibility(0);
                    // chosenPicture is static, so every CanvasBackgroundFragment instance sees
                    // this path. chosenPictureId is cleared at the same time.
                    CanvasBackgroundFragment.chosenPicture = imagePath;
                    canvasBackgroundFragment.chosenPictureId = null;
                    // The canvas view model gets the picture only when g0 is set, and
                    // applyingToAll is passed through to it.
                    if (canvasBackgroundFragment.g0) {
                        canvasBackgroundFragment.canvasViewModel.h(imagePath, null, canvasBackgroundFragment.applyingToAll);
                    }
                    Glide.with(canvasBackgroundFragment.j).load(imagePath).apply(new RequestOptions().transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(DimensionUtils.dp2Px(canvasBackgroundFragment.j, 2.0f))))).into(canvasBackgroundFragment.I);
                    canvasBackgroundFragment.J.setVisibility(0);
                    return;
                }
                return;
            case 10:
                MaskEffectFragment maskEffectFragment = (MaskEffectFragment) this.target;
                CutInfo progressInfo = (CutInfo) obj;
                int color = MaskEffectFragment.L;
                StringBuilder message = DebugTrace.newStringBuilder("progress:");
                message.append(progressInfo.mode);
                int logLevel = LogUtils.NONE;
                // Drops progress that no longer matches the list: negative position, index past
                // the end of masks, or a contentId different from the c of the item at that index.
                if (progressInfo.startOffset < 0 || progressInfo.endOffset >= maskEffectFragment.masks.size() || !progressInfo.name.equals(maskEffectFragment.masks.get(progressInfo.endOffset).c)) {
                    return;
                }
                // The holder is found by startOffset, although the name check above used
                // endOffset. A row that is not laid out returns null, and the progress is dropped.
                // Otherwise mode becomes the row's progress bar value.
                RViewHolder viewHolder = (RViewHolder) maskEffectFragment.maskList.findViewHolderForAdapterPosition(progressInfo.startOffset);
                if (viewHolder != null) {
                    ((ProgressBar) viewHolder.itemView.findViewById(R.id.item_progress_mask_effect)).setProgress(progressInfo.mode);
                    return;
                }
                return;
            case 11:
                TransitionPanelFragment transitionPanelFragment = (TransitionPanelFragment) this.target;
                List transitions = (List) obj;
                // A null or empty list skips to the end, which only resets both selections to 0.
                if (transitions != null) {
                    int transitionValue = TransitionPanelFragment.T;
                    if (transitions.size() > 0) {
                        // page 0 is the first load. It records the load start time in the shared
                        // UploadSettings instance and selects item 0.
                        if (transitionPanelFragment.page == 0) {
                            UploadSettings.InstanceHolder.instance.loadStartTime = System.currentTimeMillis();
                            transitionPanelFragment.selectedPosition = 0;
                            transitionPanelFragment.transitionAdapter.selectedPosition = 0;
                        }
                        transitionPanelFragment.loadingIndicator.a();
                        ArrayList<MaterialsCutContent> cutContents = transitionPanelFragment.transitions;
                        // A page is appended only when at least one of its items is missing, and
                        // then every item of that page is added, including any that were already
                        // present. The adapter is then pointed at the whole list and fully
                        // refreshed.
                        if (cutContents.containsAll(transitions)) {
                            LogUtils.logDebug("materialsCutContents is exist.");
                        } else {
                            LogUtils.logDebug("materialsCutContents is not exist.");
                            cutContents.addAll(transitions);
                            TransitionItemAdapter transitionItemAdapter = transitionPanelFragment.transitionAdapter;
                            transitionItemAdapter.items = cutContents;
                            transitionItemAdapter.notifyDataSetChanged();
                        }
                        // Both selections return to 0 on every non-empty load, not only on the
                        // first page.
                        transitionPanelFragment.selectedPosition = 0;
                        transitionPanelFragment.transitionAdapter.selectedPosition = 0;
                        // With no selected effect, index 0 stays selected and the duration bar is
                        // left as it was.
                        HVEEffect effect = transitionPanelFragment.editorViewModel.getSelectedEffect();
                        if (effect == null) {
                            return;
                        }
                        String effectId = effect.l;
                        // The loop does not break, so when several items share the effect id, the
                        // last match wins. With no match, selectedPosition stays 0 and the
                        // visibility of r and durationBar does not change.
                        if (!TextUtils.isEmpty(effectId)) {
                            for (int index = 0; index < cutContents.size(); index++) {
                                if (effectId.equals(cutContents.get(index).b)) {
                                    transitionPanelFragment.transitionAdapter.selectedPosition = index;
                                    transitionPanelFragment.r.setVisibility(0);
                                    transitionPanelFragment.durationBar.setVisibility(0);
                                }
                            }
                            transitionPanelFragment.z = transitionPanelFragment.transitionAdapter.selectedPosition;
                            // Example: end - start = 500 and A = 2000 give progress 25 and B =
                            // max(100, 0.25 × 2000) = 500. progress is truncated before B is
                            // derived from it.
                            float duration = effect.getEndTime() - effect.getStartTime();
                            long totalDuration = transitionPanelFragment.maxDuration;
                            // Truncation example: duration 333 with maxDuration 1000 gives 33.3,
                            // which becomes 33, so the stored duration is 330 and not 333.
                            int progress = (int) ((duration / ((float) totalDuration)) * 100.0f);
                            transitionPanelFragment.duration = (int) Math.max(100.0f, (progress / 100.0f) * ((float) totalDuration));
                            transitionPanelFragment.r.setSeekBarProgress(progress);
                            return;
                        }
                        return;
                    }
                }
                // Reached only when the list is null or empty.
                transitionPanelFragment.selectedPosition = 0;
                transitionPanelFragment.transitionAdapter.selectedPosition = 0;
                return;
            case 12:
                StickerAnimationPanelFragment stickerAnimationPanelFragment = (StickerAnimationPanelFragment) this.target;
                CutInfo animationInfo = (CutInfo) obj;
                int color2 = StickerAnimationPanelFragment.V;
                int animationLogLevel = LogUtils.NONE;
                // A null value only sets z.h to true and leaves both selection indexes untouched.
                if (animationInfo == null) {
                    stickerAnimationPanelFragment.z.h = true;
                    return;
                }
                stickerAnimationPanelFragment.z.a(animationInfo.name);
                int selectedIndex = animationInfo.endOffset;
                // f and selectedPosition both take the index before the range check below.
                stickerAnimationPanelFragment.z.f = selectedIndex;
                stickerAnimationPanelFragment.selectedPosition = selectedIndex;
                // An index of 0 or less stops here, after it has already been stored in f and
                // selectedPosition. No refresh and no animation change take place.
                if (selectedIndex <= 0) {
                    return;
                }
                stickerAnimationPanelFragment.z.notifyDataSetChanged();
                // This compares against f, which was set to selectedIndex above, so it fails only
                // if z changed f in between.
                if (selectedIndex == stickerAnimationPanelFragment.z.f) {
                    EditorViewModel viewModel = stickerAnimationPanelFragment.r;
                    viewModel.E(viewModel.M);
                    int animationType = stickerAnimationPanelFragment.selectedTab;
                    HashMap animationMap = stickerAnimationPanelFragment.animations;
                    // selectedTab chooses which MaterialsViewModel2.clearAnimation codes are applied, in this order: 0 gives 0 then 3, 1
                    // gives 1 then 3, 2 gives 3, 0, 1. Any other value only sets z.h to true.
                    if (animationType != 0) {
                        if (animationType != 1) {
                            if (animationType != 2) {
                                stickerAnimationPanelFragment.z.h = true;
                            } else {
                                stickerAnimationPanelFragment.z.h = false;
                                EditorViewModel firstModel = stickerAnimationPanelFragment.r;
                                HVEAsset firstAsset = stickerAnimationPanelFragment.F;
                                MaterialsViewModel2.clearAnimation(firstModel, firstAsset, animationMap, 3);
                                EditorViewModel secondModel = stickerAnimationPanelFragment.r;
                                HVEAsset secondAsset = stickerAnimationPanelFragment.F;
                                MaterialsViewModel2.clearAnimation(secondModel, secondAsset, animationMap, 0);
                                EditorViewModel thirdModel = stickerAnimationPanelFragment.r;
                                HVEAsset thirdAsset = stickerAnimationPanelFragment.F;
                                MaterialsViewModel2.clearAnimation(thirdModel, thirdAsset, animationMap, 1);
                            }
                        } else {
                            stickerAnimationPanelFragment.z.h = false;
                            EditorViewModel model = stickerAnimationPanelFragment.r;
                            HVEAsset asset = stickerAnimationPanelFragment.F;
                            MaterialsViewModel2.clearAnimation(model, asset, animationMap, 1);
                            MaterialsViewModel2.clearAnimation(stickerAnimationPanelFragment.r, stickerAnimationPanelFragment.F, animationMap, 3);
                        }
                    } else {
                        stickerAnimationPanelFragment.z.h = false;
                        EditorViewModel model = stickerAnimationPanelFragment.r;
                        HVEAsset asset = stickerAnimationPanelFragment.F;
                        MaterialsViewModel2.clearAnimation(model, asset, animationMap, 0);
                        MaterialsViewModel2.clearAnimation(stickerAnimationPanelFragment.r, stickerAnimationPanelFragment.F, animationMap, 3);
                    }
                    // Q runs for every selectedTab value, including values that only set z.h. Tab
                    // 2 passes false as the second argument, and every other tab passes true.
                    stickerAnimationPanelFragment.Q(animationInfo.content, stickerAnimationPanelFragment.selectedTab != 2);
                    return;
                }
                return;
            case 13:
                StickerPanelFragment stickerPanelFragment = (StickerPanelFragment) this.target;
                Boolean timeoutFlag = (Boolean) obj;
                int stickerPanelValue = StickerPanelFragment.M;
                // Only a true timeout closes the page, and only when e_3 is not set. A null
                // Boolean throws on unboxing.
                if (!timeoutFlag.booleanValue() || stickerPanelFragment.e_3) {
                    return;
                }
                LogUtils.logDebug("timeout, close this page");
                stickerPanelFragment.i.onBackPressed();
                return;
            case 14:
                EditTextAnimateFragment editTextAnimateFragment = (EditTextAnimateFragment) this.target;
                Boolean animateFlag = (Boolean) obj;
                // The loading indicator call runs on every emission, and hasNextPage takes the
                // emitted value as it is.
                editTextAnimateFragment.loadingIndicator.a();
                editTextAnimateFragment.hasNextPage = animateFlag;
                return;
            case 15:
                EditTextStyleFragment editTextStyleFragment = (EditTextStyleFragment) this.target;
                String text = (String) obj;
                int color3 = EditTextStyleFragment.H;
                // A non-empty message shows the error text and layout and sets loadFailed.
                // TextUtils.isEmpty treats null as empty, so a null or empty value changes no
                // view.
                if (!TextUtils.isEmpty(text)) {
                    editTextStyleFragment.errorText.setText(text);
                    editTextStyleFragment.errorLayout.setVisibility(0);
                    editTextStyleFragment.loadingIndicator.a();
                    editTextStyleFragment.loadFailed = true;
                }
                // The cache event is reported on every emission, success or failure, using the
                // span from requestTime to now. The 6 and false arguments are passed as constants.
                long currentTimeMillis = System.currentTimeMillis();
                MaterialCacheEvent.reportCache(editTextStyleFragment.requestTime, currentTimeMillis, 6, false);
                return;
            default:
                com.huawei.hms.videoeditor.ui.mediaeditor.trackview.fragment.EditPreviewFragment editPreviewFragment = (com.huawei.hms.videoeditor.ui.mediaeditor.trackview.fragment.EditPreviewFragment) this.target;
                // A null Long throws here, before any track view is touched.
                long longValue = ((Long) obj).longValue();
                ViewGroup viewGroup = editPreviewFragment.p;
                // Handles only the first child of p, and only when it is a TrackViewFrameLayout.
                // Each direct BaseTrackView child of it is given the time through e, and other
                // children are skipped.
                if (viewGroup != null && viewGroup.getChildCount() > 0 && (editPreviewFragment.p.getChildAt(0) instanceof TrackViewFrameLayout)) {
                    TrackViewFrameLayout trackViewFrameLayout = (TrackViewFrameLayout) editPreviewFragment.p.getChildAt(0);
                    for (int childIndex = 0; childIndex < trackViewFrameLayout.getChildCount(); childIndex++) {
                        if (trackViewFrameLayout.getChildAt(childIndex) instanceof BaseTrackView) {
                            ((BaseTrackView) trackViewFrameLayout.getChildAt(childIndex)).e(longValue);
                        }
                    }
                }
                // Each direct child of q that is a TrackViewFrameLayout or a LineVideoLayout is
                // scanned, and other child types are ignored. The same time then reaches every
                // BaseTrackView directly inside. Views nested deeper are not visited. When q is
                // null, only the p tracks were updated.
                if (editPreviewFragment.q != null) {
                    for (int groupIndex = 0; groupIndex < editPreviewFragment.q.getChildCount(); groupIndex++) {
                        ViewGroup trackGroup = null;
                        if (editPreviewFragment.q.getChildAt(groupIndex) instanceof TrackViewFrameLayout) {
                            trackGroup = (TrackViewFrameLayout) editPreviewFragment.q.getChildAt(groupIndex);
                        } else if (editPreviewFragment.q.getChildAt(groupIndex) instanceof LineVideoLayout) {
                            trackGroup = (LineVideoLayout) editPreviewFragment.q.getChildAt(groupIndex);
                        }
                        if (trackGroup != null) {
                            for (int trackIndex = 0; trackIndex < trackGroup.getChildCount(); trackIndex++) {
                                if (trackGroup.getChildAt(trackIndex) instanceof BaseTrackView) {
                                    ((BaseTrackView) trackGroup.getChildAt(trackIndex)).e(longValue);
                                }
                            }
                        }
                    }
                    return;
                }
                return;
        }
    }
}
