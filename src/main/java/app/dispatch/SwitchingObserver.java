/*
 * Routes each value from an observed data holder to one of eighteen screen or view objects, picked
 * by the integer id given at construction. The constructor stores the target object and the id,
 * and onChanged casts both the incoming value and that target to the types the chosen branch
 * expects, then updates the target's fields, views, adapters or the editor timeline. Branches
 * cover download progress rows, error messages, list refreshes, sticker placement, cover and undo
 * history reset, and track redraws. Each instance is bound to one branch for its whole life, since
 * both fields are final.
 */
package app.dispatch;

import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.huawei.hms.audioeditor.ui.editor.panel.fragments.AudioMaterialSearchPanelFragment;
import com.huawei.hms.audioeditor.ui.editor.panel.fragments.SoundEffectItemFragment;
import com.huawei.hms.audioeditor.ui.editor.trackview.fragment.EditPreviewFragment;
import com.huawei.hms.audioeditor.ui.editor.trackview.view.BaseTrackView;
import com.huawei.hms.audioeditor.ui.editor.trackview.view.TrackViewFrameLayout;
import com.huawei.hms.videoeditor.sdk.HVETimeLine;
import com.huawei.hms.videoeditor.sdk.asset.ClipAsset;
import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;
import com.huawei.hms.videoeditor.sdk.effect.HVEEffect;
import com.huawei.hms.videoeditor.sdk.lane.HVEEffectLane;
import com.huawei.hms.videoeditor.sdk.lane.Lane;
import com.huawei.hms.videoeditor.sdk.lane.StickerLane;
import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.audioeditor.ui.common.adapter.comment.RViewHolder;
import com.huawei.hms.videoeditor.ui.mediaeditor.VideoClipsActivity;
import com.huawei.hms.videoeditor.ui.mediaeditor.audio.activity.MusicLibraryListActivity;
import com.huawei.hms.videoeditor.ui.mediaeditor.audio.fragment.MusicLibraryFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.effect.fragment.EffectItemFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.fragment.GeneralSpeedFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.menu.MenuFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.menu.MenuRouter;
import com.huawei.hms.videoeditor.ui.mediaeditor.sticker.fragment.StickerAnimationPanelFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.sticker.fragment.StickerPanelFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.texts.fragment.EditTextBubblesFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.texts.fragment.EditTextStyleFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.texts.texttemplate.fragment.TextTemplatePanelFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.trackview.view.MainRecyclerView;
import com.huawei.hms.videoeditor.ui.mediaeditor.trackview.view.WaveTrackView2;
import com.huawei.hms.videoeditor.ui.mediapick.activity.MediaPickActivity;
import com.huawei.hms.videoeditor.ui.mediapick.fragment.MaterialFragment;
import com.huawei.hms.videoeditor.ui.viewmodel.EditorViewModel;
import com.huawei.hms.videoeditor.ui.viewmodel.MaterialsViewModel2;

import app.analytics.MaterialCacheEvent;
import app.analytics.MaterialDownloadEvent;
import animation.CutInfo;
import jc.EditorHolder;
import app.log.LogUtils;
import app.ui.materials.LoadUrlEvent;
import menu.MenuEvent;
import util.StringUtils2;
import messaging.ToastUtils;
import app.command.UndoManager;
import analytics.UploadSettings;

import java.util.List;
import java.util.Map;

/**
 * Observer that forwards each change to the screen callback selected by id.
 */
public final class SwitchingObserver implements Observer {
    /**
     * Picks the branch in onChanged; ids 0 to 17 each have their own case, and any other id falls
     * to the default case, which treats the target as a MaterialFragment.
     */
    public final int mSwitchingId;
    /**
     * Target object that the chosen branch casts to its own screen or view type, so it must match
     * the id or the cast throws ClassCastException on the first change.
     */
    public final Object mState;

    /**
     * Takes the target first and the id second, the reverse of the field order.
     */
    public SwitchingObserver(final Object mState, final int mSwitchingId) {
        this.mSwitchingId = mSwitchingId;
        this.mState = mState;
    }

    /**
     * Arrow cases never fall through, so exactly one branch runs per change and the default
     * branch's position among the cases has no effect.
     */
    @Override
    public final void onChanged(final Object arg) {
        // The incoming value is also cast per branch: a String, Boolean, Long, CutInfo, MenuEvent,
        // LoadUrlEvent, MaterialsCutContent or a list of them, depending on the id.
        switch (this.mSwitchingId) {
            case 9 -> {
                CutInfo cutInfo = (CutInfo) arg;
                StickerAnimationPanelFragment ctx = (StickerAnimationPanelFragment) mState;
                // Passes the material name to ctx.z.a and sets ctx.z.h before the failure toast,
                // then reports the download as failed with code 2.
                ctx.z.a(cutInfo.name);
                ctx.z.h = true;
                ToastUtils.makeText(ctx.i, ctx.getString(R.string.result_illegal));
                ToastUtils.show();
                MaterialDownloadEvent.reportDownload(cutInfo.content, false, 2);
            }
            case 2 -> {
                String ids = (String) arg;
                EditPreviewFragment ctx = (EditPreviewFragment) mState;
                // Only a blank id string takes effect; any non-blank id leaves every track
                // untouched in this branch.
                boolean isIdNull = StringUtils2.isBlank(ids) && StringUtils2.isBlank(ids);
                if (isIdNull && ctx.laneList != null) {
                    // Walks two levels: each TrackViewFrameLayout child of laneList, then each
                    // BaseTrackView inside it, setting alpha back to fully opaque.
                    for (int i = 0; i < ctx.laneList.getChildCount(); i++) {
                        View itemView;
                        if ((itemView = ctx.laneList.getChildAt(i)) instanceof TrackViewFrameLayout) {
                            TrackViewFrameLayout trackViewFrameLayout = (TrackViewFrameLayout) itemView;
                            for (int j = 0; j < trackViewFrameLayout.getChildCount(); j++) {
                                itemView = trackViewFrameLayout.getChildAt(j);
                                if (itemView instanceof BaseTrackView) {
                                    itemView.setAlpha(1.0f);
                                }
                            }
                        }
                    }
                }
            }
            case 8 -> {
                MenuEvent menuEvent = (MenuEvent) arg;
                MenuFragment ctx = (MenuFragment) mState;
                // ctx.z() runs in every mode except 108 and 109, and it runs before the timeline
                // checks, so it happens even when a later check returns early.
                if (ctx.f != 108 && ctx.f != 109) {
                    ctx.z();
                }
                // With no timeline, none of the mode checks or menu routing below runs.
                if (EditorViewModel.getTimeLine() != null) {
                    // In modes 106, 103 and 105, ctx.e.S() and the MenuRouter call run only when nothing
                    // of that kind is left. One NORMAL effect, one sticker, or one lane
                    // above the main one returns early. Other modes stop after ctx.z().
                    if (ctx.f == 106) {
                        // Any single NORMAL effect on any effect lane is enough to return before
                        // ctx.e.S().
                        for (HVEEffectLane lane : EditorViewModel.getTimeLine().l()) {
                            for (HVEEffect effect : lane.e) {
                                if (HVEEffect.HVEEffectType.NORMAL.equals(effect.g)) {
                                    return;
                                }
                            }
                        }
                        ctx.e.S();
                        MenuRouter.Holder.INSTANCE.onMenuClick(106201);
                    } else if (ctx.f == 103) {
                        for (StickerLane lane : EditorViewModel.getTimeLine().o()) {
                            // Only ClipAsset entries count; sticker lanes holding other asset
                            // kinds do not stop the routing.
                            for (HVEAsset asset : lane.assets) {
                                if (asset instanceof ClipAsset) {
                                    return;
                                }
                            }
                        }
                        ctx.e.S();
                        MenuRouter.Holder.INSTANCE.onMenuClick(103201);
                    } else if (ctx.f == 105) {
                        for (Lane lane : EditorViewModel.getTimeLine().p()) {
                            // Example: lanes with indexes 0 and 0 pass, while a single lane with
                            // index 1 returns before ctx.e.S().
                            if (lane.laneIndex > 0) {
                                return;
                            }
                        }
                        ctx.e.S();
                        MenuRouter.Holder.INSTANCE.onMenuClick(207118);
                    }
                }
            }
            case 17 -> {
                Boolean isAllSelected = (Boolean) arg;
                MediaPickActivity ctx = (MediaPickActivity) mState;
                // allMediaShown is stored first, so it already holds the new value when the
                // adapter is told to redraw.
                ctx.allMediaShown = isAllSelected;
                // The title is chosen before firstTitle is cleared, so the recent-projects text shows
                // only on the first all-selected change.
                ctx.titleView.setText(isAllSelected ? (ctx.firstTitle ? ctx.getString(R.string.select_media_recent_projects) : ctx.allTitle) : ctx.albumTitle);
                if (ctx.firstTitle) ctx.firstTitle = false;
                // Clearing before addAll keeps shownItems a copy of exactly one source list, allItems or
                // albumItems.
                ctx.shownItems.clear();
                ctx.shownItems.addAll(isAllSelected ? ctx.allItems : ctx.albumItems);
                ctx.listAdapter.notifyDataSetChanged();
            }
            case 1 -> {
                Boolean isSelect = (Boolean) arg;
                SoundEffectItemFragment ctx = (SoundEffectItemFragment) mState;
                // The Boolean is stored as is into hasMore, with no null check.
                ctx.hasMore = isSelect;
            }
            case 10 -> {
                MaterialsCutContent content = (MaterialsCutContent) arg;
                StickerPanelFragment ctx = (StickerPanelFragment) mState;
                // Runs even for null content, and chosenSticker takes the null too.
                ctx.editorViewModel.E(ctx.startTime);
                ctx.chosenSticker = content;
                if (content != null) {
                    // When a selected sticker is being replaced, addedSticker first takes the
                    // value from editorViewModel.h(), and putSticker then receives that value
                    // instead of the previously added one.
                    if (!ctx.replacesSelected) {
                        ctx.addedSticker = ctx.q.putSticker(ctx.addedSticker, content, ctx.startTime);
                    } else {
                        ctx.addedSticker = ctx.editorViewModel.h();
                        ctx.addedSticker = ctx.q.putSticker(ctx.addedSticker, content, ctx.startTime);
                    }
                    // editorViewModel.X() runs whether or not putSticker returned a sticker.
                    ctx.editorViewModel.X();
                    // A null result from putSticker reports a failed download with code 2;
                    // otherwise the sticker's l value, track data and its a_6 and b_4 values are
                    // pushed to the view model and a success is reported with code 0.
                    if (ctx.addedSticker == null) {
                        MaterialDownloadEvent.reportDownload(ctx.chosenSticker, false, 2);
                    } else {
                        ctx.editorViewModel.M(ctx.addedSticker.l);
                        ctx.editorViewModel.refreshTrackData();
                        ctx.editorViewModel.p(ctx.addedSticker.a_6, ctx.addedSticker.b_4);
                        MaterialDownloadEvent.reportDownload(ctx.chosenSticker, true, 0);
                    }
                }
            }
            default -> {
                String str = (String) arg;
                MaterialFragment ctx = (MaterialFragment) mState;
                // A null or empty message leaves errorLayout hidden and errorText unchanged.
                if (!TextUtils.isEmpty(str)) {
                    ctx.errorText.setText(str);
                    ctx.errorLayout.setVisibility(View.VISIBLE);
                }
            }
            case 0 -> {
                Boolean notHide = (Boolean) arg;
                AudioMaterialSearchPanelFragment ctx = (AudioMaterialSearchPanelFragment) mState;
                // panelHidden is the inverse of the value and is set before stopPlaying() so that stopPlaying() reads the new
                // state.
                ctx.panelHidden = !notHide;
                ctx.stopPlaying();
            }
            case 3 -> {
                String str = (String) arg;
                VideoClipsActivity ctx = (VideoClipsActivity) mState;
                // An empty path skips every step, so the cover and undo history stay as they were.
                if (!StringUtils2.isEmpty(str)) {
                    EditorHolder editor = EditorHolder.InstanceHolder.instance;
                    if (editor.getTimeline() != null) {
                        // The cover type is set before the path is handed to the timeline, and
                        // P(0L) follows; ctx.k.Q then gets the same path.
                        editor.getTimeline().l = HVETimeLine.HVECoverType.FROM_VIDEO;
                        editor.getTimeline().a(str);
                        editor.getTimeline().P(0L);
                        ctx.k.Q(str);
                        UndoManager undoManager = editor.getEditor().b_4;
                        // Both stacks are emptied before notifyHistoryChanged, so listeners see an
                        // empty history rather than the entries from before the cover change.
                        undoManager.redoStack.clear();
                        undoManager.undoStack.clear();
                        undoManager.notifyHistoryChanged();
                    }
                }
            }
            case 6 -> {
                LoadUrlEvent urlEvent = (LoadUrlEvent) arg;
                EffectItemFragment ctx = (EffectItemFragment) mState;
                // A null event returns at once, with no toast and no selection change.
                if (urlEvent == null) {
                    return;
                }
                if (urlEvent.content == null) {
                    ToastUtils.makeText(ctx.j, ctx.getString(R.string.result_illegal));
                    ToastUtils.show();
                    // On a missing content the adapter's selection reverts to previousPosition;
                    // the previous row is redrawn only when ctx.z is not -1, while the current row
                    // is always redrawn.
                    ctx.p.selectedPosition = urlEvent.previousPosition;
                    if (ctx.z != -1) {
                        ctx.p.notifyItemChanged(urlEvent.previousPosition);
                    }
                    ctx.p.notifyItemChanged(urlEvent.position);
                } else {
                    Map<String, MaterialsCutContent> mapContent = ctx.p.cacheMap;
                    // Content is cached under its c value only on first sight, so a later event
                    // with the same key keeps the earlier entry.
                    if (!mapContent.containsKey(urlEvent.content.c)) {
                        mapContent.put(urlEvent.content.c, urlEvent.content);
                    }
                    MaterialsViewModel2 viewModel = ctx.v;
                    if (urlEvent.content != null) {
                        viewModel.downloadMaterial(urlEvent.previousPosition, urlEvent.position, urlEvent.content);
                    }
                }
            }
            case 12 -> {
                List<MaterialsCutContent> materialsCutContents = (List<MaterialsCutContent>) arg;
                EditTextStyleFragment ctx = (EditTextStyleFragment) mState;
                // The cache load is reported with code 6 and a success flag, timed from
                // requestTime to now.
                MaterialCacheEvent.reportCache(ctx.requestTime, System.currentTimeMillis(), 6, true);
                ctx.loadFailed = false;
                // When page is 0 the list fonts and loadingIndicator are reset before the batch is added.
                if (ctx.page == 0) {
                    UploadSettings.InstanceHolder.instance.lastReportTime = System.currentTimeMillis();
                    ctx.loadingIndicator.a();
                    ctx.fonts.clear();
                }
                // The batch is skipped only when every item is already in fonts; otherwise the
                // whole batch is appended. An empty batch counts as fully contained, so it is
                // skipped and logged as existing.
                if (!ctx.fonts.containsAll(materialsCutContents)) {
                    LogUtils.logDebug("materialsCutContents is not exist.");
                    ctx.fonts.addAll(materialsCutContents);
                    ctx.fontAdapter.notifyDataSetChanged();
                } else {
                    LogUtils.logDebug("materialsCutContents is exist.");
                }
            }
            case 7 -> {
                CutInfo cutInfo = (CutInfo) arg;
                GeneralSpeedFragment ctx = (GeneralSpeedFragment) mState;
                StringUtils2.builder("progress:").append(cutInfo.mode);
                int logLevel = LogUtils.level;
                // startOffset selects the on-screen row while endOffset selects the list entry
                // whose c must equal the name. Example: startOffset 3, endOffset 3, mode 40 with
                // matching names sets row 3's bar to 40.
                if (cutInfo.startOffset >= 0 && cutInfo.endOffset < ctx.curves.size() && cutInfo.name.equals(((MaterialsCutContent) ctx.curves.get(cutInfo.endOffset)).c)) {
                    RViewHolder holder = (RViewHolder) ctx.curveList.findViewHolderForAdapterPosition(cutInfo.startOffset);
                    // A row that is scrolled off screen has no view holder, so its progress update
                    // is dropped.
                    if (holder != null) {
                        ProgressBar progressBar = holder.itemView.findViewById(R.id.item_progress_curve_speed);
                        progressBar.setProgress(cutInfo.mode);
                    }
                }
            }
            case 13 -> {
                String msg = (String) arg;
                TextTemplatePanelFragment ctx = (TextTemplatePanelFragment) mState;
                // The error text replaces the loading view only when nothing has loaded yet; with
                // items already listed the message is ignored.
                if (!TextUtils.isEmpty(msg) && ctx.contentList.size() == 0) {
                    ctx.errorText.setText(msg);
                    ctx.errorText.setVisibility(View.VISIBLE);
                    ctx.loadingView.setVisibility(View.GONE);
                }
                long endTime = System.currentTimeMillis();
                // The cache report runs for every message, empty or not, with code 19 and a
                // failure flag.
                MaterialCacheEvent.reportCache(ctx.requestStartTime, endTime, 19, false);
            }
            case 16 -> {
                Boolean isModify = (Boolean) arg;
                WaveTrackView2 ctx = (WaveTrackView2) mState;
                // The Boolean value is not read; the view redraws on each change unless w0 is set.
                if (!ctx.w0) {
                    ctx.invalidate();
                }
            }
            case 15 -> {
                Long l = (Long) arg;
                MainRecyclerView ctx = (MainRecyclerView) mState;
                // The Long is stored as is into d_3, with no null check.
                ctx.d_3 = l;
            }
            case 5 -> {
                String str = (String) arg;
                MusicLibraryFragment ctx = (MusicLibraryFragment) mState;
                // As with the text templates, the message is shown only while list s is empty;
                // ctx.l.a() runs first, then the text is set and ctx.j is made visible.
                if (!TextUtils.isEmpty(str) && ctx.s.size() == 0) {
                    ctx.l.a();
                    ctx.k.setText(str);
                    ctx.j.setVisibility(View.VISIBLE);
                }
            }
            case 11 -> {
                CutInfo cutInfo = (CutInfo) arg;
                EditTextBubblesFragment ctx = (EditTextBubblesFragment) mState;
                StringUtils2.builder("progress:").append(cutInfo.mode);
                int logLevel = LogUtils.level;
                // Same matching as the speed-curve branch, against materials and materialList with
                // the item_progress bar.
                if (cutInfo.startOffset >= 0 && cutInfo.endOffset < ctx.materials.size() && cutInfo.name.equals(((MaterialsCutContent) ctx.materials.get(cutInfo.endOffset)).c)) {
                    RViewHolder holder = (RViewHolder) ctx.materialList.findViewHolderForAdapterPosition(cutInfo.startOffset);
                    if (holder != null) {
                        ProgressBar progressBar = holder.itemView.findViewById(R.id.item_progress);
                        progressBar.setProgress(cutInfo.mode);
                    }
                }
            }
            case 14 -> {
                String ids = (String) arg;
                com.huawei.hms.videoeditor.ui.mediaeditor.trackview.fragment.EditPreviewFragment ctx = (com.huawei.hms.videoeditor.ui.mediaeditor.trackview.fragment.EditPreviewFragment) mState;
                // Only the first child of p is searched; a match there is redrawn and the method
                // returns without searching q.
                if (ctx.p != null && ctx.p.getChildCount() > 0 && ctx.p.getChildAt(0) instanceof com.huawei.hms.videoeditor.ui.mediaeditor.trackview.view.TrackViewFrameLayout) {
                    com.huawei.hms.videoeditor.ui.mediaeditor.trackview.view.TrackViewFrameLayout trackViewFrameLayout = (com.huawei.hms.videoeditor.ui.mediaeditor.trackview.view.TrackViewFrameLayout) ctx.p.getChildAt(0);
                    for (int i = 0; i < trackViewFrameLayout.getChildCount(); i++) {
                        if (trackViewFrameLayout.getChildAt(i) instanceof com.huawei.hms.videoeditor.ui.mediaeditor.trackview.view.BaseTrackView && ids.equals(((com.huawei.hms.videoeditor.ui.mediaeditor.trackview.view.BaseTrackView) trackViewFrameLayout.getChildAt(i)).getViewUUID())) {
                            // postInvalidate queues the redraw on the UI thread, so it can be
                            // called from any thread.
                            trackViewFrameLayout.getChildAt(i).postInvalidate();
                            return;
                        }
                    }
                }
                if (ctx.q != null) {
                    // Otherwise every TrackViewFrameLayout under q is searched, and the search
                    // stops at the first BaseTrackView whose UUID equals the id.
                    for (int i = 0; i < ctx.q.getChildCount(); i++) {
                        if (ctx.q.getChildAt(i) instanceof com.huawei.hms.videoeditor.ui.mediaeditor.trackview.view.TrackViewFrameLayout) {
                            com.huawei.hms.videoeditor.ui.mediaeditor.trackview.view.TrackViewFrameLayout trackViewFrameLayout = (com.huawei.hms.videoeditor.ui.mediaeditor.trackview.view.TrackViewFrameLayout) ctx.q.getChildAt(i);
                            for (int j = 0; j < trackViewFrameLayout.getChildCount(); j++) {
                                if (trackViewFrameLayout.getChildAt(j) instanceof com.huawei.hms.videoeditor.ui.mediaeditor.trackview.view.BaseTrackView && ids.equals(((com.huawei.hms.videoeditor.ui.mediaeditor.trackview.view.BaseTrackView) trackViewFrameLayout.getChildAt(j)).getViewUUID())) {
                                    trackViewFrameLayout.getChildAt(j).postInvalidate();
                                    return;
                                }
                            }
                        }
                    }
                }
            }
            case 4 -> {
                CutInfo cutInfo = (CutInfo) arg;
                MusicLibraryListActivity ctx = (MusicLibraryListActivity) mState;
                // Unlike the other progress branches, the bounds check here is on endOffset at
                // both ends, while the row still comes from startOffset.
                if (cutInfo.endOffset >= 0 && cutInfo.endOffset < ctx.k.size() && cutInfo.name.equals(((MaterialsCutContent) ctx.k.get(cutInfo.endOffset)).c)) {
                    RViewHolder holder = (RViewHolder) ctx.g.findViewHolderForAdapterPosition(cutInfo.startOffset);
                    if (holder != null) {
                        ProgressBar progressBar = holder.itemView.findViewById(R.id.progress_bar);
                        TextView progressValue = holder.itemView.findViewById(R.id.progress_value_text);
                        progressBar.setProgress(cutInfo.mode);
                        // The label shows the same number as the bar with a percent sign, so mode
                        // 75 gives "75%".
                        progressValue.setText(cutInfo.mode + "%");
                    }
                }
            }
        }
    }
}
