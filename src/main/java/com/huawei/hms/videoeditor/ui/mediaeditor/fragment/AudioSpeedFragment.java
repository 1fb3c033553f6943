/*
 * Sets an audio clip's playback speed with a bar. initData puts the bar at the clip's speed times
 * ten, or at 10 when no clip is found. When the finger lifts, the bar's touch listener turns the
 * progress back into a speed and asks the clip's lane to apply it, refreshing the tracks only when
 * the lane reports success. audioAsset picks the clip at both moments, so a clip found by play
 * position can differ between opening and release if the play position moves.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.fragment;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.huawei.hms.videoeditor.sdk.HVETimeLine;
import com.huawei.hms.videoeditor.sdk.asset.AudioAsset;
import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;
import com.huawei.hms.videoeditor.sdk.lane.AudioLane;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.BaseFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.VideoClipsActivity;
import com.huawei.hms.videoeditor.ui.mediaeditor.preview.view.MySeekBar;
import com.huawei.hms.videoeditor.ui.viewmodel.EditorViewModel;
import com.welsalia.common.module.base.ClickHandler;

import jc.EditorHolder;

/**
 * The audio speed panel: the bar (in tenths, 0 giving 0.5) sets the speed of the selected audio
 * clip, else the one at the play position, through its lane's undo entry when the finger lifts.
 */
public class AudioSpeedFragment extends BaseFragment {

    public EditorViewModel viewModel;

    public MySeekBar speedBar;

    public View closeView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_audio_speed;
    }

    @Override
    public int getMenuId() {
        return 0;
    }

    @Override
    public void bindViews(View view) {
        speedBar = view.findViewById(R.id.audio_speed_bar);
        closeView = view.findViewById(R.id.audio_speed_close);
    }

    @Override
    public void initData() {
        // Needs the host to be a VideoClipsActivity; the activity-scoped provider gives the same
        // EditorViewModel on every call for that activity.
        viewModel = new ViewModelProvider(i, ((VideoClipsActivity) i).viewModelFactory).get(EditorViewModel.class);
        AudioAsset asset = audioAsset(viewModel);
        // A speed of 1.5 gives progress 15.
        speedBar.setProgress(Math.round((asset == null ? 1.0F : asset.speed) * 10));
    }

    @Override
    public void initListener() {
        speedBar.setcTouchListener(touching -> {
            AudioAsset asset = audioAsset(viewModel);
            HVETimeLine timeLine = EditorHolder.Holder.INSTANCE.getTimeline();
            // Acts only on release, when touching is false, so dragging makes no change and each
            // release makes one lane call.
            if (touching || asset == null || timeLine == null) {
                return;
            }
            // Progress 0 would mean a speed of 0, so it becomes 0.5; progress 15 gives 1.5.
            float speed = speedBar.getProgress() <= 0 ? 0.5F : speedBar.getProgress() / 10.0F;
            // If no lane is found or the lane refuses the change, the tracks are left unrefreshed.
            AudioLane lane = timeLine.q(asset.f_3);
            if (lane != null && lane.changeAssetSpeed(speed, asset.e_3)) {
                viewModel.refreshTrackData();
            }
        });
        closeView.setOnClickListener(new ClickHandler(this, 7));
    }

    @Override
    public void initObserver() {
    }

    @Override
    public void onAfterInit() {
    }

    /** The selected audio clip, else the first one at the play position. */
    public static AudioAsset audioAsset(EditorViewModel viewModel) {
        HVEAsset selected = viewModel.h();
        // A selected asset that is not audio falls through to the play-position search.
        if (selected instanceof AudioAsset) {
            return (AudioAsset) selected;
        }
        HVETimeLine timeLine = EditorHolder.Holder.INSTANCE.getTimeline();
        if (timeLine == null) {
            return null;
        }
        for (AudioLane lane : timeLine.k()) {
            for (HVEAsset asset : lane.assets) {
                // The start is inclusive and the end exclusive, so a clip ending exactly at the
                // play position is skipped. Lanes and clips are scanned in order and the first
                // match wins.
                if (asset.a_6 <= timeLine.c_3 && timeLine.c_3 < asset.b_4) {
                    return (AudioAsset) asset;
                }
            }
        }
        // Null when no clip covers the play position; initData then shows 10 and the release
        // handler does nothing.
        return null;
    }
}
