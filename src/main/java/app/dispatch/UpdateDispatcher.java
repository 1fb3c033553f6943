/*
 * Forwards androidx Observer callbacks to many different screens. The constructor fixes a target
 * object and an integer kind. onChanged switches on kind, casts the target and the incoming value
 * to the types that branch expects, and then writes the value into the target's fields, lists or
 * views. Many branches copy a flag, replace or extend a list and notify its adapter, or update one
 * row's download progress or failure state. The download branches share one guard: a row is
 * touched only when its index is in range and the item there still carries the update's id. The
 * two final fields are the only state the class keeps between calls.
 */
package app.dispatch;

import android.media.AudioFocusRequest;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import analytics.UploadSettings;
import app.common.AppUtils;
import animation.CutInfo;
import app.log.LogUtils;
import util.log.LogUtil;
import material.MaterialCutState;
import span.SpanUtils;
import app.analytics.MaterialDownloadEvent;
import messaging.ToastUtils;
import util.StringUtils2;
import com.huawei.hms.audioeditor.sdk.materials.bean.MaterialsCutContent;
import com.huawei.hms.audioeditor.ui.common.adapter.comment.RViewHolder;
import com.huawei.hms.audioeditor.ui.editor.panel.adapter.VoiceChangeAdapter;
import com.huawei.hms.audioeditor.ui.editor.panel.fragments.AudioMaterialSearchPanelFragment;
import com.huawei.hms.audioeditor.ui.editor.panel.fragments.AudioVoiceChangeFragment;
import com.huawei.hms.audioeditor.ui.editor.panel.fragments.SoundEffectItemFragment;
import com.huawei.hms.audioeditor.ui.editor.trackview.adapter.WaveTrackRecyclerViewAdapter;
import com.huawei.hms.audioeditor.ui.editor.trackview.fragment.EditPreviewFragment;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.BaseFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.VideoClipsActivity;
import com.huawei.hms.videoeditor.ui.mediaeditor.animation.videoanimation.AnimationPanelFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.audio.activity.MusicLibraryListActivity;
import com.huawei.hms.videoeditor.ui.mediaeditor.audio.fragment.MusicLibraryFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.audio.fragment.SoundEffectFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.fragment.GeneralSpeedFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.menu.VideoClipsPlayFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.texts.fragment.EditTextBubblesFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.texts.fragment.EditTextStyleFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.texts.texttemplate.fragment.TextTemplateItemFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.trackview.view.MainRecyclerView;
import com.huawei.hms.videoeditor.ui.mediapick.activity.MediaPickActivity;
import com.huawei.hms.videoeditor.ui.mediapick.fragment.MaterialItemFragment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Shared observer that routes a changed value to the target selected by {@code kind}.
 */
public final class UpdateDispatcher implements Observer {
    /**
     * Selects the branch in onChanged. Values 0 to 15 each pick one screen type, and every other
     * value, negative ones included, falls to the default branch.
     */
    public final int kind;
    /**
     * Cast in each branch to the type that branch expects. A target whose class does not match
     * kind throws ClassCastException on the first onChanged, not here.
     */
    public final Object target;

    /**
     * Nothing is checked at construction. Whether target and kind belong together is only tested
     * by the casts in onChanged.
     */
    public UpdateDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

        /**
         * Runs exactly one branch and returns. value is cast without a check, so its runtime type
         * must match the kind. A null value passes the cast and only fails where a branch
         * dereferences or unboxes it.
         */
        @Override
    public void onChanged(Object value) {
        switch (this.kind) {
            case 0: {
                AudioMaterialSearchPanelFragment owner = (AudioMaterialSearchPanelFragment) this.target;
                Boolean bool = (Boolean) value;
                int i = AudioMaterialSearchPanelFragment.G;
                owner.getClass();
                // hasMore takes the Boolean as delivered, null included.
                owner.hasMore = bool;
                return;
            }
            case 1: {
                AudioVoiceChangeFragment owner2 = (AudioVoiceChangeFragment) this.target;
                List list = (List) value;
                VoiceChangeAdapter adapter = owner2.adapter;
                // The adapter's list is created on first delivery and then cleared and refilled in
                // place, so the adapter keeps the same list object. notifyDataSetChanged then
                // redraws every row.
                if (adapter.d == null) {
                    adapter.d = new ArrayList();
                }
                adapter.d.clear();
                adapter.d.addAll(list);
                owner2.adapter.notifyDataSetChanged();
                return;
            }
            case 2: {
                SoundEffectItemFragment owner3 = (SoundEffectItemFragment) this.target;
                MaterialCutState materialCutState = (MaterialCutState) value;
                int i2 = SoundEffectItemFragment.D;
                owner3.getClass();
                LogUtil.logWarn(StringUtils2.builder("progress:").append(materialCutState.progress).toString());
                int i3 = materialCutState.position;
                // An update is dropped when the position is negative, listIndex is past the end of
                // materials, or the entry at listIndex no longer has this contentId, so a row now holding
                // other content is not touched.
                if (i3 >= 0 && materialCutState.dataPosition < owner3.materials.size() && materialCutState.contentId.equals(((MaterialsCutContent) owner3.materials.get(materialCutState.dataPosition)).e)) {
                    // position is the adapter position used to find the row, while dataPosition
                    // indexes materials. A row that is off screen has no view holder, so its
                    // update is skipped without error.
                    RViewHolder rViewHolder = (RViewHolder) owner3.recyclerView.findViewHolderForAdapterPosition(i3);
                    if (rViewHolder != null) {
                        ProgressBar progressBar = (ProgressBar) rViewHolder.itemView.findViewById(com.huawei.hms.audioeditor.ui.R.id.progress_bar);
                        TextView textView = (TextView) rViewHolder.itemView.findViewById(com.huawei.hms.audioeditor.ui.R.id.progress_value_text);
                        ProgressBar progressBar2 = (ProgressBar) rViewHolder.itemView.findViewById(com.huawei.hms.audioeditor.ui.R.id.progress_bar_cycle);
                        int i4 = materialCutState.progress;
                        // Progress 0 only reveals the bar and the label without setting their
                        // values, and 100 hides both. Any other value, for example 42, hides the
                        // cycle spinner, sets the bar to 42 and the label to "42%". The spinner is
                        // changed only in this middle case.
                        if (i4 == 0) {
                            progressBar.setVisibility(0);
                            textView.setVisibility(0);
                            return;
                        } else if (i4 == 100) {
                            textView.setVisibility(8);
                            progressBar.setVisibility(8);
                            return;
                        } else {
                            progressBar2.setVisibility(8);
                            textView.setVisibility(0);
                            progressBar.setProgress(materialCutState.progress);
                            textView.setText(materialCutState.progress + "%");
                            progressBar.setVisibility(0);
                            return;
                        }
                    }
                    return;
                }
                return;
            }
            case 3: {
                EditPreviewFragment owner4 = (EditPreviewFragment) this.target;
                List list2 = (List) value;
                // With a solo asset id set, the adapter shows just that one asset from the view
                // model's list, not the delivered list. The first asset whose l equals the id
                // wins, and the loop stops there.
                if (!AppUtils.isBlank(owner4.soloAssetId)) {
                    ArrayList assets = owner4.editTrackViewModel.getAssetList();
                    boolean found = false;
                    for (int i5 = 0; i5 < assets.size(); i5++) {
                        if (owner4.soloAssetId.equals(((com.huawei.hms.audioeditor.sdk.asset.HAEAsset) assets.get(i5)).l)) {
                            ArrayList arrayList = new ArrayList();
                            arrayList.add(assets.get(i5));
                            WaveTrackRecyclerViewAdapter waveTrackRecyclerViewAdapter = owner4.waveTrackAdapter;
                            CopyOnWriteArrayList copyOnWriteArrayList = waveTrackRecyclerViewAdapter.e;
                            copyOnWriteArrayList.clear();
                            copyOnWriteArrayList.addAll(arrayList);
                            found = true;
                            break;
                        }
                    }
                    // No matching asset: the track list is left as it is and not redrawn.
                    if (!found) {
                        owner4.editTrackViewModel.refreshTracks();
                        owner4.scrollView.l = list2 != null && !list2.isEmpty();
                        return;
                    }
                } else {
                    // Without a solo id, the delivered list replaces the adapter's contents
                    // wholesale.
                    WaveTrackRecyclerViewAdapter waveTrackRecyclerViewAdapter2 = owner4.waveTrackAdapter;
                    CopyOnWriteArrayList copyOnWriteArrayList2 = waveTrackRecyclerViewAdapter2.e;
                    copyOnWriteArrayList2.clear();
                    copyOnWriteArrayList2.addAll(list2);
                }
                // scrollView.l becomes true only when the delivered list has at least one item, so
                // an empty or null list gives false.
                owner4.waveTrackAdapter.notifyDataSetChanged();
                owner4.editTrackViewModel.refreshTracks();
                owner4.scrollView.l = list2 != null && !list2.isEmpty();
                return;
            }
            case 4: {
                VideoClipsActivity owner5 = (VideoClipsActivity) this.target;
                String str = (String) value;
                int i6 = VideoClipsActivity.X;
                owner5.getClass();
                VideoClipsActivity videoClipsActivity = owner5.u;
                int i7 = R.string.result_illegal;
                // Only the exact string "0" selects result_illegal. Any other string, and also
                // null because TextUtils.equals tolerates nulls, selects identify_failed.
                if (!TextUtils.equals(str, "0")) {
                    i7 = R.string.identify_failed;
                }
                // The toast uses the application context of the activity held in u, not owner5
                // itself.
                ToastUtils.show(videoClipsActivity.getApplicationContext(), videoClipsActivity.getResources().getString(i7));
                ToastUtils.cancel();
                return;
            }
            case 5: {
                AnimationPanelFragment owner6 = (AnimationPanelFragment) this.target;
                Boolean bool2 = (Boolean) value;
                owner6.loadingIndicator.a();
                owner6.listEmpty = bool2;
                return;
            }
            case 6: {
                MusicLibraryListActivity owner7 = (MusicLibraryListActivity) this.target;
                CutInfo cutInfo = (CutInfo) value;
                // The downloading entry keyed by the content name is removed first, whether or not
                // the row check below passes.
                owner7.j.k.remove(cutInfo.name);
                // endOffset indexes k and startOffset is the adapter position. The stored item is
                // replaced with cutInfo.content only when endOffset is in range and the item there
                // still has c equal to name. For example, endOffset 3 with k of size 3 skips the
                // replacement.
                if (!(cutInfo.endOffset < 0 || cutInfo.endOffset >= owner7.k.size() || !cutInfo.name.equals(((com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent) owner7.k.get(cutInfo.endOffset)).c))) {
                    owner7.k.set(cutInfo.endOffset, cutInfo.content);
                    owner7.j.notifyItemChanged(cutInfo.startOffset);
                }
                // The flag reset and the failure toast run even when the row check failed.
                owner7.j.n = false;
                // The message is the content's b text followed directly by the download_failed
                // string, with no separator.
                ToastUtils.show(owner7, cutInfo.content.b + owner7.getString(R.string.download_failed));
                ToastUtils.cancel();
                return;
            }
            case 7: {
                MusicLibraryFragment owner8 = (MusicLibraryFragment) this.target;
                CutInfo cutInfo2 = (CutInfo) value;
                AudioFocusRequest audioFocusRequest = MusicLibraryFragment.C;
                owner8.getClass();
                int i8 = cutInfo2.endOffset;
                // This uses the same index-and-name guard as the other download branches. mode
                // carries the percentage, so mode 55 sets the bar to 55 and the label to "55%".
                if (!(i8 < 0 || i8 >= owner8.s.size() || !cutInfo2.name.equals(((com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent) owner8.s.get(cutInfo2.endOffset)).c))) {
                    com.huawei.hms.audioeditor.ui.common.adapter.comment.RViewHolder rViewHolder2 = (com.huawei.hms.audioeditor.ui.common.adapter.comment.RViewHolder) owner8.m.findViewHolderForAdapterPosition(cutInfo2.startOffset);
                    if (rViewHolder2 != null) {
                        ProgressBar progressBar3 = (ProgressBar) rViewHolder2.itemView.findViewById(R.id.progress_bar);
                        TextView textView2 = (TextView) rViewHolder2.itemView.findViewById(R.id.progress_value_text);
                        progressBar3.setProgress(cutInfo2.mode);
                        textView2.setText(cutInfo2.mode + "%");
                        return;
                    }
                    return;
                }
                return;
            }
            case 8: {
                BaseFragment owner9 = (SoundEffectFragment) this.target;
                Boolean bool3 = (Boolean) value;
                int i9 = SoundEffectFragment.B;
                owner9.getClass();
                // booleanValue unboxes the value, so a null delivery throws NullPointerException
                // here. A true value triggers back navigation on i only while e_3 is false.
                if (bool3.booleanValue() && !owner9.e_3) {
                    owner9.i.onBackPressed();
                    return;
                }
                return;
            }
            case 9: {
                ((GeneralSpeedFragment) this.target).speedChanged = (Boolean) value;
                return;
            }
            case 10: {
                VideoClipsPlayFragment owner10 = (VideoClipsPlayFragment) this.target;
                String str2 = (String) value;
                int i10 = VideoClipsPlayFragment.F;
                owner10.getClass();
                // TextUtils.isEmpty treats null and "" alike, so both clear the text and hide the
                // view. Any other string is shown.
                if (TextUtils.isEmpty(str2)) {
                    owner10.s.setText("");
                    owner10.s.setVisibility(8);
                    return;
                }
                owner10.s.setText(str2);
                owner10.s.setVisibility(0);
                return;
            }
            case 11: {
                EditTextBubblesFragment owner11 = (EditTextBubblesFragment) this.target;
                CutInfo cutInfo3 = (CutInfo) value;
                // As in the music list branch, the downloading entry is removed, and the row is
                // replaced only after the index-and-name check.
                owner11.materialAdapter.downloadingMap.remove(cutInfo3.name);
                int i11 = cutInfo3.endOffset;
                if (!(i11 < 0 || i11 >= owner11.materials.size() || !cutInfo3.name.equals(((com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent) owner11.materials.get(cutInfo3.endOffset)).c))) {
                    owner11.materials.set(cutInfo3.endOffset, cutInfo3.content);
                    owner11.materialAdapter.notifyItemChanged(cutInfo3.startOffset);
                }
                // Two toasts follow a failure: first result_illegal, then the content title joined
                // to a colored download_failed text.
                ToastUtils.show(owner11.i, owner11.getString(R.string.result_illegal));
                ToastUtils.cancel();
                FragmentActivity fragmentActivity = owner11.i;
                String title = cutInfo3.content.b;
                // The failure text is formatted with Locale.ROOT and 0 as its argument, so its
                // digits do not depend on the device locale.
                String failedText = String.format(Locale.ROOT, owner11.getResources().getString(R.string.download_failed), Integer.valueOf(0));
                ToastUtils.show(fragmentActivity, title + SpanUtils.colored(owner11.getResources().getColor(R.color.transparent), failedText));
                ToastUtils.cancel();
                // The download is reported as failed with 2 as the last argument, while the font
                // branch below passes 0.
                MaterialDownloadEvent.reportDownload(cutInfo3.content, false, 2);
                return;
            }
            case 12: {
                EditTextStyleFragment owner12 = (EditTextStyleFragment) this.target;
                CutInfo cutInfo4 = (CutInfo) value;
                // Fonts use the same removal and guarded replacement as bubbles but show a single
                // toast.
                owner12.fontAdapter.downloadingFonts.remove(cutInfo4.name);
                int i12 = cutInfo4.endOffset;
                if (!(i12 < 0 || cutInfo4.endOffset >= owner12.fonts.size() || !cutInfo4.name.equals(owner12.fonts.get(cutInfo4.endOffset).c))) {
                    owner12.fonts.set(cutInfo4.endOffset, cutInfo4.content);
                    owner12.fontAdapter.notifyItemChanged(cutInfo4.startOffset);
                }
                ToastUtils.show(owner12.requireActivity(), owner12.getString(R.string.result_illegal));
                ToastUtils.cancel();
                MaterialDownloadEvent.reportDownload(cutInfo4.content, false, 0);
                return;
            }
            case 13: {
                TextTemplateItemFragment owner13 = (TextTemplateItemFragment) this.target;
                List list3 = (List) value;
                // When page is 0 the list is cleared first, so the incoming items replace it;
                // otherwise they are appended.
                if (owner13.page == 0) {
                    // For a fresh first page, the current time goes into the shared UploadSettings
                    // instance's reportInterval, and the loading views are dismissed before the
                    // list is cleared.
                    UploadSettings.InstanceHolder.instance.reportInterval = System.currentTimeMillis();
                    owner13.loadingView.setVisibility(View.GONE);
                    owner13.loadingIndicator.a();
                    owner13.templates.clear();
                }
                // If every delivered item is already present, nothing is added, which keeps a
                // repeated page from being appended twice. An empty delivery counts as contained,
                // so on page 0 it leaves templates cleared without notifying the adapter.
                if (!owner13.templates.containsAll(list3)) {
                    LogUtils.logDebug("materialsCutContents is not exist.");
                    owner13.templates.addAll(list3);
                    owner13.adapter.notifyDataSetChanged();
                    return;
                }
                LogUtils.logDebug("materialsCutContents is exist.");
                return;
            }
            case 14: {
                MainRecyclerView owner14 = (MainRecyclerView) this.target;
                Double d = (Double) value;
                int i13 = MainRecyclerView.s;
                owner14.getClass();
                // The Double is stored unchanged, null included.
                owner14.f_3 = d;
                return;
            }
            case 15: {
                MediaPickActivity owner15 = (MediaPickActivity) this.target;
                // Each delivery appends; albumItems is never cleared here, so repeated deliveries
                // accumulate.
                owner15.albumItems.addAll((List) value);
                return;
            }
            // Reached for any kind outside 0 to 15, so the target must then be a
            // MaterialItemFragment.
            default: {
                MaterialItemFragment owner16 = (MaterialItemFragment) this.target;
                String str3 = (String) value;
                int i14 = MaterialItemFragment.C;
                owner16.getClass();
                // The message is shown only for non-empty text while the list is empty.
                if (!TextUtils.isEmpty(str3) && owner16.materials.size() == 0) {
                    owner16.loadingView.setVisibility(View.GONE);
                    owner16.loadingIndicator.a();
                    owner16.errorText.setText(str3);
                    owner16.errorView.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            }
        }
    }
}
