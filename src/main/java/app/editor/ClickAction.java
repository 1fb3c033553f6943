/*
 * Routes clicks from many editor screens through one listener: id picks the action, and obj is
 * cast to the screen type that action expects, so a mismatched pair fails with ClassCastException.
 * Ids 0 to 7 each act on one screen: resetting menus, toggling playback of a recorded file,
 * deleting a selected audio asset, resetting cover state, closing the filter panel, applying or
 * clearing transitions, resetting a menu layout, or toggling video preview. Every other id
 * requests material columns. Editor, timeline and lane state come from the EditorHolder singleton,
 * which is read at the start of each click.
 */
package app.editor;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import app.common.AppUtils;
import app.dispatch.RecorderRefreshTask;
import app.download3.ColumnListCallback;
import app.download3.MaterialsManager;
import app.log.LogUtils;
import app.material.viewmodel.MaterialColumnCallback;
import messaging.ToastUtils;
import app.media3.EffectAnimationTask;
import app.media3.EffectEditAction;
import app.record.PlaybackListener;
import jc.EditorHolder;
import column.ColumnListEvent;
import column.ColumnListRequest;
import util.StringUtils2;

import com.huawei.hms.audioeditor.ui.editor.menu.AudioEditMenuFragment;
import com.huawei.hms.audioeditor.ui.editor.menu.AudioEditMenuModel;
import com.huawei.hms.audioeditor.ui.editor.panel.fragments.AudioRecorderPanelFragment;
import com.huawei.hms.videoeditor.sdk.HVETimeLine;
import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;
import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;
import com.huawei.hms.videoeditor.sdk.effect.HVEEffect;
import com.huawei.hms.videoeditor.sdk.lane.AudioLane;
import com.huawei.hms.videoeditor.sdk.lane.HVELane;
import com.huawei.hms.videoeditor.sdk.lane.Lane;
import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.mediaeditor.VideoClipsActivity;
import com.huawei.hms.videoeditor.ui.mediaeditor.audio.fragment.RecordAudioEffectFragment2;
import com.huawei.hms.videoeditor.ui.mediaeditor.cover.CoverImageFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.filter.FilterPanelFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.fragment.TransitionPanelFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.menu.EditMenuContentLayout;
import com.huawei.hms.videoeditor.ui.mediaeditor.menu.EditorMenu;
import com.huawei.hms.videoeditor.ui.mediaeditor.menu.MenuFragmentCallback;
import com.huawei.hms.videoeditor.ui.mediapick.activity.MediaPreviewActivity;
import com.huawei.hms.videoeditor.ui.mediapick.fragment.MaterialFragment;
import com.huawei.hms.videoeditor.ui.viewmodel.RecordAudioEffectViewModel;
import com.huawei.hms.videoeditor.ui.viewmodel.EditorViewModel;
import com.huawei.hms.videoeditor.ui.viewmodel.MaterialsFolderViewModel;

import menu.listener.LaneCheckRunnable;
import menu.listener.LaneRefreshRunnable;
import recorder.AudioPlayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import util.log.LogUtil;

/**
 * Both fields are final, so an instance always performs the same action on the same target.
 */
public final class ClickAction implements View.OnClickListener {

    public final int id;

    public final Object obj;

    public ClickAction(Object obj, int id) {
        this.id = id;
        this.obj = obj;
    }

    @Override
    public final void onClick(View v) {
        int id1 = this.id;

        // Read once per click; only cases 3 and 5 use it, for the editor, the timeline and the
        // first lane.
        EditorHolder holder = EditorHolder.Holder.INSTANCE;

        switch (id1) {
            case 0: {
                // Returning to the main level also drops the selected asset, so nothing stays
                // selected after this back click.
                AudioEditMenuFragment fragment = (AudioEditMenuFragment) this.obj;
                fragment.editTrackViewModel.setSelectedAssetId("");
                fragment.menuModel.setLevel(AudioEditMenuModel.MenuLevel.FIRST_MAIN);
                fragment.backView.setVisibility(View.GONE);
                return;
            }
            case 1: {
                AudioRecorderPanelFragment fragment = (AudioRecorderPanelFragment) this.obj;
                // Without a recorded output path the click is ignored, since there is nothing to
                // play.
                if (!TextUtils.isEmpty(fragment.wavOutputPath)) {
                    // Toggles isRecording (playing back) in place. The new value drives both calls
                    // and the play-or-stop choice below.
                    fragment.setWaveFullWidth(fragment.isRecording ^= true);
                    fragment.updatePlayIcon(fragment.isRecording);
                    if (fragment.isRecording) {
                        StringUtils2.newBuilder("play audio path--->").append(fragment.wavOutputPath);
                        int level = LogUtil.logLevel;
                        // The waveform is cleared before the player starts, so samples from an
                        // earlier run are gone when playback begins.
                        fragment.waveView.clearSamples();
                        fragment.waveView.fixedMode = false;
                        // The player is created lazily on the first play. reduceNoise is copied
                        // only then, so a later change to isReduceNoise does not reach an existing
                        // player.
                        if (fragment.audioPlayer == null) {
                            fragment.audioPlayer = new AudioPlayer();
                            fragment.audioPlayer.reduceNoise = fragment.isReduceNoise;
                        }
                        AudioPlayer player = fragment.audioPlayer;
                        // Listener and path are set on every play, so a reused player always gets
                        // the current output path and a new PlaybackListener.
                        player.listener = new PlaybackListener(fragment, 1);
                        player.path = fragment.wavOutputPath;
                        // A thread is started only when the player has none, so repeated play
                        // clicks do not start a second thread on the same player.
                        if (player.thread == null) {
                            player.thread = new Thread(player);
                            player.thread.start();
                        }
                    } else {
                        AudioPlayer player = fragment.audioPlayer;
                        if (player != null) {
                            player.pause();
                        }
                        // After pausing, a RecorderRefreshTask runs 100 ms later through the play
                        // button, whether or not a player existed.
                        fragment.playButton.postDelayed(new RecorderRefreshTask(fragment), 100L);
                    }
                }
                return;
            }
            case 2: {
                RecordAudioEffectFragment2 fragment = (RecordAudioEffectFragment2) this.obj;
                // D is cleared before the asset check, so it is null after every click on this
                // button.
                fragment.D = null;
                HVEAsset asset = fragment.E;
                if (asset != null && !TextUtils.isEmpty(asset.l)) {
                    RecordAudioEffectViewModel viewModel = fragment.w;
                    String uuid = fragment.E.l;
                    viewModel.getClass();
                    if (TextUtils.isEmpty(uuid)) {
                        LogUtils.logInfo("audio Uuid is empty");
                    } else {
                        viewModel.editorViewModel.getClass();
                        HVETimeLine line = EditorViewModel.getTimeLine();
                        if (line != null) {
                            // Searches the audio lanes in order, removes the asset from the first
                            // lane that holds the uuid, then stops. deleted stays false when no
                            // lane holds it, or when removeAsset reports failure.
                            List<AudioLane> lanes = line.k();
                            if (!lanes.isEmpty()) {
                                boolean deleted = false;
                                Iterator<AudioLane> iterator = lanes.iterator();
                                while (iterator.hasNext()) {
                                    HVELane lane = iterator.next();
                                    HVEAsset found = lane.j(uuid);
                                    if (found != null) {
                                        deleted = lane.removeAsset(found.e_3);
                                        break;
                                    }
                                }
                                if (!deleted) {
                                    LogUtils.logInfo("deleteAudio fail, please check");
                                }
                                // X() runs whenever audio lanes exist, even when nothing was
                                // removed; with no timeline or no lanes it is skipped.
                                viewModel.editorViewModel.X();
                            }
                        }
                    }
                }
                // These four steps run on every click, whether or not an asset was deleted.
                fragment.v.G.postValue("");
                fragment.P(true);
                fragment.B = true;
                fragment.S();
                return;
            }
            case 3: {
                CoverImageFragment fragment = (CoverImageFragment) this.obj;
                // Runs when U is set or P is clear; afterwards U is false and P is true. For
                // example, U=true and P=true runs once; a repeat click then sees U=false and
                // P=true and does nothing until one of them changes again.
                if (fragment.U || !fragment.P) {
                    fragment.U = false;
                    fragment.P = true;
                    if (holder.getEditor() != null) {
                        // g() runs only when the holder has an editor; T() and the activity call
                        // run either way.
                        holder.getEditor().g();
                    }
                    fragment.T();
                    ((VideoClipsActivity) fragment.i).M(false, 0, 0);
                }
                return;
            }
            case 4: {
                FilterPanelFragment fragment = (FilterPanelFragment) this.obj;
                int key = FilterPanelFragment.X;
                // The back press happens first. editorViewModel.X() then runs only if appliedFilter's first entry is
                // non-null.
                fragment.i.onBackPressed();
                if (fragment.appliedFilter.get(0) != null) {
                    fragment.editorViewModel.X();
                }
                return;
            }
            case 5: {
                TransitionPanelFragment fragment = (TransitionPanelFragment) this.obj;
                MaterialsCutContent content = null;
                // Finds the transition whose b equals the selected effect's l, using the first
                // match. With no selected effect, content stays null. With an empty effect id, the
                // adapter selection goes to position 0 and content also stays null.
                HVEEffect effect = fragment.editorViewModel.getSelectedEffect();
                if (effect != null) {
                    String effectId = effect.l;
                    if (!TextUtils.isEmpty(effectId)) {
                        for (int k = 0; k < fragment.transitions.size(); k++) {
                            if (effectId.equals(((MaterialsCutContent) fragment.transitions.get(k)).b)) {
                                content = (MaterialsCutContent) fragment.transitions.get(k);
                                break;
                            }
                        }
                    } else {
                        fragment.transitionAdapter.selectedPosition = 0;
                    }
                }
                boolean applied;
                // When z is 0 the matched content is not used: every effect on the holder's first
                // lane is removed instead, and this still counts as applied.
                if (fragment.z == 0) {
                    EditorMenu menu = fragment.u;
                    menu.getClass();
                    Lane lane = holder.getFirstLane();
                    if (lane == null) {
                        applied = false;
                    } else {
                        // Removes effects until the lane has none left.
                        while (true) {
                            // h is re-read on each pass, so the loop ends only once executing an
                            // EffectAnimationTask has emptied the list; a null list ends it at
                            // once.
                            CopyOnWriteArrayList effects = lane.h;
                            if (effects == null || effects.size() <= 0) {
                                break;
                            }
                            new EffectAnimationTask(lane, 0).execute();
                        }
                        // The LaneCheckRunnable runs on the main looper 200 ms after all removal
                        // tasks have been executed.
                        new Handler(Looper.getMainLooper()).postDelayed(new LaneCheckRunnable(menu, lane), 200L);
                        applied = true;
                    }
                } else if (content == null) {
                    applied = false;
                } else {
                    // The fragment's duration replaces the content's d_3 only when the duration
                    // bar shows text.
                    if (!TextUtils.isEmpty(fragment.durationBar.getText())) {
                        content.d_3 = fragment.duration;
                    }
                    EditorMenu menu = fragment.u;
                    menu.getClass();
                    HuaweiVideoEditor editor = holder.getEditor();
                    HVETimeLine line = holder.getTimeline();
                    // Without an editor or timeline in the holder, nothing is applied.
                    if (editor == null || line == null) {
                        applied = false;
                    } else {
                        long duration = content.d_3;
                        // Only lane 0 of the timeline receives transitions.
                        Lane lane = line.v(0);
                        if (lane == null) {
                            applied = false;
                        } else {
                            CopyOnWriteArrayList assets = lane.e_3;
                            // Needs at least two assets. Fewer means nothing is applied
                            // and no toast is shown.
                            if (assets == null || assets.size() < 2) {
                                applied = false;
                            } else {
                                // Visits each adjacent pair, so n assets give n-1 junctions; for 4
                                // assets, index runs 0, 1, 2.
                                for (int index = 0; index < assets.size() - 1; index++) {
                                    HVEAsset current = (HVEAsset) assets.get(index);
                                    // Skips a pair only when both clips are shorter than 300 ms.
                                    if (current.b_4 - current.a_6 < 300L) {
                                        HVEAsset next = (HVEAsset) assets.get(index + 1);
                                        // Example: clip lengths of 200 and 250 ms skip this
                                        // junction, but 200 and 1000 ms do not, which gives a half
                                        // of 100 ms below.
                                        if (next.b_4 - next.a_6 < 300L) {
                                            continue;
                                        }
                                    }
                                    List<Long> durations = new ArrayList<>();
                                    HVEAsset first = (HVEAsset) assets.get(index);
                                    durations.add(Long.valueOf(first.b_4 - first.a_6));
                                    HVEAsset second = (HVEAsset) assets.get(index + 1);
                                    durations.add(Long.valueOf(second.b_4 - second.a_6));
                                    // Example: clips of 800 and 1400 ms give a minimum of 800 and
                                    // a half of 400, so a duration of 500 becomes 400. Clips of
                                    // 2000 and 3000 give a half of 1000, which is capped to 500.
                                    // Any other duration, such as 700, is used unchanged, even
                                    // above the half.
                                    long half = Collections.min(durations) / 2L;
                                    // With the default duration, half of the shorter clip is used unless it exceeds 500 ms.
                                    long transitionDuration = duration == 500L ? half > 500L ? 500L : half : duration;
                                    HVEEffect.Descriptor options = new HVEEffect.Descriptor(content.b, content.c, content.e);
                                    // A new Descriptor is built from content for each junction and
                                    // executed together with that junction's index and duration.
                                    new EffectEditAction(lane, options, index, transitionDuration).execute();
                                }
                                // One LaneRefreshRunnable is posted, 200 ms after all junction
                                // actions have been executed.
                                new Handler(Looper.getMainLooper()).postDelayed(new LaneRefreshRunnable(menu, lane), 200L);
                                applied = true;
                            }
                        }
                    }
                }
                // The applied-to-all toast appears only when a branch above set applied.
                if (applied) {
                    Context context = fragment.j;
                    ToastUtils.makeText(context, context.getText(R.string.applied_to_all));
                    ToastUtils.show();
                }
                return;
            }
            case 6: {
                EditMenuContentLayout layout = (EditMenuContentLayout) this.obj;
                // Visibility 0 is View.VISIBLE and 8 is View.GONE, so a and b are shown and c is
                // hidden.
                layout.a.setVisibility(0);
                layout.b.setVisibility(0);
                layout.c.setVisibility(8);
                // f is cleared before adapter i is notified, so the list redraws empty; j is reset
                // afterwards.
                layout.f.clear();
                layout.i.notifyDataSetChanged();
                layout.j = false;
                EditMenuContentLayout.Callback callback = layout.l;
                // Skipped when l is null. Otherwise l must be a MenuFragmentCallback, or the cast throws.
                if (callback != null) {
                    ((MenuFragmentCallback) callback).fragment.p.M("");
                }
                return;
            }
            case 7: {
                MediaPreviewActivity activity = (MediaPreviewActivity) this.obj;
                int state = MediaPreviewActivity.progressInterval;
                activity.playView.setVisibility(View.VISIBLE);
                // The play button is shown first in both cases. playing then picks pauseVideo or playVideo.
                if (activity.playing) {
                    activity.pauseVideo();
                } else {
                    activity.playVideo();
                }
                return;
            }
            // Any id outside 0 to 7, negatives included, lands here.
            default: {
                MaterialFragment fragment = (MaterialFragment) this.obj;
                // The loading text is set before the request is sent, so it shows while the
                // columns load.
                fragment.errorText.setText(R.string.loading);
                MaterialsFolderViewModel viewModel = fragment.folderViewModel;
                viewModel.getClass();
                // The request asks for a single column id with event type 1001.
                ArrayList<String> materialIds = new ArrayList<>();
                materialIds.add("110000000000000011");
                MaterialColumnCallback callback = new MaterialColumnCallback(viewModel);
                int level = LogUtils.level;
                ColumnListEvent request = new ColumnListEvent();
                request.columns = materialIds;
                request.eventType = 1001;
                // Arrays let ColumnListCallback share these counters and this flag by reference
                // with the caller that built them.
                int[] counters = {0, 0};
                // Computed after columns and eventType are set, so any fields that toString reads
                // already hold their final values.
                String requestKey = AppUtils.sha256Hex(request.toString());
                boolean[] flags = {false};
                // Replaces MaterialsManager.columnListRequest with a new request, then passes the
                // sendRequest result to checkPermission.
                MaterialsManager.checkPermission(
                        (MaterialsManager.columnListRequest = new ColumnListRequest(new ColumnListCallback(
                                counters, callback, request, requestKey, flags))).sendRequest(request),
                        callback);
                return;
            }
        }
    }
}
