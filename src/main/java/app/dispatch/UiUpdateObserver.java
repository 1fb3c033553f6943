/*
 * Routes LiveData-style changes to one of fifteen UI handlers, picked by the type fixed at
 * construction: cases 0 to 13, plus a default for any other number. Each handler casts target and
 * the changed value to the types it needs, then updates that screen's lists, adapters, visibility
 * or the editor timeline. The download-result handlers share one pattern: they drop the item from
 * the adapter's in-progress set, then replace the list entry only if the index is in range and the
 * entry's name still matches. The paged-list handlers clear or hide loading state on page 0.
 */
package app.dispatch;

import android.media.AudioFocusRequest;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.audioeditor.ui.editor.panel.fragments.AudioMaterialSearchPanelFragment;
import com.huawei.hms.audioeditor.ui.editor.trackview.fragment.EditPreviewFragment;
import com.huawei.hms.audioeditor.ui.editor.trackview.view.BaseTrackView;
import com.huawei.hms.audioeditor.ui.editor.trackview.view.TrackViewFrameLayout;
import com.huawei.hms.videoeditor.sdk.HVETimeLine;
import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;
import com.huawei.hms.videoeditor.sdk.lane.HVELane;
import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.audioeditor.ui.common.adapter.comment.RViewHolder;
import com.huawei.hms.videoeditor.ui.mediaeditor.VideoClipsActivity;
import com.huawei.hms.videoeditor.ui.mediaeditor.audio.activity.MusicLibraryListActivity;
import com.huawei.hms.videoeditor.ui.mediaeditor.audio.fragment.MusicLibraryFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.fragment.GeneralSpeedFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.menu.DefaultPlayControlView;
import com.huawei.hms.videoeditor.ui.mediaeditor.menu.VideoClipsPlayFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.sticker.fragment.StickerAnimationPanelFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.texts.fragment.EditTextBubblesFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.texts.fragment.EditTextStyleFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.texts.fragment.TrailerFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.trackview.view.MainRecyclerView;
import com.huawei.hms.videoeditor.ui.mediapick.activity.MediaPickActivity;
import com.huawei.hms.videoeditor.ui.mediapick.fragment.MaterialItemFragment;
import com.huawei.hms.videoeditor.ui.viewmodel.EditorViewModel;

import animation.CutInfo;
import app.analytics.MaterialCacheEvent;
import app.analytics.MaterialDownloadEvent;
import app.command.UndoManager;
import app.log.LogUtils;
import app.media2.DimensionUtils;
import messaging.ToastUtils;
import cache.DebugTrace;
import jc.EditorHolder;
import analytics.PerfStats;
import util.StringUtils2;

import java.util.List;
import java.util.Objects;

/**
 * Shared observer whose {@code type} selects which UI component handles the changed value.
 */
public final class UiUpdateObserver implements Observer {
    /**
     * Picks the branch in onChanged. Values 0 to 13 have their own case, and any other value runs
     * the default MaterialItemFragment handler.
     */
    public final int type;
    /**
     * Must be an instance of the class the chosen branch casts to, or onChanged throws
     * ClassCastException on the first change.
     */
    public final Object target;

    public UiUpdateObserver(Object obj, int i) {
        this.target = obj;
        this.type = i;
    }

    /**
     * Each branch also casts obj without a check, so the value posted to the observed data must
     * match that branch, for example String for cases 0, 1, 2, 4 and 7.
     */
    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                AudioMaterialSearchPanelFragment audioMaterialSearchPanelFragment = (AudioMaterialSearchPanelFragment) this.target;
                String str = (String) obj;
                // Only the first page (page 0) hides the loading layout and may show the empty
                // layout. For any later page this handler changes nothing.
                if (audioMaterialSearchPanelFragment.page == 0) {
                    audioMaterialSearchPanelFragment.loadingLayout.setVisibility(8);
                    audioMaterialSearchPanelFragment.loadingView.a();
                    // The empty layout appears only when no materials were loaded at all.
                    // Otherwise the loaded list is left as shown.
                    if (audioMaterialSearchPanelFragment.materials.isEmpty()) {
                        audioMaterialSearchPanelFragment.emptyLayout.setVisibility(0);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                EditPreviewFragment editPreviewFragment = (EditPreviewFragment) this.target;
                String trackId = (String) obj;
                // Walks only two levels, lane containers and then their direct children. A track
                // view nested deeper would not be found.
                if (editPreviewFragment.laneList != null) {
                    for (int i = 0; i < editPreviewFragment.laneList.getChildCount(); i++) {
                        if (editPreviewFragment.laneList.getChildAt(i) instanceof TrackViewFrameLayout) {
                            TrackViewFrameLayout trackViewFrameLayout = (TrackViewFrameLayout) editPreviewFragment.laneList.getChildAt(i);
                            for (int k = 0; k < trackViewFrameLayout.getChildCount(); k++) {
                                // Stops at the first track view whose trackId equals the posted
                                // id, so any later duplicate id is not redrawn.
                                if (trackViewFrameLayout.getChildAt(k) instanceof BaseTrackView
                                        && trackId.equals(((BaseTrackView) trackViewFrameLayout.getChildAt(k)).trackId)) {
                                    // postInvalidate schedules a redraw and may be called off the
                                    // UI thread.
                                    trackViewFrameLayout.getChildAt(k).postInvalidate();
                                    return;
                                }
                            }
                        }
                    }
                    return;
                }
                return;
            case 2:
                VideoClipsActivity videoClipsActivity = (VideoClipsActivity) this.target;
                String coverInfo = (String) obj;
                int clipsFlag = VideoClipsActivity.X;
                Objects.requireNonNull(videoClipsActivity);
                // An empty cover string means the cover was removed. The timeline switches to
                // NO_COVER, the lane's o() is called, and the activity gets an empty path before
                // refreshing.
                if (StringUtils2.isEmpty(coverInfo)) {
                    HVETimeLine timeline = EditorHolder.Holder.INSTANCE.getTimeline();
                    if (timeline != null) {
                        timeline.l = HVETimeLine.HVECoverType.NO_COVER;
                        HVELane hVELane = timeline.h;
                        if (hVELane != null) {
                            hVELane.o();
                        }
                        videoClipsActivity.k.Q("");
                        videoClipsActivity.l.z();
                        videoClipsActivity.U();
                    }
                    return;
                }
                // Expected format: "<cover path>##<seek time>"
                String[] split = coverInfo.split("##");
                // String.split drops trailing empty parts, so "cover.jpg##" gives one part and
                // "a##b##c" gives three. Both are ignored without any change.
                if (split.length == 2) {
                    try {
                        String coverPath = split[0];
                        String seekTime = split[1];
                        // Parsing comes before any timeline update, so a non-numeric seek time
                        // such as "x" hits the catch and leaves the timeline and activity
                        // untouched.
                        long parseLong = Long.parseLong(seekTime);
                        HVETimeLine timeline = EditorHolder.Holder.INSTANCE.getTimeline();
                        if (timeline != null) {
                            timeline.a(coverPath);
                            timeline.P(parseLong);
                            // For "cover.jpg##1500" the type becomes FROM_VIDEO, and for
                            // "cover.jpg##-1" it becomes FROM_IMAGE. For "-5" the path and seek
                            // time are still set, but the cover type keeps its previous value.
                            if (parseLong >= 0) {
                                timeline.l = HVETimeLine.HVECoverType.FROM_VIDEO;
                            } else if (parseLong == -1) {
                                timeline.l = HVETimeLine.HVECoverType.FROM_IMAGE;
                            }
                        }
                        LogUtils.logDebug("path:" + coverPath);
                        LogUtils.logDebug("seekTime:" + seekTime);
                        videoClipsActivity.k.Q(coverPath);
                        videoClipsActivity.l.z();
                        videoClipsActivity.U();
                        return;
                    } catch (NumberFormatException e) {
                        LogUtils.logInfo(e.getMessage());
                        return;
                    }
                } else {
                    return;
                }
            case 3:
                MusicLibraryListActivity musicLibraryListActivity = (MusicLibraryListActivity) this.target;
                CutInfo cutInfo = (CutInfo) obj;
                // The name is removed from the adapter's k collection before any checks, so it
                // leaves that set even when the result is later discarded.
                musicLibraryListActivity.j.n = true;
                musicLibraryListActivity.j.k.remove(cutInfo.name);
                int listIndex = cutInfo.endOffset;
                // endOffset indexes the backing list k, and the item there must still carry the
                // same name in field c. A result whose slot now holds another item, or whose index
                // is out of range, is dropped.
                if (listIndex >= 0 && listIndex < musicLibraryListActivity.k.size() && cutInfo.name.equals(((MaterialsCutContent) musicLibraryListActivity.k.get(cutInfo.endOffset)).c)) {
                    // selectedIndex of -1 means there is no extra row to refresh. Otherwise that
                    // row is redrawn in addition to the updated one.
                    if (cutInfo.selectedIndex != -1) {
                        musicLibraryListActivity.j.notifyItemChanged(cutInfo.selectedIndex);
                    }
                    musicLibraryListActivity.k.set(cutInfo.endOffset, cutInfo.content);
                    musicLibraryListActivity.j.notifyItemChanged(cutInfo.startOffset);
                    // startOffset is the adapter position. If it equals the adapter's l, K is
                    // called with the new content.
                    if (cutInfo.startOffset == musicLibraryListActivity.j.l) {
                        musicLibraryListActivity.K(cutInfo.startOffset, cutInfo.content);
                        return;
                    }
                    return;
                }
                return;
            case 4:
                MusicLibraryFragment musicLibraryFragment = (MusicLibraryFragment) this.target;
                String message = (String) obj;
                AudioFocusRequest audioFocusRequest = MusicLibraryFragment.C;
                // The toast shows the posted message text, then the fragment's l.a() runs whatever
                // the message was.
                ToastUtils.makeText(musicLibraryFragment.d_3, message);
                ToastUtils.show();
                musicLibraryFragment.l.a();
                return;
            case 5:
                GeneralSpeedFragment generalSpeedFragment = (GeneralSpeedFragment) this.target;
                CutInfo speedCutInfo = (CutInfo) obj;
                // Clears the in-progress mark first, so the row no longer counts as downloading
                // even if the checks below fail.
                generalSpeedFragment.curveAdapter.downloadingContents.remove(speedCutInfo.name);
                int speedPosition = speedCutInfo.startOffset;
                // The range test uses startOffset for the lower bound and endOffset for the upper
                // bound and the name match against curves.
                if (speedPosition >= 0 && speedCutInfo.endOffset < generalSpeedFragment.curves.size() && speedCutInfo.name.equals(((MaterialsCutContent) generalSpeedFragment.curves.get(speedCutInfo.endOffset)).c)) {
                    // Returns null when the row is not currently laid out. In that case only the
                    // toast and report below run.
                    RecyclerView.ViewHolder viewHolder = (RViewHolder) generalSpeedFragment.curveList.findViewHolderForAdapterPosition(speedCutInfo.startOffset);
                    if (viewHolder != null) {
                        ((ProgressBar) viewHolder.itemView.findViewById(R.id.item_progress_curve_speed)).setVisibility(8);
                        ((ImageView) viewHolder.itemView.findViewById(R.id.item_download_view_curve_speed)).setVisibility(0);
                    }
                }
                // The toast and the download report with false and 2 run on every call, whether or
                // not a matching row was found.
                ToastUtils.makeText(generalSpeedFragment.i, generalSpeedFragment.getString(R.string.result_illegal));
                ToastUtils.show();
                MaterialDownloadEvent.reportDownload(speedCutInfo.content, false, 2);
                return;
            case 6:
                VideoClipsPlayFragment videoClipsPlayFragment = (VideoClipsPlayFragment) this.target;
                DefaultPlayControlView.b controlState = (DefaultPlayControlView.b) obj;
                // Passes the play-control state straight through; this observer does nothing else
                // with it.
                videoClipsPlayFragment.q.a(controlState);
                return;
            case 7:
                StickerAnimationPanelFragment stickerAnimationPanelFragment = (StickerAnimationPanelFragment) this.target;
                String hintText = (String) obj;
                int stickerFlag = StickerAnimationPanelFragment.V;
                Objects.requireNonNull(stickerAnimationPanelFragment);
                // The hint is shown only for a non-empty text while shownContents has no items. The cache
                // event is reported in every case.
                if (!TextUtils.isEmpty(hintText) && stickerAnimationPanelFragment.shownContents.size() == 0) {
                    stickerAnimationPanelFragment.errorText.setText(hintText);
                    stickerAnimationPanelFragment.loadingIndicator.a();
                    stickerAnimationPanelFragment.errorLayout.setVisibility(0);
                }
                // The elapsed time runs from the fragment's requestTime to now, and the cache
                // event gets the fixed arguments 18 and false.
                MaterialCacheEvent.reportCache(stickerAnimationPanelFragment.requestTime, System.currentTimeMillis(), 18, false);
                return;
            case 8:
                EditTextBubblesFragment editTextBubblesFragment = (EditTextBubblesFragment) this.target;
                CutInfo bubbleCutInfo = (CutInfo) obj;
                // The "none" option's background is reset to its normal drawable on every result,
                // before the item is checked.
                editTextBubblesFragment.noneView.setBackground(editTextBubblesFragment.getResources().getDrawable(R.drawable.text_bubble_normal_bg));
                String contentPath = bubbleCutInfo.content.e;
                editTextBubblesFragment.materialAdapter.downloadingMap.remove(bubbleCutInfo.name);
                int bubblePosition = bubbleCutInfo.startOffset;
                int bubbleIndex = bubbleCutInfo.endOffset;
                // bubblePosition must be non-negative and bubbleIndex within materials, and the
                // item there must still carry the same name. Otherwise only the background reset
                // and map removal take effect.
                if (bubblePosition >= 0 && bubbleIndex < editTextBubblesFragment.materials.size() && bubbleCutInfo.name.equals(((MaterialsCutContent) editTextBubblesFragment.materials.get(bubbleIndex)).c)) {
                    editTextBubblesFragment.materials.set(bubbleIndex, bubbleCutInfo.content);
                    editTextBubblesFragment.materialAdapter.notifyDataSetChanged();
                    // Applies the bubble only when its adapter position is the selected one,
                    // passing the content's e and c fields plus the content itself to P.
                    if (bubblePosition == editTextBubblesFragment.materialAdapter.selectedIndex) {
                        MaterialsCutContent materialsCutContent = bubbleCutInfo.content;
                        editTextBubblesFragment.P(materialsCutContent.e, materialsCutContent.c, materialsCutContent);
                        Objects.requireNonNull(editTextBubblesFragment.editorViewModel);
                        return;
                    }
                    return;
                }
                return;
            case 9:
                EditTextStyleFragment editTextStyleFragment = (EditTextStyleFragment) this.target;
                CutInfo styleCutInfo = (CutInfo) obj;
                int styleFlag = EditTextStyleFragment.H;
                Objects.requireNonNull(editTextStyleFragment);
                // Appends the content's e field to a fresh builder from DebugTrace; the builder is
                // then discarded.
                DebugTrace.newStringBuilder("success:").append(styleCutInfo.content.e);
                System.currentTimeMillis();
                // The success report is sent before any index check, so it is recorded even when
                // the result is later dropped as stale.
                MaterialDownloadEvent.reportDownload(styleCutInfo.content, true, 0);
                editTextStyleFragment.fontAdapter.downloadingFonts.remove(styleCutInfo.name);
                int stylePosition = styleCutInfo.startOffset;
                // Same stale-result guard as the other download handlers: startOffset must be
                // non-negative, endOffset must be within fonts, and the name must match the font
                // at that index.
                if (stylePosition >= 0 && styleCutInfo.endOffset < editTextStyleFragment.fonts.size() && styleCutInfo.name.equals(editTextStyleFragment.fonts.get(styleCutInfo.endOffset).c)) {
                    // A downloaded font being applied clears the default-font choice and moves the
                    // check mark to the chosen-font indicator.
                    editTextStyleFragment.defaultFontChosen = false;
                    // 4 is INVISIBLE and 0 is VISIBLE, so defaultFontMark keeps its layout space while hidden.
                    editTextStyleFragment.defaultFontMark.setVisibility(4);
                    editTextStyleFragment.chosenFontMark.setVisibility(0);
                    editTextStyleFragment.fonts.set(styleCutInfo.endOffset, styleCutInfo.content);
                    editTextStyleFragment.fontAdapter.notifyDataSetChanged();
                    // Only the selected row applies the font: m.b gets the content's e and c
                    // fields.
                    if (styleCutInfo.startOffset == editTextStyleFragment.fontAdapter.selectedPosition) {
                        editTextStyleFragment.m.b(styleCutInfo.content.e, styleCutInfo.content.c);
                        Objects.requireNonNull(editTextStyleFragment.titleViewModel);
                        return;
                    }
                    return;
                }
                return;
            case 10:
                TrailerFragment trailerFragment = (TrailerFragment) this.target;
                Boolean show = (Boolean) obj;
                // Nothing happens unless isEditing is set.
                if (trailerFragment.isEditing) {
                    if (show.booleanValue()) {
                        // Without a keyboard height the panel takes 42.5% of screen height plus 42
                        // dp. For a 2000 px screen, if dp2Px gives 84 for 42 dp, that is 850 + 84
                        // = 934 px.
                        int height = (int) ((DimensionUtils.getScreenHeight(trailerFragment.i) * 0.425f) + DimensionUtils.dp2Px(trailerFragment.i, 42.0f));
                        int trackOffset = trailerFragment.editorViewModel.keyboardHeight;
                        if (trackOffset > 0) {
                            // A positive keyboard height replaces that formula with 56 dp plus the
                            // keyboard height. For a 600 px keyboard, if 56 dp is 112 px, the
                            // height is 712 px.
                            height = DimensionUtils.dp2Px(trailerFragment.i, 56.0f) + trackOffset;
                        }
                        // -1 is MATCH_PARENT, so the panel spans the full width at the computed
                        // height.
                        trailerFragment.trailerLayout.setLayoutParams(new FrameLayout.LayoutParams(-1, height));
                        Objects.requireNonNull(trailerFragment.editorViewModel);
                        HuaweiVideoEditor editor = EditorViewModel.getEditor();
                        if (editor != null) {
                            UndoManager undoManager = editor.b_4;
                            if (undoManager != null) {
                                // Showing the panel turns on the undo manager's batching flag. The
                                // hide branch below calls endBatch, so the two run as a pair
                                // around one editing session.
                                undoManager.batching = true;
                            }
                        }
                        return;
                    }
                    Objects.requireNonNull(trailerFragment.editorViewModel);
                    HuaweiVideoEditor editor = EditorViewModel.getEditor();
                    if (editor != null) {
                        UndoManager undoManager = editor.b_4;
                        if (undoManager != null) {
                            // endBatch runs before the back press, so the batch is closed before
                            // the activity handles navigation.
                            undoManager.endBatch();
                        }
                    }
                    ComponentActivity componentActivity = trailerFragment.i;
                    if (componentActivity != null) {
                        // The hide path also navigates back, so posting false while editing leaves
                        // the screen.
                        componentActivity.onBackPressed();
                        return;
                    }
                    return;
                }
                return;
            case 11:
                com.huawei.hms.videoeditor.ui.mediaeditor.trackview.fragment.EditPreviewFragment trackPreviewFragment = (com.huawei.hms.videoeditor.ui.mediaeditor.trackview.fragment.EditPreviewFragment) this.target;
                Boolean visible = (Boolean) obj;
                int previewFlag = com.huawei.hms.videoeditor.ui.mediaeditor.trackview.fragment.EditPreviewFragment.S;
                Objects.requireNonNull(trackPreviewFragment);
                // true maps to VISIBLE (0) and false to GONE (8). A null Boolean throws
                // NullPointerException when unboxed.
                int visibility = 0;
                if (!visible.booleanValue()) {
                    visibility = 8;
                }
                trackPreviewFragment.M.setVisibility(visibility);
                return;
            case 12:
                MainRecyclerView mainRecyclerView = (MainRecyclerView) this.target;
                Integer value = (Integer) obj;
                int recyclerFlag = MainRecyclerView.s;
                Objects.requireNonNull(mainRecyclerView);
                // Stores the posted Integer as is; a null value is stored too.
                mainRecyclerView.e = value;
                return;
            case 13:
                MediaPickActivity mediaPickActivity = (MediaPickActivity) this.target;
                List list = (List) obj;
                // New items are appended to allItems, never replacing it, so repeated posts
                // accumulate.
                mediaPickActivity.allItems.addAll(list);
                mediaPickActivity.shownItems.clear();
                // shownItems is rebuilt as a full copy of allItems, so whatever subset it held
                // before is replaced by the complete list.
                mediaPickActivity.shownItems.addAll(mediaPickActivity.allItems);
                mediaPickActivity.listAdapter.notifyDataSetChanged();
                return;
            default:
                MaterialItemFragment materialItemFragment = (MaterialItemFragment) this.target;
                List materials = (List) obj;
                int pageIndex = materialItemFragment.page;
                // Page 0 records the load time, hides the loading view and clears materials, so
                // the first page replaces old content and later pages append.
                if (pageIndex == 0) {
                    PerfStats.InstanceHolder.INSTANCE.lastLoadTime = System.currentTimeMillis();
                    materialItemFragment.loadingView.setVisibility(View.GONE);
                    materialItemFragment.loadingIndicator.a();
                    materialItemFragment.materials.clear();
                }
                // containsAll on an empty list is true, so an empty page adds nothing and skips
                // the refresh. If every item such as [A, B] is already present, the list is also
                // left unchanged.
                if (!materialItemFragment.materials.containsAll(materials)) {
                    materialItemFragment.materials.addAll(materials);
                    materialItemFragment.adapter.notifyDataSetChanged();
                    return;
                }
                return;
        }
    }
}
