/*
 * Routes androidx Observer notifications to many editor fragments and views through one class. The
 * caseId, fixed in the constructor, picks one of twelve branches (cases 0 to 10 plus default).
 * Each branch casts target and the incoming value to the types it expects, so a caseId paired with
 * the wrong target or value type fails with a ClassCastException inside onChanged. Small branches
 * copy the value into a field or hand it to an adapter. Larger ones merge paged material lists,
 * move a timeline playhead or rebuild an animation selection. The UploadSettings instance is
 * looked up on every call, but only cases 4 and 7 write to it.
 */
package app.dispatch;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.Observer;
import androidx.paging.PagedList;

import app.dispatch2.SwitchRunnable;
import app.footprint.FootPrintScrollRunnable;
import app.log.LogUtils;
import messaging.ToastUtils;
import analytics.UploadSettings;
import animation.AnimationData;
import animation.CutInfo;
import app.ui.materials.LoadUrlEvent;
import app.ui.materials.MaterialsRepository;

import com.huawei.hms.audioeditor.ui.editor.panel.fragments.AudioMaterialSearchPanelFragment;
import com.huawei.hms.audioeditor.ui.editor.trackview.view.MLTimelineView;
import com.huawei.hms.videoeditor.sdk.asset.AudioAsset;
import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.BaseFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.VideoClipsActivity;
import com.huawei.hms.videoeditor.ui.mediaeditor.animation.videoanimation.AnimationItemAdapter;
import com.huawei.hms.videoeditor.ui.mediaeditor.audio.fragment.LocalLocalMusicFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.audio.fragment.SoundEffectItemFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.fragment.FootPrintingPanelFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.sticker.fragment.StickerItemFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.texts.fragment.EditTextAnimateFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.texts.fragment.EditTextFlowerFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.texts.texttemplate.fragment.TextTemplateItemFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.trackview.fragment.EditPreviewFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.trackview.view.WaveTrackWithFootPrintsView;
import com.huawei.hms.videoeditor.ui.mediapick.fragment.MaterialItemFragment;
import com.huawei.hms.videoeditor.ui.viewmodel.MaterialsViewModel;
import com.huawei.hms.videoeditor.ui.viewmodel.MaterialsViewModel2;
import com.huawei.hms.videoeditor.ui.viewmodel.MaterialsCutAdapter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Observer that forwards a changed value to one of several targets, chosen by the case id.
 */
public final class ObserverDispatcher implements Observer {

    /**
     * Set once at construction; any value outside 0 to 10 falls through to the default branch.
     */
    public final int caseId;

    /**
     * Held as Object and cast per branch, so its runtime type must match the branch that caseId
     * selects.
     */
    public final Object target;

    @Override
    public final void onChanged(Object obj) {
        // Fetched before the switch on every change, although only cases 4 and 7 use it, to stamp
        // reportInterval with the current time when y or page is 0.
        UploadSettings setting = UploadSettings.InstanceHolder.instance;
        switch (this.caseId) {
            case 0: {
                AudioMaterialSearchPanelFragment fragment = (AudioMaterialSearchPanelFragment) this.target;
                fragment.hasMore = (Boolean) obj;
                return;
            }
            case 1: {
                MLTimelineView view = (MLTimelineView) this.target;
                int value = (Integer) obj;
                // Equal values are ignored, so the relabelling and the posted SwitchRunnable
                // happen only on a real change. Posting defers that runnable to the view's message
                // queue, after the labels are updated.
                if (view.zoomLevel != value) {
                    view.zoomLevel = value;
                    view.updateLabels();
                    view.post(new SwitchRunnable(view, 0));
                }
                return;
            }
            case 2: {
                BaseFragment fragment = (BaseFragment) this.target;
                fragment.h = (Long) obj;
                return;
            }
            case 3: {
                LocalLocalMusicFragment fragment = (LocalLocalMusicFragment) this.target;
                PagedList list = (PagedList) obj;
                // An empty page is not submitted, so the adapter keeps the list it already holds.
                if (list.size() > 0) {
                    fragment.k.submitList(list);
                }
                return;
            }
            case 4: {
                final SoundEffectItemFragment this1 = (SoundEffectItemFragment) this.target;
                List list = (List) obj;
                // With y at 0, the list A is emptied before the new items are merged, so the
                // incoming list replaces earlier content rather than extending it. A playing
                // player is paused first.
                if (this1.y == 0) {
                    setting.reportInterval =
                        System.currentTimeMillis();
                    this1.o.setVisibility(View.GONE);
                    this1.p.a();
                    this1.A.clear();
                    MediaPlayer player = this1.v;
                    // The null check skips pausing when there is no player.
                    if (player != null && player.isPlaying()) {
                        this1.v.pause();
                        this1.Q(this1.B, false);
                    }
                }

                // containsAll is true for an empty list or for one whose items are all already in
                // A, and then nothing is added or notified. Otherwise the whole list is appended,
                // including items already in A.
                if (!this1.A.containsAll(list)) {
                    LogUtils.logDebug("materialsCutContents is not exist.");
                    this1.A.addAll(list);
                    this1.z.notifyDataSetChanged();
                } else {
                    LogUtils.logDebug("materialsCutContents is exist.");
                }
                return;
            }
            case 5: {
                FootPrintingPanelFragment fragment = (FootPrintingPanelFragment) this.target;
                Long time = (Long) obj;
                // G and the track view's current time are updated first, even when the point
                // comparison below finds no change.
                fragment.G = time.longValue();
                WaveTrackWithFootPrintsView trackView = fragment.trackView;
                if (trackView != null) {
                    trackView.setCurrentTime(time);
                }
                if (fragment.trackView != null) {
                    // The point is the track's in-point shifted by how far time has moved past C.
                    // For example, time 3000, C 1000 and in-point 500 give D = 2500.
                    long offset = time - fragment.C;
                    long timePoint = fragment.D = fragment.trackView.getTimeInPoint() + offset;
                    double lastTimePoint = fragment.A;
                    // BigDecimal compares the exact double values, so the rest runs only when the
                    // point differs from the last one stored in A. An unchanged point skips both
                    // scrolling and the footprint checks.
                    if (new BigDecimal(lastTimePoint).compareTo(new BigDecimal((double) timePoint)) != 0) {
                        EditPreviewFragment previewFragment = fragment.editorViewModel.U;
                        // w is true only when the editor's preview fragment exists and its A flag
                        // is set, and auto-scrolling happens only then.
                        fragment.w = previewFragment != null && previewFragment.A;
                        if (fragment.w) {
                            long currentTime = time;
                            if (fragment.trackView.getAsset() != null) {
                                long elapsed = currentTime - fragment.trackView.getAsset().a_6;
                                // Once elapsed time reaches E, the activity's S() is called
                                // instead of scrolling. Otherwise elapsed time is scaled by ruler
                                // width over duration, multiplying before dividing: elapsed 2000,
                                // width 1000 and duration 10000 give scrollX 200.
                                if (elapsed >= fragment.E) {
                                    ((VideoClipsActivity) fragment.i).S();
                                } else {
                                    int scrollX = (int) (elapsed * fragment.rulerView.getTimeLineWidth() / fragment.rulerView.getDuration());
                                    // Posting defers the scroll to the scroll view's message
                                    // queue.
                                    fragment.scrollView.post(new FootPrintScrollRunnable(fragment, scrollX));
                                }
                            }
                        }
                        // A records this point so that a repeat of the same point is skipped next
                        // time. y is cleared so the loop below decides it afresh.
                        fragment.A = fragment.D;
                        fragment.y = false;
                        List<Float> footPrints = ((AudioAsset) fragment.trackView.getAsset()).v;
                        if (footPrints.size() > 0) {
                            // There is no break, so when several footprints lie within range, the
                            // last one becomes z and the checked footprint.
                            for (int index = 0; index < footPrints.size(); index++) {
                                // A footprint counts as hit when it lies within 10 px of the playhead
                                float distance = fragment.trackView.l0 * time.longValue()
                                    - fragment.trackView.l0 * (footPrints.get(index) - fragment.trackView.getTimeInPoint())
                                    - fragment.trackView.getStartX();
                                if (distance < 10.0F && distance > -10.0F) {
                                    fragment.y = true;
                                    fragment.z = footPrints.get(index);
                                    fragment.trackView.setFootPrintChecked(footPrints.get(index));
                                }
                            }
                        }
                        ImageView addIcon;
                        int iconRes;
                        // The text and icon take one state when a footprint sits under the
                        // playhead and the other when none does. In the second case z is reset to
                        // -1 and the checked footprint is cleared.
                        if (fragment.y) {
                            fragment.addText.setText(R.string.edit_item8_0_12);
                            addIcon = fragment.addIcon;
                            iconRes = R.drawable.icon_add_minifu;
                        } else {
                            fragment.z = -1.0F;
                            fragment.trackView.setFootPrintChecked(null);
                            fragment.addText.setText(R.string.edit_item8_0_11);
                            addIcon = fragment.addIcon;
                            iconRes = R.drawable.icon_add_mini;
                        }
                        addIcon.setImageResource(iconRes);
                    }
                } else {
                    // Without a track view only D is kept, set straight to time with no offset.
                    fragment.D = time;
                }
                return;
            }
            case 6: {
                StickerItemFragment this1 = (StickerItemFragment) this.target;

                LoadUrlEvent event = (LoadUrlEvent) obj;

                // A null event is ignored.
                if (event != null) {
                    MaterialsCutContent materialsCutContent =
                        event.content;
                    // With no content, a toast is shown and the adapter's selection goes back to
                    // previousPosition. The previous row is redrawn only when z is not -1; the
                    // current row is always redrawn.
                    if (materialsCutContent == null) {
                        ToastUtils.makeText(this1.j, this1.getString(R.string.result_illegal));
                        ToastUtils.show();
                        this1.p.selectedIndex = event.previousPosition;
                        if (this1.z != -1) {
                            this1.p.notifyItemChanged(event.previousPosition);
                        }
                        this1.p.notifyItemChanged(event.position);
                    } else {
                        Map map = this1.p.downloadingMap;
                        // An id already present keeps its first entry, and the download is still
                        // started below.
                        if (!map.containsKey(materialsCutContent.c)) {
                            map.put(materialsCutContent.c,
                                materialsCutContent);
                        }
                        MaterialsViewModel2 viewModel = this1.v;
                        int lastPos = event.previousPosition;
                        int currentPos = event.position;
                        MaterialsCutContent content = event.content;

                        MaterialsRepository repository =
                            viewModel.f;
                        // With no repository in the view model, the content stays in
                        // downloadingMap but no download starts.
                        if (repository != null && content != null) {
                            repository.startDownload(lastPos, currentPos, content);
                        }
                    }
                }

                return;
            }
            case 7: {
                EditTextAnimateFragment fragment = (EditTextAnimateFragment) this.target;
                List list = (List) obj;
                Integer zero = 0;
                Integer one = 1;
                // A null or empty list skips everything below and only resets the selection to 0
                // at the end.
                if (list != null && list.size() > 0) {
                    if (fragment.page == 0) {
                        setting.reportInterval = System.currentTimeMillis();
                        fragment.selectedPosition = 0;
                        fragment.animationAdapter.f = 0;
                    }
                    fragment.loadingIndicator.a();
                    ArrayList contents = fragment.shownContents;
                    // As in case 4, the list is appended whole unless every item is already shown.
                    // When nothing new arrives, the adapter is not handed the list again.
                    if (!contents.containsAll(list)) {
                        LogUtils.logDebug("materialsCutContents is not exist.");
                        contents.addAll(list);
                        fragment.animationAdapter.b(contents);
                    } else {
                        LogUtils.logDebug("materialsCutContents is exist.");
                    }
                    fragment.selectedPosition = 0;
                    fragment.animationAdapter.f = 0;
                    int selectedType = fragment.selectedTab;
                    HashMap map = fragment.animations;
                    int animationKey = 1;
                    // Key and duration are chosen in this order: key 3 when it is present and tab
                    // 2 is selected; -1 with a default duration when neither key 0 nor key 1
                    // exists; key 0 or 1 when present and its tab matches; otherwise -1 with 500.
                    // For example, with no keys, A = 300 and z = 100 give 200, while an A of 500
                    // or more gives 500.
                    if (map.get(3) != null && selectedType == 2) {
                        fragment.duration = ((AnimationData) map.get(3)).duration;
                        animationKey = 3;
                    } else if (map.get(zero) == null && map.get(one) == null) {
                        long totalDuration = fragment.A;
                        if (totalDuration < 500L) {
                            fragment.duration = totalDuration - fragment.z;
                        } else {
                            fragment.duration = 500L;
                        }
                        animationKey = -1;
                    } else if (map.get(zero) != null && selectedType == 0) {
                        fragment.duration = ((AnimationData) map.get(zero)).duration;
                        animationKey = 0;
                    } else if (map.get(one) != null && selectedType == 1) {
                        fragment.duration = ((AnimationData) map.get(one)).duration;
                    } else {
                        fragment.duration = 500L;
                        animationKey = -1;
                    }
                    // With no matching key, type 2 hides durationLayout. For other types the lookup with -1
                    // returns early unless the map holds a -1 key.
                    if (animationKey < 0 && selectedType == 2) {
                        fragment.durationLayout.setVisibility(View.INVISIBLE);
                        return;
                    }
                    AnimationData data = (AnimationData) map.get(animationKey);
                    if (data == null) {
                        return;
                    }
                    // There is no break, so every row with a matching id is notified and the last
                    // match becomes the selection. If nothing matches, selectedPosition stays 0 when P is called.
                    for (int index = 0; index < contents.size(); index++) {
                        String contentId = ((MaterialsCutContent) contents.get(index)).c;
                        if (data.effectId.equals(contentId)) {
                            fragment.selectedPosition = index;
                            AnimationItemAdapter adapter = fragment.animationAdapter;
                            adapter.f = index;
                            adapter.notifyItemChanged(index);
                        }
                    }
                    fragment.P(fragment.selectedPosition, map);
                    return;
                }
                fragment.selectedPosition = 0;
                fragment.animationAdapter.f = 0;
                return;
            }
            case 8: {
                EditTextFlowerFragment fragment = (EditTextFlowerFragment) this.target;
                CutInfo info = (CutInfo) obj;
                // The none view is reset to the normal background on every change, whether or not
                // the content is placed.
                fragment.noneView.setBackground(fragment.getResources().getDrawable(R.drawable.text_bubble_normal_bg));
                String contentName = info.content.e;
                MaterialsCutAdapter adapter = fragment.materialAdapter;
                String contentId = info.name;
                // The id is removed from downloadingMap before the checks below, so it leaves it even when the
                // content is not placed.
                adapter.downloadingMap.remove(contentId);
                int selectedPosition = info.startOffset;
                int position = info.endOffset;
                // The content replaces an entry only when both offsets are non-negative, endOffset
                // lies inside materials and the entry there still has id info.name; otherwise the
                // list is left unchanged.
                if (selectedPosition >= 0 && position >= 0 && position < fragment.materials.size()
                    && info.name.equals(((MaterialsCutContent) fragment.materials.get(position)).c)) {
                    fragment.materials.set(position, info.content);
                    fragment.materialAdapter.notifyDataSetChanged();
                    // P is called only when this entry is the adapter's selected position.
                    if (selectedPosition == fragment.materialAdapter.selectedIndex) {
                        MaterialsCutContent content = info.content;
                        fragment.P(content.e, content.c, content);
                    }
                }
                return;
            }
            case 9: {
                TextTemplateItemFragment fragment = (TextTemplateItemFragment) this.target;
                fragment.hasNextPage = (Boolean) obj;
                return;
            }
            case 10: {
                EditPreviewFragment fragment = (EditPreviewFragment) this.target;
                fragment.o.setDuration((Long) obj);
                return;
            }
            default: {
                // Every caseId without its own case lands here. obj is ignored and hasNextPage is
                // set to true.
                MaterialItemFragment fragment = (MaterialItemFragment) this.target;
                fragment.adapter.hasNextPage = true;
                return;
            }
        }
    }

    /**
     * Nothing checks caseId against the target's type; a mismatch shows up only as a
     * ClassCastException when onChanged runs.
     */
    public ObserverDispatcher(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }
}
