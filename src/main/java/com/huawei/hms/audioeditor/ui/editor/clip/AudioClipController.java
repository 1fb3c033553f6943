/*
 * Ties the clip screen's play control view to the audio editor and to the activity-scoped view
 * models. The constructor resets the control view to a stopped state, hands it the timeline view
 * model, subscribes observers to each AudioClipViewModel LiveData and installs a
 * PlayControlListener, which later reads and writes this object's range and playing fields. The
 * editor calls back through c, d, f and g: d reports a play position, c either jumps back to the
 * loop start or rewinds to rangeStart and marks playback stopped, and f replays the loop range.
 * showUndoRedoToast turns an operation label into a localized undo or redo message.
 */
package com.huawei.hms.audioeditor.ui.editor.clip;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.p.TimelineViewModel;
import com.huawei.hms.audioeditor.ui.viewmodel.EditTrackViewModel;

import messaging.ToastUtils;

import app.editor.observer.EditorReadyObserver;
import app.editor.observer.PlayTimeObserver;
import app.editor.observer.PlayPositionObserver;
import observer.PlayingStateObserver;
import observer.ReplayStateObserver;

/**
 * controller
 *
 */
public final class AudioClipController implements HuaweiAudioEditor.c {

    /**
     * Shared with the activity and with anything else that asks the activity's ViewModelProvider
     * for this class.
     */
    public final AudioClipViewModel clipViewModel;
    /**
     * Start of the play range in ms; PlayControlListener.setPlaying pulls it into the current
     * asset's bounds, and c seeks back to it when no loop is on.
     */
    public long rangeStart = 0L;
    /**
     * End of the play range in ms, taken from the matching asset's endTime in setPlaying; seekTo
     * caps its target at it only while it is above 0.
     */
    public long c = 0L;
    public boolean playing = false;
    /**
     * When true, c and f replay loopStart..loopEnd instead of stopping.
     */
    public boolean loopEnabled = false;
    public long loopStart = 0L;
    public long loopEnd = 0L;
    // HuaweiAudioEditor
    public HuaweiAudioEditor editor;
    public DefaultPlayControlView playControlView;
    /**
     * Holds an EditTrackViewModel through its TimelineViewModel type; the play control view gets
     * the same instance.
     */
    public final TimelineViewModel viewModel;
    public final com.huawei.hms.audioeditor.ui.editor.menu.MenuViewModel menuViewModel;
    public AudioClipsActivity activity;

    /**
     * Related instances and characteristics
     *
     * @param activity .
     */

    public AudioClipController(@NonNull AudioClipsActivity activity,
                               @NonNull DefaultPlayControlView defaultPlayControlView) {
        this.activity = activity;
        this.playControlView = defaultPlayControlView;
        // All three view models come from the activity's provider, so they live as long as the
        // activity and are shared with its other users of the same classes.
        viewModel = new ViewModelProvider(activity).get(EditTrackViewModel.class);
        menuViewModel = new ViewModelProvider(activity).get(com.huawei.hms.audioeditor.ui.editor.menu.MenuViewModel.class);
        clipViewModel = new ViewModelProvider(activity).get(AudioClipViewModel.class);
        // Starts stopped with replay off; posting playingState lets observers of the control view
        // see the initial false.
        playControlView.playing = false;
        playControlView.playButton.setSelected(false);
        playControlView.playingState.postValue(playControlView.playing);
        playControlView.replaySelected = false;
        playControlView.replayButton.setSelected(false);
        playControlView.viewModel = viewModel;

        // Each observer receives this controller and is bound to the activity's lifecycle.
        clipViewModel.editorData.observe(activity, new EditorReadyObserver(this));
        clipViewModel.c.observe(activity, new PlayTimeObserver(this));
        clipViewModel.b.observe(activity, new PlayPositionObserver(this));
        clipViewModel.playingData.observe(activity, new PlayingStateObserver(this));
        clipViewModel.replayData.observe(activity, new ReplayStateObserver(this));

        // Forward and rewind steps cast this callback to PlayControlListener to reach the
        // controller, so it must be set before any step button is held with seeking on.
        playControlView.callback = new PlayControlListener(this);
    }


    /**
     * undo & redo
     *
     * @param status status
     * @param isUndo whether undo
     */
    public static void showUndoRedoToast(AudioClipController controller, String status, boolean isUndo) {
        // id indexes each two-element pair below: 0 picks the undo string, 1 the redo string, so a
        // split label with isUndo false shows redo_split.
        int id = 0;
        if (!isUndo) {
            id = 1;
        }
        String toast = "";
        // status must be non-null, since switching on a null String throws NullPointerException; a
        // label with no case leaves toast empty, and that empty toast is still shown.
        switch (status) {
            case "分割":
                toast = new String[]{controller.activity.getResources().getString(R.string.undo_split), controller.activity.getResources().getString(R.string.redo_split)}[id];
                break;
            case "变速":
                toast = new String[]{controller.activity.getResources().getString(R.string.undo_speed), controller.activity.getResources().getString(R.string.redo_speed)}[id];
                break;
            case "变声":
                toast = new String[]{controller.activity.getResources().getString(R.string.undo_change_pitch), controller.activity.getResources().getString(R.string.redo_change_pitch)}[id];
                break;
            case "降噪":
                toast = new String[]{controller.activity.getResources().getString(R.string.undo_noise), controller.activity.getResources().getString(R.string.redo_noise)}[id];
                break;
            case "声场":
                toast = new String[]{controller.activity.getResources().getString(R.string.undo_sound_ground), controller.activity.getResources().getString(R.string.redo_sound_ground)}[id];
                break;
            case "环境":
                toast = new String[]{controller.activity.getResources().getString(R.string.undo_environment), controller.activity.getResources().getString(R.string.redo_environment)}[id];
                break;
            case "音乐":
                toast = new String[]{controller.activity.getResources().getString(R.string.undo_audio), controller.activity.getResources().getString(R.string.redo_audio)}[id];
                break;
            case "裁剪":
                toast = new String[]{controller.activity.getResources().getString(R.string.undo_cut), controller.activity.getResources().getString(R.string.redo_cut)}[id];
                break;
            case "复制":
                toast = new String[]{controller.activity.getResources().getString(R.string.undo_copy), controller.activity.getResources().getString(R.string.redo_copy)}[id];
                break;
            case "删除":
                toast = new String[]{controller.activity.getResources().getString(R.string.undo_delete), controller.activity.getResources().getString(R.string.redo_delete)}[id];
                break;
            case "均衡器":
                toast = new String[]{controller.activity.getResources().getString(R.string.undo_balance), controller.activity.getResources().getString(R.string.redo_balance)}[id];
                break;
            case "空间方位":
                toast = new String[]{controller.activity.getResources().getString(R.string.undo_orientation), controller.activity.getResources().getString(R.string.redo_orientation)}[id];
                break;
            case "拖移":
                toast = new String[]{controller.activity.getResources().getString(R.string.undo_move), controller.activity.getResources().getString(R.string.redo_move)}[id];
                break;
            case "轨道静音":
                toast = new String[]{controller.activity.getResources().getString(R.string.undo_silence), controller.activity.getResources().getString(R.string.redo_silence)}[id];
                break;
            case "修改音量":
                toast = new String[]{controller.activity.getResources().getString(R.string.undo_volume), controller.activity.getResources().getString(R.string.redo_volume)}[id];
                break;
            case "淡入淡出":
                toast = new String[]{controller.activity.getResources().getString(R.string.undo_fade), controller.activity.getResources().getString(R.string.redo_fade)}[id];
                break;
            case "风格":
                toast = new String[]{controller.activity.getResources().getString(R.string.undo_style), controller.activity.getResources().getString(R.string.redo_style)}[id];
                break;
        }
        ToastUtils.makeText(controller.activity, toast)
                .show();
    }

    @Override
    public final void c() {
        // With a loop on, seeks to its start and leaves the playing and replay state untouched.
        if (loopEnabled) {
            editor.g(loopStart);
        } else {
            // Otherwise seeks back to rangeStart, posts -1 as the position, and posts not playing
            // and replay off.
            editor.g(rangeStart);
            clipViewModel.b.postValue(-1L);
            clipViewModel.postPlaying(false);
            clipViewModel.replayData.postValue(false);
        }
    }

    @Override
    public final void d(long j) {
        // Records the position on the editor's e_3 before publishing it on b, so both hold the
        // same value.
        editor.e_3.currentTime = j;
        clipViewModel.b.postValue(j);
    }

    @Override
    public final void f() {
        // Replays the loop with the same d(start, end) call that setPlaying uses to play
        // rangeStart..c.
        if (loopEnabled) {
            editor.d(loopStart, loopEnd);
        }
    }

    @Override
    public final void g() {

    }
}
