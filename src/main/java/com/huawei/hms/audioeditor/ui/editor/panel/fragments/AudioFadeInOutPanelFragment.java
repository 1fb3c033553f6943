/*
 * Sets how long the selected audio clip fades in and out with two AudioSeekBars whose steps are
 * tenths of a second. initData reads the clip's current fade times into the bars, and runs again
 * whenever the panel is shown after being hidden. Each bar's listener keeps its label in seconds.
 * Confirm converts both values to milliseconds, runs a FadeEffect on the clip's lane, refreshes
 * the tracks when that succeeds, and always returns to the edit menu.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import com.welsalia.kjzl.lib_password_book.moudle.page.ClickActionListener;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.huawei.hms.audioeditor.sdk.asset.AudioAsset;
import com.huawei.hms.audioeditor.sdk.asset.HAEAsset;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.common.BaseFragment;
import com.huawei.hms.audioeditor.ui.common.utils.AudioSeekBar;
import com.huawei.hms.audioeditor.ui.viewmodel.EditTrackViewModel;

import app.timeline.command.FadeEffect;

/**
 * The fade in/out panel (menu 205): how long the selected audio fades in and out, in tenths of a
 * second up to 10 s each, applied through FadeEffect when confirmed.
 */
public class AudioFadeInOutPanelFragment extends BaseFragment {
    public AudioSeekBar fadeInSeekBar;

    public AudioSeekBar fadeOutSeekBar;

    public TextView fadeInText;

    public TextView fadeOutText;

    public EditTrackViewModel editViewModel;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_audio_fade_in_out_panel;
    }

    @Override
    public void bindViews(View view) {
        ((TextView) view.findViewById(R.id.tv_panel_nav_title)).setText(R.string.fade_in_out);
        fadeInSeekBar = view.findViewById(R.id.seek_fade_in);
        fadeOutSeekBar = view.findViewById(R.id.seek_fade_out);
        fadeInText = view.findViewById(R.id.tv_fade_in);
        fadeOutText = view.findViewById(R.id.tv_fade_out);
        // Cancel goes through ClickActionListener action 3, and nothing is applied.
        view.findViewById(R.id.iv_panel_cancel).setOnClickListener(new ClickActionListener(this, 3));
        view.findViewById(R.id.iv_panel_sure).setOnClickListener(v -> {
            HAEAsset asset = editViewModel.getSelectedAsset();
            // Only an audio asset gets a fade; with no selection or another type, confirm just
            // navigates back.
            if (asset != null && asset.getType() == HAEAsset.HAEAssetType.AUDIO) {
                // Bar steps become milliseconds: a progress of 25 gives 2500 ms, or 2.5 s.
                if (new FadeEffect(editViewModel.timeline.getLane(asset.laneIndex), asset.e,
                        fadeInSeekBar.progress * 100, fadeOutSeekBar.progress * 100).execute()) {
                    // Tracks are refreshed only when execute returns true.
                    editViewModel.refreshTracks();
                }
            }
            navController.navigate(R.id.audioEditMenuFragment);
        });
    }

    @Override
    public void initViews() {
        editViewModel = new ViewModelProvider(activity, viewModelFactory).get(EditTrackViewModel.class);
        // Labels show progress divided by 10 as seconds, so 37 shows as 3.7.
        fadeInSeekBar.listener = progress -> fadeInText.setText(getString(R.string.fade_seconds, progress / 10f));
        fadeOutSeekBar.listener = progress -> fadeOutText.setText(getString(R.string.fade_seconds, progress / 10f));
    }

    @Override
    public void initData() {
        HAEAsset asset = editViewModel.getSelectedAsset();
        boolean audio = asset != null && asset.getType() == HAEAsset.HAEAssetType.AUDIO;
        // The reverse conversion uses integer division, so a fade of 1250 ms becomes 12 steps (1.2
        // s). With no audio clip selected, both bars start at 0.
        fadeInSeekBar.setProgress(audio ? ((AudioAsset) asset).fadeInTimeMs / 100 : 0);
        fadeOutSeekBar.setProgress(audio ? ((AudioAsset) asset).fadeOutTimeMs / 100 : 0);
        // The labels are also set here from the values just loaded.
        fadeInText.setText(getString(R.string.fade_seconds, fadeInSeekBar.progress / 10f));
        fadeOutText.setText(getString(R.string.fade_seconds, fadeOutSeekBar.progress / 10f));
    }

    @Override
    public void initListener() {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The selection may have changed while the panel was hidden, so the fade times are read
        // again.
        if (!hidden) {
            initData();
        }
    }
}
