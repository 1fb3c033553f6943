/*
 * Routes one LiveData observer callback to one of fourteen handlers, chosen by the type passed to
 * the constructor. Each handler casts target and the emitted value to the types its branch
 * expects. The handlers clear download markers, refresh adapter rows, show toasts or snackbars,
 * drive a download progress dialog, rebuild tab pages and frames, and forward flags. Because type
 * is fixed at construction, a mismatched target or value fails with ClassCastException on the
 * first change. Any type outside 0 to 12 falls to the text template branch.
 */
package app.dispatch;

import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import analytics.UploadSettings;
import app.analytics.MaterialCacheEvent;
import app.analytics.MaterialDownloadEvent;
import app.common.AppUtils;
import cache.DebugTrace;
import material.MaterialCutState;
import app.log.LogUtils;
import app.media2.DimensionUtils;
import messaging.ToastUtils;
import app.network.NetworkMonitor;
import app.span.TextSpan;
import app.ui.materials.DebouncedClickListener;
import app.audioui.SnackbarBuilder;
import app.ui.tab.TabPagerAdapter;
import animation.CutInfo;
import animation.FilterMaterialItem;
import dialog.DownloadingDialog;
import menu.listener.PlayControlVisibilityTask;

import com.welsalia.common.widget.DialogDismissListener;
import com.huawei.hms.audioeditor.sdk.materials.bean.MaterialsCutContent;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.editor.panel.fragments.AudioReduceNoisePanelFragment;
import com.huawei.hms.audioeditor.ui.editor.panel.fragments.SoundEffectItemFragment;
import com.huawei.hms.audioeditor.ui.editor.trackview.view.TrackViewFrameLayout;
import com.huawei.hms.videoeditor.ui.common.adapter.TransitionItemAdapter;
import com.huawei.hms.videoeditor.ui.common.view.tab.TabTop;
import com.huawei.hms.videoeditor.ui.mediaeditor.VideoClipsActivity;
import com.huawei.hms.videoeditor.ui.mediaeditor.audio.fragment.MusicLibraryFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.effect.fragment.EffectPanelFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.filter.FilterPanelFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.fragment.CanvasBackgroundFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.fragment.TransitionPanelFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.materialedit.MaterialEditFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.menu.DefaultPlayControlView;
import com.huawei.hms.videoeditor.ui.mediaeditor.menu.VideoClipsPlayFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.texts.fragment.EditTextBubblesFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.texts.fragment.EditTextStyleFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.texts.texttemplate.fragment.TextTemplateItemFragment;

import java.util.List;

/**
 * Forwards LiveData changes to the panel or screen selected by {@code type}.
 */
public final class PanelDispatchObserver implements Observer {
    /**
     * Selects the branch in onChanged and, being final, stays the same for the observer's
     * lifetime.
     */
    public final int type;
    /**
     * The receiver of each change. Its class depends on type, so it is held as Object and cast
     * inside each branch.
     */
    public final Object target;

    public PanelDispatchObserver(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        switch (type) {
            case 0: {
                AudioReduceNoisePanelFragment fragment = (AudioReduceNoisePanelFragment) target;
                // Unboxing for the comparisons means a null value throws NullPointerException.
                // Values other than 0 and 1 leave the adapter untouched.
                Integer downloadingStatusLiveData = (Integer) value;
                if (downloadingStatusLiveData == 0) {
                    fragment.adapter.a(false);
                }
                if (downloadingStatusLiveData == 1) {
                    fragment.adapter.a(true);
                }
                break;
            }
            case 1: {
                SoundEffectItemFragment fragment = (SoundEffectItemFragment) target;
                MaterialCutState state = (MaterialCutState) value;
                // The content id is dropped from downloadingIds before any match is checked. It
                // stops counting as downloading even when the row below is not replaced.
                fragment.adapter.downloadingIds.remove(state.contentId);
                int index = state.position;
                int cutPosition = state.dataPosition;
                // position is the adapter row to refresh and dataPosition is the index into
                // materials. The entry is replaced only when the id stored at that index equals
                // the state's id, so an entry holding another id is left alone.
                if (index >= 0 && cutPosition < fragment.materials.size()) {
                    if (state.contentId.equals(((MaterialsCutContent) fragment.materials.get(cutPosition)).e)) {
                        MaterialsCutContent newCutContent = state.content;
                        newCutContent.B = 0;
                        fragment.materials.set(cutPosition, newCutContent);
                        fragment.adapter.notifyItemChanged(index);
                    }
                }
                // The snackbar is shown on every call, whether or not a row was replaced. Only its
                // text depends on connectivity: error_2 when offline, error_8 otherwise.
                if (!NetworkMonitor.isConnected()) {
                    SnackbarBuilder.make(fragment.activity, 0,
                            fragment.getString(R.string.text_to_audio_error_2)).show();
                } else {
                    SnackbarBuilder.make(fragment.activity, 0,
                            fragment.getString(R.string.text_to_audio_error_8)).show();
                }
                break;
            }
            case 2: {
                TrackViewFrameLayout layout = (TrackViewFrameLayout) target;
                String downloadListDirty = (String) value;
                // Only a blank string clears layout.longPressed. A non-blank value leaves it as it is.
                if (AppUtils.isBlank(downloadListDirty)) {
                    layout.longPressed = false;
                }
                break;
            }
            case 3: {
                VideoClipsActivity activity = (VideoClipsActivity) target;
                Integer liveDataStatus = (Integer) value;
                // Status 1 opens the progress dialog, 2 updates it and 3 closes it; other values
                // do nothing. The isShowing checks mean a repeated 1 does not reset a visible
                // dialog's progress, and a 2 before any 1 is ignored.
                if (liveDataStatus == 1) {
                    DownloadingDialog dialog = activity.N;
                    if (dialog != null && !dialog.isShowing()) {
                        WindowManager windowManager = activity.getWindowManager();
                        dialog.show();
                        // Stretch the dialog to the full display width
                        Display defaultDisplay = windowManager.getDefaultDisplay();
                        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
                        Point point = new Point();
                        defaultDisplay.getSize(point);
                        // Only the width changes, set to the display width in pixels from getSize,
                        // e.g. 1080 on a 1080-pixel-wide display. The height keeps its existing
                        // value.
                        attributes.width = point.x;
                        dialog.getWindow().setAttributes(attributes);
                        dialog.progressLayout.setVisibility(View.VISIBLE);
                        // Progress starts at 0 and the label reads 0%, so each fresh opening
                        // starts from zero even if an earlier session ended higher.
                        dialog.setCancelable(true);
                        dialog.progressBar.setProgress(0);
                        dialog.progressText.setText(0 + "%");
                    }
                } else if (liveDataStatus == 2) {
                    DownloadingDialog dialog = activity.N;
                    if (dialog != null && dialog.isShowing()) {
                        // Progress comes from the reversePercent field of activity.p, not from the
                        // emitted value, which only signals that an update is due. The same number
                        // feeds the bar and its label, e.g. 42 shows 42%.
                        int progress = activity.p.reversePercent;
                        dialog.progressBar.setProgress(progress);
                        dialog.progressText.setText(progress + "%");
                    }
                } else if (liveDataStatus == 3) {
                    // Dismissal is skipped when the dialog is absent or already hidden, so a stray
                    // 3 has no effect.
                    if (activity.N != null && activity.N.isShowing()) {
                        activity.N.dismiss();
                    }
                }
                break;
            }
            case 4: {
                MusicLibraryFragment fragment = (MusicLibraryFragment) target;
                CutInfo cutInfo = (CutInfo) value;
                fragment.n.k.remove(cutInfo.name);
                int index = cutInfo.endOffset;
                // Bounds are checked against endOffset, but the row refreshed is
                // cutInfo.startOffset, the adapter position. The two can differ.
                if (index >= 0 && index < fragment.s.size()) {
                    if (cutInfo.name.equals(
                            ((com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent)
                                    fragment.s.get(index)).c)) {
                        fragment.s.set(index, cutInfo.content);
                        fragment.n.notifyItemChanged(cutInfo.startOffset);
                    }
                }
                // The toast is shown on every call, even when no row matched. Its text joins
                // cutInfo.content.b directly to the download_failed string with no separator.
                ToastUtils.makeText(fragment.d_3,
                        cutInfo.content.b + fragment.getString(
                                com.huawei.hms.videoeditor.ui.R.string.download_failed));
                ToastUtils.show();
                break;
            }
            case 5: {
                EffectPanelFragment fragment = (EffectPanelFragment) target;
                List<com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent> categoryLiveData =
                        (List<com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent>) value;
                // A null or empty list skips the whole rebuild, so the previous tabs and the
                // loading view stay as they were.
                if (categoryLiveData != null && categoryLiveData.size() > 0) {
                    final long startPanelTogetStockTime = System.currentTimeMillis();
                    // Reports the span from fragment.requestTime to now, with the constant 2 and
                    // true. The bubbles branch makes the same call with 8.
                    MaterialCacheEvent
                            .reportCache(fragment.requestTime, startPanelTogetStockTime, 2, true);

                    // columns and tabs are cleared before refilling, so a repeated emission
                    // replaces the tab set rather than duplicating it.
                    fragment.columns.clear();
                    fragment.columns.addAll(categoryLiveData);
                    fragment.tabs.clear();
                    fragment.errorText.setVisibility(View.INVISIBLE);
                    for (com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent cutContent
                            : categoryLiveData) {
                        // One TextSpan per category in list order, with the same text size for
                        // both states. Tab index i thus matches category i in the pager adapter
                        // built below.
                        fragment.tabs.add(new TextSpan(cutContent.b, true, fragment.tabColor, fragment.tabSelectedColor,
                                fragment.tabTextSize, fragment.tabTextSize));
                        fragment.loadingLayout.setVisibility(View.GONE);
                        fragment.loadingIndicator.a();
                    }

                    // The pager gets a new adapter over the same list used for the tabs, which
                    // keeps pages and tabs aligned by index.
                    fragment.viewPager.setAdapter(new TabPagerAdapter(fragment.getChildFragmentManager(),
                            fragment.getLifecycle(), categoryLiveData));

                    fragment.tabLayout.setTabs(fragment.tabs);
                    // Only the first tab is restyled. A null result from tabOf skips both styling
                    // blocks below.
                    TabTop tab = fragment.tabLayout
                            .tabOf((TextSpan) fragment.tabs.get(0));
                    // Default sizes are a 24dp square icon with 10dp top and bottom margins, a
                    // 20dp-high tab name, and a 28 by 2dp indicator. They take effect only when
                    // the first tab has an icon view.
                    int singleLen = DimensionUtils.dp2Px(fragment.i, 24.0F);
                    ViewGroup.MarginLayoutParams iconParam = new FrameLayout.LayoutParams(singleLen,
                            singleLen);
                    iconParam.setMargins(0, DimensionUtils.dp2Px(fragment.i, 10.0F), 0,
                            DimensionUtils.dp2Px(fragment.i, 10.0F));
                    int tabNameHeight = DimensionUtils.dp2Px(fragment.i, 20.0F);
                    FrameLayout.LayoutParams tabIam = new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, tabNameHeight);
                    RelativeLayout.LayoutParams indiam = new RelativeLayout.LayoutParams(
                            DimensionUtils.dp2Px(fragment.i, 28.0F), DimensionUtils.dp2Px(fragment.i, 2.0F));
                    // When the first tab has an icon, it becomes a cancel icon with a 14dp top
                    // margin. The name is pushed 48dp in, and the indicator 56dp in with a 5dp
                    // bottom margin. Clicks on the icon pass through a debounced listener.
                    if (tab != null && tab.getIvTabIcon() != null) {
                        iconParam.setMargins(0, DimensionUtils.dp2Px(fragment.i, 14.0F), 0,
                                DimensionUtils.dp2Px(fragment.i, 10.0F));
                        tab.getIvTabIcon().setImageResource(
                                com.huawei.hms.videoeditor.ui.R.drawable.icon_cancel_wu);
                        tab.getIvTabIcon().setAlpha(0.9F);
                        tab.getIvTabIcon().setContentDescription(fragment.getResources()
                                .getString(com.huawei.hms.videoeditor.ui.R.string.no));
                        tab.getIvTabIcon().setVisibility(View.VISIBLE);
                        tabIam.setMargins(DimensionUtils.dp2Px(fragment.i, 48.0F),
                                DimensionUtils.dp2Px(fragment.i, 14.0F), 0,
                                DimensionUtils.dp2Px(fragment.i, 14.0F));
                        indiam.setMargins(
                                DimensionUtils.dp2Px(fragment.i, 56.0F),
                                0, 0, DimensionUtils.dp2Px(
                                        fragment.i, 5.0F));
                        tab.getIvTabIcon().setOnClickListener(new DebouncedClickListener(
                                new DialogDismissListener(fragment, 9)));
                    }
                    // The layout params built above are applied only here, after the icon margins
                    // have been adjusted. Without an icon view, none of them is used.
                    if (tab != null && tab.getIvTabIcon() != null) {
                        tab.getIvTabIcon().setLayoutParams(iconParam);
                        tab.getTabNameView().setLayoutParams(tabIam);
                        indiam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        tab.getIndicatorView().setLayoutParams(indiam);
                    }

                    fragment.viewPager.setOffscreenPageLimit(-1);

                    // Selecting the first tab comes last, after both the tab row and the pager
                    // have been given their data.
                    fragment.tabLayout.selectTab((TextSpan) fragment.tabs.get(0));
                }
                break;
            }
            case 6: {
                FilterPanelFragment fragment = (FilterPanelFragment) target;
                List<com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent> categoryLiveData =
                        (List<com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent>) value;
                // When page is 0, filters is cleared first, so the incoming list replaces the old items
                // instead of being appended.
                if (fragment.page == 0) {
                    // Page 0 also stamps the shared reportInterval with the current time and hides
                    // the loading view.
                    UploadSettings.InstanceHolder.instance.reportInterval = System.currentTimeMillis();
                    fragment.loadingLayout.setVisibility(View.GONE);
                    fragment.loadingIndicator.a();
                    fragment.filters.clear();
                }
                // containsAll, which compares items by equals, decides whether to append. An empty
                // list is always contained, so it adds nothing and skips the refresh. A list with
                // even one new item is appended in full, e.g. filters [A,B] plus incoming [B,C]
                // becomes [A,B,B,C].
                if (!fragment.filters.containsAll(categoryLiveData)) {
                    LogUtils.logDebug("materialsCutContents is not exist.");
                    fragment.filters.addAll(categoryLiveData);
                    fragment.filterAdapter.notifyDataSetChanged();
                } else {
                    LogUtils.logDebug("materialsCutContents is exist.");
                }
                fragment.Q(false);

                // Selection is restored only when an applied filter is stored at index 0 of
                // appliedFilter.
                if (fragment.appliedFilter.get(0) != null) {
                    // The loop does not stop at the first match. If several rows match, the last
                    // one sets F.f.
                    for (int i = 0; i < fragment.filters.size(); i++) {
                        if (((FilterMaterialItem) fragment.appliedFilter.get(0)).contentId
                                .equals(((com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent)
                                        fragment.filters.get(i)).c)) {
                            // Adapter rows are offset by the header count, e.g. a match at filters
                            // index 2 with one header selects and refreshes row 3.
                            fragment.filterAdapter.selectedPosition = i + fragment.filterAdapter.headers.size();
                            fragment.filterAdapter.notifyItemChanged(i + fragment.filterAdapter.headers.size());
                            fragment.noneView.setSelected(false);
                            fragment.Q(true);
                            if (fragment.appliedFilter.get(0) != null) {
                                // Strength is scaled by 100 and truncated by the int cast, e.g.
                                // 0.756 gives 75.
                                int progress = (int) (((FilterMaterialItem) fragment.appliedFilter.get(0)).strength * 100.0F);
                                fragment.strengthBar.setProgress(progress);
                            }
                        }
                    }
                    // The list is made visible whenever a filter is applied, even if no row
                    // matched it.
                    fragment.filterList.setVisibility(View.VISIBLE);
                }
                break;
            }
            case 7: {
                CanvasBackgroundFragment fragment = (CanvasBackgroundFragment) target;
                CutInfo cutInfo = (CutInfo) value;
                // Every call clears the downloading marker, shows the result_illegal toast and
                // reports the download with false and 2. No row is refreshed here.
                fragment.materialAdapter.downloadingContents.remove(cutInfo.name);
                ToastUtils.makeText(fragment.j,
                        fragment.getString(com.huawei.hms.videoeditor.ui.R.string.result_illegal));
                ToastUtils.show();
                MaterialDownloadEvent.reportDownload(cutInfo.content, false, 2);
                break;
            }
            case 8: {
                TransitionPanelFragment fragment = (TransitionPanelFragment) target;
                CutInfo cutInfo = (CutInfo) value;
                DebugTrace.newStringBuilder("progress:").append(cutInfo.mode);
                int logLevel = LogUtils.level;
                // startOffset is the adapter position used to find the holder, and endOffset
                // indexes transitions for the id check. Progress from mode is applied only when
                // the id at that index matches.
                int cutPosition = cutInfo.startOffset;
                if (cutPosition >= 0 && cutInfo.endOffset < fragment.transitions.size()) {
                    if (cutInfo.name.equals(
                            ((com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent)
                                    fragment.transitions.get(cutInfo.endOffset)).c)) {
                        // findViewHolderForAdapterPosition returns null for rows not currently
                        // laid out, so off-screen rows are skipped.
                        RecyclerView.ViewHolder holder = (TransitionItemAdapter.ViewHolder) fragment.transitionList
                                .findViewHolderForAdapterPosition(cutPosition);
                        if (holder != null) {
                            ProgressBar pb = holder.itemView
                                    .findViewById(com.huawei.hms.videoeditor.ui.R.id.item_progress);
                            pb.setProgress(cutInfo.mode);
                        }
                    }
                }
                break;
            }
            case 9: {
                MaterialEditFragment fragment = (MaterialEditFragment) target;
                List<com.huawei.hms.videoeditor.ui.mediaeditor.materialedit.MaterialEditData> materialLiveData =
                        (List<com.huawei.hms.videoeditor.ui.mediaeditor.materialedit.MaterialEditData>) value;
                // All frames are removed before the loop, so the layout mirrors the latest list.
                // An empty list leaves it empty, and a null list throws after the clear.
                fragment.frameLayout.removeAllViews();
                for (com.huawei.hms.videoeditor.ui.mediaeditor.materialedit.MaterialEditData item : materialLiveData) {
                    fragment.addFrame(item);
                }
                break;
            }
            case 10: {
                VideoClipsPlayFragment fragment = (VideoClipsPlayFragment) target;
                Boolean playControlViewLiveData = (Boolean) value;
                DefaultPlayControlView playControlView = fragment.q;
                // The update is posted to the view's queue rather than applied now. The task
                // receives the negated flag, so true in the LiveData hands it false.
                playControlView.post(new PlayControlVisibilityTask(playControlView, !playControlViewLiveData));
                break;
            }
            case 11: {
                EditTextBubblesFragment fragment = (EditTextBubblesFragment) target;
                List<com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent> list =
                        (List<com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent>) value;
                // Unlike the effect branch, the cache report runs on every emission, including an
                // empty list.
                final long startPanelTogetStockTime = System.currentTimeMillis();
                MaterialCacheEvent.reportCache(fragment.requestTime, startPanelTogetStockTime,
                        8, true);
                // When page is 0, materials is cleared and materialAdapter.selectedIndex is reset to -1 before the new items are added.
                if (fragment.page == 0) {
                    UploadSettings.InstanceHolder.instance.reportInterval = System.currentTimeMillis();
                    fragment.loadingLayout.setVisibility(View.GONE);
                    fragment.loadingIndicator.a();
                    fragment.materials.clear();
                    fragment.materialAdapter.selectedIndex = -1;
                }
                // The same containsAll rule as the filter branch applies: an empty or fully
                // present list adds nothing and skips notifyDataSetChanged.
                if (!fragment.materials.containsAll(list)) {
                    int logLevel = LogUtils.level;

                    fragment.materials.addAll(list);
                    fragment.materialAdapter.notifyDataSetChanged();
                } else {
                    int logLevel = LogUtils.level;
                }
                break;
            }
            case 12: {
                EditTextStyleFragment fragment = (EditTextStyleFragment) target;
                // A null value is stored as null. No list refresh happens here.
                fragment.hasNextPage = (Boolean) value;
                break;
            }
            default: {
                // Any type not handled above lands here, so the target must be a
                // TextTemplateItemFragment and the value a String message.
                TextTemplateItemFragment fragment = (TextTemplateItemFragment) target;
                String categoryLiveData = (String) value;
                // The loading view is hidden only for page 0. On later pages the message toast
                // still shows.
                if (fragment.page == 0) {
                    fragment.loadingView.setVisibility(View.GONE);
                    fragment.loadingIndicator.a();
                }
                ToastUtils.makeText(fragment.i, categoryLiveData);
                ToastUtils.show();
                break;
            }
        }
    }
}
