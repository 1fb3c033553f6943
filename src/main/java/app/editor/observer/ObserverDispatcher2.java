/*
 * A single Observer routes each LiveData update to one of many editor screens, chosen by the
 * integer kind fixed at construction. onChanged switches on kind and casts both target and the
 * incoming value to the types that kind's handler expects. Each handler then writes straight into
 * the target's fields, adapters and views. Most handlers also call back into the target's own
 * methods to refresh it. A kind paired with the wrong target or payload type fails with a
 * ClassCastException on the first change.
 */
package app.editor.observer;

import app.common.AppUtils;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.paging.PagedList;
import androidx.transition.TransitionManager;

import animation.AnimationData;
import animation.CutInfo;

import app.analytics.MaterialCacheEvent;
import app.analytics.MaterialDownloadEvent;
import app.log.LogUtils;
import app.media2.DimensionUtils;
import messaging.ToastUtils;
import analytics.UploadSettings;
import util.StringUtils2;
import span.SpanUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import com.huawei.hms.audioeditor.sdk.materials.bean.MaterialsCutContent;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.common.BaseFragment;
import com.huawei.hms.audioeditor.ui.editor.clip.AudioClipsActivity;
import com.huawei.hms.audioeditor.ui.editor.panel.fragments.AudioMaterialPanelFragment;
import com.huawei.hms.audioeditor.ui.editor.trackview.fragment.EditPreviewFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.trackview.view.MainRecyclerView;
import com.huawei.hms.videoeditor.ui.mediaeditor.animation.videoanimation.AnimationItemAdapter;
import com.huawei.hms.videoeditor.ui.mediaeditor.animation.videoanimation.AnimationPanelFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.audio.fragment.SoundEffectItemFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.cover.CoverImageFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.fragment.GeneralSpeedFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.sticker.fragment.StickerAnimationPanelFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.texts.fragment.EditTextAnimateFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.texts.fragment.EditTextFlowerFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.trackview.view.BaseTrackView;
import com.huawei.hms.videoeditor.ui.mediaeditor.trackview.view.LineVideoLayout;
import com.huawei.hms.videoeditor.ui.mediaeditor.trackview.view.TrackViewFrameLayout;
import com.huawei.hms.videoeditor.ui.mediapick.fragment.PickPictureFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import util.log.LogUtil;

// Shared observer that handles a LiveData change for the target selected by kind.
public final class ObserverDispatcher2 implements Observer {
    /**
     * Selects the handler and so fixes which screen type target must be and which payload type the
     * LiveData must emit.
     */
    public final int kind;
    /**
     * The screen or view the chosen handler mutates; this observer keeps a reference to it for as
     * long as it stays registered.
     */
    public final Object target;

    @Override
    public final void onChanged(Object object) {
        // The default label is written first but only catches kinds with no case, so kind 12 or -1
        // goes to the PagedList handler.
        switch (this.kind) {
            default: {
                this.clOpenFile((PagedList) object);
                break;
            }
            case 11: {
                this.clInit((String) object);
                break;
            }
            case 10: {
                this.clTopSelectTime((List) object);
                break;
            }
            // Kinds 9 and 1 call different clExportFile overloads, chosen by the cast: CutInfo
            // goes to the text animation screen, MaterialsCutContent to the audio material panel.
            case 9: {
                this.clExportFile((CutInfo) object);
                break;
            }
            case 8: {
                this.clAddSubBack((Boolean) object);
                break;
            }
            case 7: {
                this.clInitMusicTabs((List) object);
                break;
            }
            case 6: {
                this.clIsOpen((String) object);
                break;
            }
            // Kinds 5 and 3 also reach different clLoadMoreData overloads: Boolean goes to the
            // sound effect fragment, Long to the recycler view.
            case 5: {
                this.clLoadMoreData((Boolean) object);
                break;
            }
            case 4: {
                this.clPull2Refresh((List) object);
                break;
            }
            case 3: {
                this.clLoadMoreData((Long) object);
                break;
            }
            case 2: {
                this.clButtonState((Boolean) object);
                break;
            }
            case 1: {
                this.clExportFile((MaterialsCutContent) object);
                break;
            }
            // Case 0 is the last label, so its missing break cannot fall through into anything.
            case 0: {
                this.clAddAudioBack((Long) object);
            }
        }
    }

    public ObserverDispatcher2(Object object, int n) {
        this.kind = n;
        this.target = object;
    }

    /**
     * Posts the value to clipViewModel.b, and posts clipController.c to clipViewModel.c only when
     * a controller exists. postValue hands the values to the main thread later rather than setting
     * them immediately.
     */
    private void clAddAudioBack(Long l) {
        AudioClipsActivity activity = (AudioClipsActivity) this.target;
        activity.clipViewModel.b.postValue(l);
        if (activity.clipController != null) {
            activity.clipViewModel.c.postValue(activity.clipController.c);
        }
    }

    /**
     * Navigates to the audio edit menu first, then schedules the runnable on the main looper 100
     * ms later, so the runnable runs after this navigate call has returned.
     */
    private void clExportFile(MaterialsCutContent materialsCutContent) {
        BaseFragment fragment = (AudioMaterialPanelFragment) this.target;
        fragment.navController.navigate(R.id.audioEditMenuFragment);
        new Handler(Looper.getMainLooper()).postDelayed(new androidx.camera.camera2.internal.AddMusicToLaneRunnable(5, fragment, materialsCutContent), 100L);
    }

    /**
     * Switches between two layout states according to the flag; when u is set, playback is paused
     * before the layout changes. Both ConstraintSets are cloned from the current layouts C and E,
     * so only the connections set here change.
     */
    private void clButtonState(Boolean bl) {
        EditPreviewFragment editPreviewFragment = (EditPreviewFragment) this.target;
        if (editPreviewFragment.u) {
            LogUtil.logWarn("pauseTimeLine:");
            editPreviewFragment.clipsActivity.pause();
        }
        ConstraintSet playSet = new ConstraintSet();
        playSet.clone(editPreviewFragment.C);
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(editPreviewFragment.E);
        // ConstraintSet side 3 is TOP, side 4 is BOTTOM and id 0 is the parent. With true, the
        // play control is centred vertically, view2 and mute_recycler hang below outer_guide, and
        // q and D become VISIBLE (0).
        if (bl) {
            playSet.centerVertically(R.id.top_play_control_view, 0);
            int n5 = R.id.view2;
            int n6 = R.id.outer_guide;
            playSet.connect(n5, 3, n6, 4);
            playSet.connect(R.id.mute_recycler, 3, n6, 4);
            // The transition must be started before applyTo so that the constraint change animates
            // instead of jumping.
            TransitionManager.beginDelayedTransition(editPreviewFragment.C);
            playSet.applyTo(editPreviewFragment.C);
            ((ViewGroup.MarginLayoutParams) editPreviewFragment.k.getLayoutParams()).topMargin = AppUtils.dpToPx(0.0f);
            constraintSet.connect(R.id.list_view, 3, R.id.inner_guide, 4);
            constraintSet.applyTo(editPreviewFragment.E);
            ((ViewGroup.MarginLayoutParams) editPreviewFragment.laneList.getLayoutParams()).topMargin = AppUtils.dpToPx(20.0f);
            ((ViewGroup.MarginLayoutParams) editPreviewFragment.laneHeadList.getLayoutParams()).topMargin = AppUtils.dpToPx(20.0f);
            editPreviewFragment.q.setVisibility(0);
            editPreviewFragment.D.setVisibility(0);
        } else {
            int n7 = R.id.top_play_control_view;
            playSet.connect(n7, 4, R.id.mainLayout, 3);
            playSet.connect(R.id.view2, 3, n7, 4);
            playSet.connect(R.id.mute_recycler, 3, 0, 3);
            TransitionManager.beginDelayedTransition(editPreviewFragment.C);
            playSet.applyTo(editPreviewFragment.C);
            ((ViewGroup.MarginLayoutParams) editPreviewFragment.k.getLayoutParams()).topMargin = AppUtils.dpToPx(36.0f);
            constraintSet.connect(R.id.list_view, 3, 0, 3);
            constraintSet.applyTo(editPreviewFragment.E);
            ((ViewGroup.MarginLayoutParams) editPreviewFragment.laneList.getLayoutParams()).topMargin = AppUtils.dpToPx(32.0f);
            ((ViewGroup.MarginLayoutParams) editPreviewFragment.laneHeadList.getLayoutParams()).topMargin = AppUtils.dpToPx(68.0f);
            editPreviewFragment.q.setVisibility(8);
            editPreviewFragment.D.setVisibility(8);
        }
    }

    /**
     * Passes the string to every BaseTrackView found one level inside the track containers of p
     * and q, then calls T. Deeper descendants are not visited.
     */
    private void clInit(String string2) {
        com.huawei.hms.videoeditor.ui.mediaeditor.trackview.fragment.EditPreviewFragment fragment =
                (com.huawei.hms.videoeditor.ui.mediaeditor.trackview.fragment.EditPreviewFragment) this.target;
        fragment.p.invalidateItemDecorations();
        ViewGroup viewGroup = fragment.p;
        // Only the first child of p is examined, and only when it is a TrackViewFrameLayout.
        if (viewGroup != null && viewGroup.getChildCount() > 0 && fragment.p.getChildAt(0) instanceof TrackViewFrameLayout) {
            ViewGroup viewGroup2 = (TrackViewFrameLayout) fragment.p.getChildAt(0);
            for (int n2 = 0; n2 < viewGroup2.getChildCount(); n2++) {
                if (viewGroup2.getChildAt(n2) instanceof BaseTrackView) {
                    ((BaseTrackView) viewGroup2.getChildAt(n2)).i(string2);
                }
            }
        }
        if (fragment.q != null) {
            for (int i = 0; i < fragment.q.getChildCount(); ++i) {
                ViewGroup viewGroup3;
                // Children of q may be either TrackViewFrameLayout or LineVideoLayout; any other
                // child type is skipped by the continue below.
                if (fragment.q.getChildAt(i) instanceof TrackViewFrameLayout) {
                    viewGroup3 = (TrackViewFrameLayout) fragment.q.getChildAt(i);
                } else if (fragment.q.getChildAt(i) instanceof LineVideoLayout) {
                    viewGroup3 = (LineVideoLayout) fragment.q.getChildAt(i);
                } else {
                    viewGroup3 = null;
                }
                if (viewGroup3 == null) continue;
                for (int j = 0; j < viewGroup3.getChildCount(); ++j) {
                    if (!(viewGroup3.getChildAt(j) instanceof BaseTrackView)) continue;
                    ((BaseTrackView) viewGroup3.getChildAt(j)).i(string2);
                }
            }
        }
        fragment.T();
    }

    /**
     * A null or empty list is ignored entirely, so A keeps its previous items. Otherwise A is
     * replaced by the list, curves is cleared, and the first item's c is recorded as the report
     * name. That item and the current page are then passed to r.c.
     */
    private void clInitMusicTabs(List list) {
        GeneralSpeedFragment fragment = (GeneralSpeedFragment) this.target;
        if (list != null && list.size() > 0) {
            long l = System.currentTimeMillis();
            // Reports cache timing from the start time K to now.
            MaterialCacheEvent.reportCache(fragment.K, l, 21, true);
            fragment.A.clear();
            fragment.A.addAll(list);
            com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent content =
                    (com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent) fragment.A.get(0);
            fragment.curves.clear();
            UploadSettings report = UploadSettings.InstanceHolder.instance;
            // lastReportTime and reportInterval on the shared UploadSettings instance both receive
            // the current time.
            report.lastReportTime = System.currentTimeMillis();
            report.reportInterval = System.currentTimeMillis();
            report.name = ((com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent) fragment.A.get(0)).c;
            fragment.r.c(content, fragment.page);
        }
    }

    private void clAddSubBack(Boolean bl) {
        StickerAnimationPanelFragment fragment = (StickerAnimationPanelFragment) this.target;
        // loadingIndicator.a runs before the new flag is stored in hasNextPage.
        fragment.loadingIndicator.a();
        fragment.hasNextPage = bl;
    }

    /**
     * Marks the animation named by info in the adapter and sets its h flag. It then shows a toast:
     * the content's b text followed by the download_failed string formatted with 0, coloured
     * transparent. Finally it reports the download with false and 2.
     */
    private void clExportFile(CutInfo info) {
        EditTextAnimateFragment fragment = (EditTextAnimateFragment) this.target;
        fragment.animationAdapter.a(info.name);
        fragment.animationAdapter.h = true;
        FragmentActivity activity = fragment.i;
        String name = info.content.b;
        String message = String.format(Locale.ROOT,
                fragment.getResources().getString(com.huawei.hms.videoeditor.ui.R.string.download_failed), 0);
        ToastUtils.makeText(activity, name + SpanUtils.colored(
                fragment.getResources().getColor(com.huawei.hms.videoeditor.ui.R.color.transparent), message));
        ToastUtils.show();
        MaterialDownloadEvent.reportDownload(info.content, false, 2);
    }

    /**
     * Only stores the value in d_3; nothing is redrawn here.
     */
    private void clLoadMoreData(Long l) {
        ((MainRecyclerView) this.target).d_3 = l;
    }

    /**
     * Merges a page of materials into the list. A batch is appended only when at least one element
     * is not already present, and then the whole batch is added. For example, [a,b] plus [b,c]
     * becomes [a,b,b,c]. An empty list passes containsAll and adds nothing.
     */
    private void clTopSelectTime(List list) {
        EditTextFlowerFragment editTextFlowerFragment = (EditTextFlowerFragment) this.target;
        long l = System.currentTimeMillis();
        // Reports cache timing from requestTime to now.
        MaterialCacheEvent.reportCache(editTextFlowerFragment.requestTime, l, 7, true);
        // A page of 0 marks a fresh load. It clears the existing items and sets the adapter selection
        // to -1 before the new batch is merged.
        if (editTextFlowerFragment.page == 0) {
            UploadSettings.InstanceHolder.instance.reportInterval = System.currentTimeMillis();
            editTextFlowerFragment.loadingLayout.setVisibility(8);
            editTextFlowerFragment.loadingIndicator.a();
            editTextFlowerFragment.materials.clear();
            editTextFlowerFragment.materialAdapter.selectedIndex = -1;
        }
        if (!editTextFlowerFragment.materials.containsAll(list)) {
            LogUtils.logDebug("materialsCutContents is not exist.");
            editTextFlowerFragment.materials.addAll(list);
            editTextFlowerFragment.materialAdapter.notifyDataSetChanged();
        } else {
            LogUtils.logDebug("materialsCutContents is exist.");
        }
    }

    /**
     * An empty PagedList is not submitted, so the adapter keeps showing its previous list.
     */
    private void clOpenFile(PagedList pagedList) {
        PickPictureFragment pickPictureFragment = (PickPictureFragment) this.target;
        if (pagedList.size() > 0) {
            pickPictureFragment.adapter.submitList(pagedList);
        }
    }

    /**
     * Acts only when Y is set and the string is non-empty, and only when splitting on "&&" yields
     * exactly two parts. For example, "x&&y" sets L, M and O to "x" and leaves "y" unused. "x&&"
     * is ignored because split drops the trailing empty part and leaves a length of 1.
     */
    private void clIsOpen(String string2) {
        CoverImageFragment coverImageFragment = (CoverImageFragment) this.target;
        if (coverImageFragment.Y && !StringUtils2.isEmpty(string2)) {
            String[] stringArray = string2.split("&&");
            if (stringArray.length == 2) {
                String string4 = stringArray[0];
                coverImageFragment.L = string4;
                coverImageFragment.P = false;
                coverImageFragment.M = string4;
                coverImageFragment.O = string4;
                FragmentActivity activity = coverImageFragment.i;
                // Loads image O into view A with a centre crop and 8 dp rounded corners.
                Glide.with(activity).load(coverImageFragment.O)
                        .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(),
                                new RoundedCorners(DimensionUtils.dp2Px(coverImageFragment.i, 8.0f)))))
                        .into(coverImageFragment.A);
                coverImageFragment.U = false;
                coverImageFragment.T();
                coverImageFragment.P(coverImageFragment.L);
            }
        }
    }

    /**
     * A null or empty list resets both selectedPosition and adapter.f to 0. Otherwise new items
     * are merged with the same containsAll rule as the text flower screen, and the selection
     * resets to 0. The entry chosen from animations (key 0 or 1) then sets duration and, when it
     * matches an item, the selection.
     */
    private void clPull2Refresh(List list) {
        AnimationPanelFragment animationPanelFragment = (AnimationPanelFragment) this.target;
        if (list != null && list.size() > 0) {
            // Page 0 is a fresh load, so the selection is reset before the batch is merged.
            if (animationPanelFragment.page == 0) {
                UploadSettings.InstanceHolder.instance.reportInterval = System.currentTimeMillis();
                animationPanelFragment.selectedPosition = 0;
                animationPanelFragment.animationAdapter.f = 0;
            }
            animationPanelFragment.loadingIndicator.a();
            ArrayList contents = animationPanelFragment.shownContents;
            if (!contents.containsAll(list)) {
                LogUtils.logDebug("materialsCutContents is not exist.");
                contents.addAll(list);
                animationPanelFragment.animationAdapter.b(contents);
                animationPanelFragment.selectedPosition = 0;
                animationPanelFragment.animationAdapter.f = 0;
                int n = animationPanelFragment.selectedTab;
                HashMap map = animationPanelFragment.animations;
                // index of the selected animation entry, -1 when none applies
                int n4 = 1;
                long l;
                if (map.get(0) == null && map.get(1) == null) {
                    // With no entry stored under either key, duration is A - z capped at 500: a
                    // span of 300 gives 300, a span of 800 gives 500.
                    l = animationPanelFragment.A - animationPanelFragment.z;
                    if (l >= 500L) {
                        animationPanelFragment.duration = 500L;
                    } else {
                        animationPanelFragment.duration = l;
                    }
                    n4 = -1;
                } else if (map.get(0) != null && n == 0) {
                    animationPanelFragment.duration = ((AnimationData) map.get(0)).duration;
                    n4 = 0;
                } else if (map.get(1) != null && n == 1) {
                    animationPanelFragment.duration = ((AnimationData) map.get(1)).duration;
                } else {
                    l = animationPanelFragment.A - animationPanelFragment.z;
                    if (l >= 500L) {
                        animationPanelFragment.duration = 500L;
                    } else {
                        animationPanelFragment.duration = l;
                    }
                    n4 = -1;
                }
                // When no entry applies, the method returns before P is called, leaving the
                // selection at 0.
                if (n4 < 0) {
                    return;
                }
                AnimationData data = (AnimationData) map.get(n4);
                if (data == null) {
                    return;
                }
                // The loop does not break. Each item whose c equals the entry's effectId is
                // notified, and the last match ends up as selectedPosition.
                for (int i = 0; i < contents.size(); i++) {
                    String effectId = ((com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent) contents.get(i)).c;
                    if (data.effectId.equals(effectId)) {
                        animationPanelFragment.selectedPosition = i;
                        AnimationItemAdapter adapter = animationPanelFragment.animationAdapter;
                        adapter.f = i;
                        adapter.notifyItemChanged(i);
                    }
                }
                // P receives the final selected index together with the whole animations map.
                animationPanelFragment.P(animationPanelFragment.selectedPosition, map);
                return;
            }
            LogUtils.logDebug("materialsCutContents is exist.");
            return;
        }
        animationPanelFragment.selectedPosition = 0;
        animationPanelFragment.animationAdapter.f = 0;
    }

    /**
     * Only stores the flag in the sound effect fragment's x field.
     */
    private void clLoadMoreData(Boolean bl) {
        SoundEffectItemFragment soundEffectItemFragment = (SoundEffectItemFragment) this.target;
        soundEffectItemFragment.x = bl;
    }
}
