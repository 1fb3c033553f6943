/*
 * Routes each LiveData value to one editor screen or panel, chosen by bizCode, which is fixed at
 * construction. onChanged casts input to the activity or fragment type of the selected branch and
 * casts value to the payload type that branch expects, so a mismatched pair throws
 * ClassCastException. The branches update download progress rows, toggle view visibility, close
 * panels, show empty states or toasts, and clear a template word. Codes 0 to 12 each have their
 * own branch. Any other code falls to the default branch, which treats input as a
 * MaterialItemFragment.
 */
package app.editor.observer;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.paging.PagedList;

import app.analytics.MaterialCacheEvent;
import animation.CutInfo;
import app.download.MarketUtils;
import app.geometry2.CanvasColor;
import app.log.LogUtils;
import messaging.ToastUtils;
import cache.DebugTrace;
import material.MaterialCutState;
import util.log.LogUtil;

import com.huawei.hms.audioeditor.sdk.materials.bean.MaterialsCutContent;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.common.adapter.comment.RViewHolder;
import com.huawei.hms.audioeditor.ui.editor.clip.AudioClipsActivity;
import com.huawei.hms.audioeditor.ui.editor.panel.fragments.AudioMaterialSearchPanelFragment;
import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;
import com.huawei.hms.videoeditor.sdk.asset.HVEWordAsset;
import com.huawei.hms.videoeditor.ui.mediaeditor.VideoClipsActivity;
import com.huawei.hms.videoeditor.ui.mediaeditor.audio.activity.AudioExtractActivity;
import com.huawei.hms.videoeditor.ui.mediaeditor.audio.fragment.SoundEffectFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.effect.fragment.EffectPanelFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.filter.FilterPanelFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.fragment.CanvasBackgroundFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.fragment.TransitionPanelFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.menu.DefaultPlayControlView;
import com.huawei.hms.videoeditor.ui.mediaeditor.menu.MenuFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.menu.VideoClipsPlayFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.sticker.fragment.StickerItemFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.texts.fragment.EditPanelFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.texts.fragment.EditTextBubblesFragment;
import com.huawei.hms.videoeditor.ui.mediapick.adapter.MaterialItemAdapter;
import com.huawei.hms.videoeditor.ui.mediapick.fragment.MaterialItemFragment;
import com.huawei.hms.videoeditor.ui.viewmodel.EditorViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Routes LiveData updates to the UI component selected by {@code bizCode}.
 */
public final class UiChangeObserver implements Observer {
    /**
     * Selects the branch in onChanged; it is final, so one observer instance always serves the
     * same target.
     */
    public final int bizCode;
    /**
     * The activity or fragment whose views and fields the selected branch changes; its runtime
     * type must match bizCode.
     */
    public final Object input;

    /**
     * input comes before bizCode here, the reverse of the field order.
     */
    public UiChangeObserver(Object input, int bizCode) {
        this.bizCode = bizCode;
        this.input=input;
    }

    @Override
    public final void onChanged(Object value) {
        // LiveData delivers onChanged on the main thread, so every branch can touch views
        // directly.
        switch (this.bizCode) {
            case 11:
                ((EditPanelFragment) this.input).F = (Map) value;
                return;
            case 0:
                AudioClipsActivity activity = (AudioClipsActivity) this.input;
                Boolean grayed = (Boolean) value;
                int audioClipsValue = AudioClipsActivity.F;
                // The static read above and this getClass call change nothing; getClass only
                // throws if the activity is null.
                activity.getClass();
                // true shows the gray back icon and false the normal one.
                activity.backIcon.setImageResource(grayed ? R.drawable.audio_back_icon_gray : R.drawable.audio_back_icon);
                return;
            case 1:
                AudioMaterialSearchPanelFragment fragment = (AudioMaterialSearchPanelFragment) this.input;
                MaterialCutState materialCutState = (MaterialCutState) value;
                int searchPanelValue = AudioMaterialSearchPanelFragment.G;
                fragment.getClass();
                LogUtil.logWarn(MarketUtils.newBuilder("progress:").append(materialCutState.progress).toString());
                int position = materialCutState.position;
                // Drops stale updates: a negative position, an index past the end of materials, or a
                // contentId that no longer matches the item at index. The check uses index, but
                // the row lookup below uses position.
                if (position < 0 || materialCutState.dataPosition >= fragment.materials.size() || !materialCutState.contentId.equals(((MaterialsCutContent) fragment.materials.get(materialCutState.dataPosition)).e)) {
                    return;
                }
                // findViewHolderForAdapterPosition returns null for a row that is not currently
                // laid out, so an off-screen item gets no update.
                RViewHolder rViewHolder = (RViewHolder) fragment.recyclerView.findViewHolderForAdapterPosition(position);
                if (rViewHolder != null) {
                    ProgressBar progressBar = (ProgressBar) rViewHolder.itemView.findViewById(R.id.progress_bar);
                    ProgressBar cycleBar = (ProgressBar) rViewHolder.itemView.findViewById(R.id.progress_bar_cycle);
                    TextView textView = (TextView) rViewHolder.itemView.findViewById(R.id.progress_value_text);
                    int progress = materialCutState.progress;
                    // At 0 the bar and text become VISIBLE (0) and the cycle bar is left as it is;
                    // at 100 both are GONE (8); any other value, such as 42, hides the cycle bar,
                    // sets the bar to 42 and shows "42%".
                    if (progress == 0) {
                        textView.setVisibility(0);
                        progressBar.setVisibility(0);
                        return;
                    } else if (progress == 100) {
                        progressBar.setVisibility(8);
                        textView.setVisibility(8);
                        return;
                    } else {
                        cycleBar.setVisibility(8);
                        progressBar.setProgress(materialCutState.progress);
                        textView.setText(materialCutState.progress + "%");
                        progressBar.setVisibility(0);
                        textView.setVisibility(0);
                        return;
                    }
                }
                return;
            case 2:
                VideoClipsActivity videoClipsActivity = (VideoClipsActivity) this.input;
                Boolean hidden = (Boolean) value;
                int videoClipsValue = VideoClipsActivity.X;
                videoClipsActivity.getClass();
                // startAnimation runs only when the visibility really changes, so repeated values
                // with the same flag do not replay an animation.
                if (hidden.booleanValue()) {
                    if (videoClipsActivity.d_3.getVisibility() == 0) {
                        videoClipsActivity.d_3.startAnimation(videoClipsActivity.F);
                    }
                    videoClipsActivity.d_3.setVisibility(8);
                } else {
                    if (videoClipsActivity.d_3.getVisibility() != 0) {
                        videoClipsActivity.d_3.startAnimation(videoClipsActivity.G);
                    }
                    videoClipsActivity.d_3.setVisibility(0);
                }
                VideoClipsPlayFragment videoClipsPlayFragment = videoClipsActivity.K;
                // The three play-control views use INVISIBLE (4) rather than GONE, so they keep
                // their layout space while hidden.
                boolean showControls = !hidden.booleanValue();
                DefaultPlayControlView defaultPlayControlView = videoClipsPlayFragment.q;
                defaultPlayControlView.getClass();
                defaultPlayControlView.h.setVisibility(showControls ? 0 : 4);
                defaultPlayControlView.i.setVisibility(showControls ? 0 : 4);
                defaultPlayControlView.d_3.setVisibility(showControls ? 0 : 4);
                return;
            case 3:
                AudioExtractActivity audioExtractActivity = (AudioExtractActivity) this.input;
                PagedList pagedList = (PagedList) value;
                int extractValue = AudioExtractActivity.l;
                audioExtractActivity.getClass();
                // Only a non-empty list is submitted; an empty one leaves the current content in
                // place.
                if (pagedList.size() > 0) {
                    audioExtractActivity.f.submitList(pagedList);
                    return;
                }
                return;
            case 4:
                SoundEffectFragment soundEffectFragment = (SoundEffectFragment) this.input;
                com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent materialsCutContent = (com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent) value;
                int soundEffectValue = SoundEffectFragment.B;
                // Goes back first, then posts the follow-up with the received content to the main
                // looper 100 ms later, so it runs after the back press has been handled.
                soundEffectFragment.i.onBackPressed();
                new Handler(Looper.getMainLooper()).postDelayed(new androidx.camera.camera2.interop.a_2(3, soundEffectFragment, materialsCutContent), 100L);
                return;
            case 5:
                EffectPanelFragment effectPanelFragment = (EffectPanelFragment) this.input;
                Boolean timedOut = (Boolean) value;
                int effectPanelValue = EffectPanelFragment.K;
                effectPanelFragment.getClass();
                // Closes the panel only when the value is true and the e_3 flag is false; false
                // values do nothing.
                if (timedOut.booleanValue() && !effectPanelFragment.e_3) {
                    LogUtils.logDebug("timeout, close this page");
                    effectPanelFragment.i.onBackPressed();
                    return;
                }
                return;
            case 6:
                FilterPanelFragment filterPanelFragment = (FilterPanelFragment) this.input;
                CutInfo cutInfo = (CutInfo) value;
                int filterPanelValue = FilterPanelFragment.X;
                filterPanelFragment.getClass();
                DebugTrace.newStringBuilder("progress:").append(cutInfo.mode);
                int logLevel = LogUtils.NONE;
                // startOffset serves as the adapter position and endOffset as the index into filters.
                // The name must still equal that item's c field, or the update is stale and
                // ignored. mode is used as the progress value.
                if (cutInfo.startOffset < 0 || cutInfo.endOffset >= filterPanelFragment.filters.size() || !cutInfo.name.equals(((com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent) filterPanelFragment.filters.get(cutInfo.endOffset)).c)) {
                    return;
                }
                // Uses startOffset as the adapter position; the row is updated only while it is
                // laid out.
                com.huawei.hms.audioeditor.ui.common.adapter.comment.RViewHolder filterHolder = (com.huawei.hms.audioeditor.ui.common.adapter.comment.RViewHolder) filterPanelFragment.filterList.findViewHolderForAdapterPosition(cutInfo.startOffset);
                if (filterHolder != null) {
                    ((ProgressBar) filterHolder.itemView.findViewById(com.huawei.hms.videoeditor.ui.R.id.item_progress)).setProgress(cutInfo.mode);
                    return;
                }
                return;
            case 7:
                CanvasBackgroundFragment canvasBackgroundFragment = (CanvasBackgroundFragment) this.input;
                Boolean shouldClose = (Boolean) value;
                CanvasColor canvasColor = CanvasBackgroundFragment.chosenColor;
                canvasBackgroundFragment.getClass();
                // Same rule as the effect panel: a true value closes the page unless e_3 is set.
                if (shouldClose.booleanValue() && !canvasBackgroundFragment.e_3) {
                    canvasBackgroundFragment.i.onBackPressed();
                    return;
                }
                return;
            case 8:
                TransitionPanelFragment transitionPanelFragment = (TransitionPanelFragment) this.input;
                String emptyHint = (String) value;
                int transitionPanelValue = TransitionPanelFragment.T;
                transitionPanelFragment.getClass();
                // The empty state appears only when the hint is non-empty and no transitions are
                // loaded yet; a hint that arrives after items exist changes no view.
                if (!TextUtils.isEmpty(emptyHint) && transitionPanelFragment.transitions.size() == 0) {
                    transitionPanelFragment.emptyText.setText(emptyHint);
                    transitionPanelFragment.loadingIndicator.a();
                    transitionPanelFragment.emptyLayout.setVisibility(0);
                }
                // The cache report is sent on every value, including an empty hint, using
                // requestTime as start and the current time as end.
                MaterialCacheEvent.reportCache(transitionPanelFragment.requestTime, System.currentTimeMillis(), 16, false);
                return;
            case 9:
                MenuFragment menuFragment = (MenuFragment) this.input;
                Boolean shouldClear = (Boolean) value;
                int menuValue = MenuFragment.v;
                menuFragment.getClass();
                // Clears one word of a normal template word asset. It needs a true value, a
                // timeline, a selected HVEWordAsset of type NORMAL_TEMPLATE, and p's
                // templateWordIndex within the bounds of O. With three entries in O, index 2 is
                // cleared and index 3 does nothing.
                if (shouldClear.booleanValue() && EditorViewModel.getTimeLine() != null) {
                    HVEAsset findSelectedAsset = menuFragment.p.h();
                    if (findSelectedAsset instanceof HVEWordAsset) {
                        HVEWordAsset hVEWordAsset = (HVEWordAsset) findSelectedAsset;
                        if (hVEWordAsset.P == HVEWordAsset.HVEWordAssetType.NORMAL_TEMPLATE && menuFragment.p.templateWordIndex >= 0) {
                            List<String> list = hVEWordAsset.O;
                            // A null O counts as empty, so the bounds check below fails for every
                            // index and nothing is changed.
                            if (list == null) {
                                list = Collections.emptyList();
                            }
                            if (menuFragment.p.templateWordIndex < list.size()) {
                                // The entry is set to an empty string rather than removed, so the
                                // indices of later words stay the same; t and X then run in that
                                // order.
                                hVEWordAsset.T0(menuFragment.p.templateWordIndex, "");
                                menuFragment.p.getClass();
                                EditorViewModel.getEditor().t(EditorViewModel.getTimeLine().c_3);
                                menuFragment.p.X();
                                return;
                            }
                        }
                    }
                }
                return;
            case 10:
                StickerItemFragment stickerItemFragment = (StickerItemFragment) this.input;
                Integer state = (Integer) value;
                int stickerValue = StickerItemFragment.D;
                stickerItemFragment.getClass();
                // State 0 shows the illegal-result empty view only when x is null or empty. State
                // 1 hides s and calls t.a() only when y is 0, then always shows the empty-result
                // toast. Other states are ignored.
                if (state.intValue() == 0) {
                    ArrayList items = stickerItemFragment.x;
                    if (items == null || items.isEmpty()) {
                        stickerItemFragment.s.setVisibility(8);
                        stickerItemFragment.t.a();
                        stickerItemFragment.r.setText(stickerItemFragment.getString(com.huawei.hms.videoeditor.ui.R.string.result_illegal));
                        stickerItemFragment.q.setVisibility(0);
                        return;
                    }
                    return;
                } else if (state.intValue() == 1) {
                    if (stickerItemFragment.y == 0) {
                        stickerItemFragment.s.setVisibility(8);
                        stickerItemFragment.t.a();
                    }
                    ToastUtils.makeText(stickerItemFragment.i, stickerItemFragment.getString(com.huawei.hms.videoeditor.ui.R.string.result_empty));
                    ToastUtils.show();
                    return;
                } else {
                    return;
                }
            case 12:
                EditTextBubblesFragment editTextBubblesFragment = (EditTextBubblesFragment) this.input;
                String toastMessage = (String) value;
                // The cleanup (hide loadingLayout, call loadingIndicator.a()) only happens when page is 0; the toast with
                // the received text is shown every time.
                if (editTextBubblesFragment.page == 0) {
                    editTextBubblesFragment.loadingLayout.setVisibility(8);
                    editTextBubblesFragment.loadingIndicator.a();
                }
                // The toast shows whatever text arrived, even when the page is not 0.
                ToastUtils.makeText(editTextBubblesFragment.i, toastMessage);
                ToastUtils.show();
                return;
            default:
                MaterialItemFragment materialItemFragment = (MaterialItemFragment) this.input;
                CutInfo itemCutInfo = (CutInfo) value;
                int materialItemValue = MaterialItemFragment.C;
                materialItemFragment.getClass();
                DebugTrace.newStringBuilder("progress:").append(itemCutInfo.mode);
                int itemLogLevel = LogUtils.NONE;
                // endOffset serves both as the index into materials and as the adapter position,
                // unlike the filter branch, which takes the position from startOffset.
                int index = itemCutInfo.endOffset;
                // An update is stale, and dropped, if the index is outside 0 to size minus one or
                // the name differs from that item's c; with 5 materials, index 4 is accepted and 5
                // is dropped.
                if (index < 0 || index >= materialItemFragment.materials.size() || !itemCutInfo.name.equals(((com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent) materialItemFragment.materials.get(index)).c)) {
                    return;
                }
                MaterialItemAdapter.ViewHolder viewHolder = (MaterialItemAdapter.ViewHolder) materialItemFragment.listView.findViewHolderForAdapterPosition(index);
                if (viewHolder != null) {
                    ((ProgressBar) viewHolder.itemView.findViewById(com.huawei.hms.videoeditor.ui.R.id.item_progress)).setProgress(itemCutInfo.mode);
                    return;
                }
                return;
        }
    }
}
