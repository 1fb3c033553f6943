/*
 * Shows a volume slider for the clip being edited and writes the level back only when the finger
 * lifts. initData runs after bindViews has found the bar and reads the clip's volume into it once.
 * The release callback reads the clip again, divides the bar's integer progress by 100 and passes
 * that float to AssetFloatCommand. Both paths act only when GeneralSpeedFragment.clipOf returns a
 * VideoAsset.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.fragment;

import android.view.View;
import android.widget.SeekBar;

import androidx.lifecycle.ViewModelProvider;

import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;
import com.huawei.hms.videoeditor.sdk.asset.VideoAsset;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.BaseFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.VideoClipsActivity;
import com.huawei.hms.videoeditor.ui.viewmodel.EditorViewModel;
import com.welsalia.common.module.main.PanelClickHandler;

import app.media3.AssetFloatCommand;

/**
 * The clip's volume panel: the bar runs from 0 to 200 %, and the volume is set on the video clip
 * through the undo history when the finger lifts.
 */
public class VolumePanelFragment extends BaseFragment {
    public EditorViewModel viewModel;

    public SeekBar volumeBar;

    public View closeView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video_volume_panel;
    }

    @Override
    public int getMenuId() {
        return 0;
    }

    @Override
    public void bindViews(View view) {
        volumeBar = view.findViewById(R.id.video_volume_bar);
        closeView = view.findViewById(R.id.video_volume_close);
    }

    @Override
    public void initData() {
        // The view model is built with VideoClipsActivity's own viewModelFactory, so this panel
        // shares that activity's EditorViewModel instead of creating its own.
        viewModel = new ViewModelProvider(i, ((VideoClipsActivity) i).viewModelFactory).get(EditorViewModel.class);
        HVEAsset asset = GeneralSpeedFragment.clipOf(viewModel);
        if (asset instanceof VideoAsset) {
            // A volume of 0.8 gives Math.round(80.0) = 80; a null clip or a non-video asset fails
            // instanceof and leaves the bar where the layout put it.
            volumeBar.setProgress(Math.round(((VideoAsset) asset).volume * 100));
        }
    }

    @Override
    public void initListener() {
        volumeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The clip is looked up again at release instead of kept from initData, so the
                // change goes to whatever clip is current when the finger lifts.
                HVEAsset asset = GeneralSpeedFragment.clipOf(viewModel);
                if (asset instanceof VideoAsset) {
                    // Progress 150 becomes 1.5F. Only one command is made per release, because
                    // onProgressChanged does nothing, so a drag does not send a stream of changes.
                    new AssetFloatCommand(seekBar.getProgress() / 100.0F, (VideoAsset) asset).execute();
                }
            }
        });
        closeView.setOnClickListener(new PanelClickHandler(this, 7));
    }

    @Override
    public void initObserver() {
    }

    @Override
    public void onAfterInit() {
    }
}
