/*
 * Edits a volume level with a seek bar, either for the selected audio clip or, when the arguments
 * carry isGlobal, for the device's music stream. Each time the panel is shown, initViews resets
 * the bar to a 0–200 range and initData loads the current level from the clip or the stream.
 * initListener then installs a listener that copies every bar change into volumeProgress, and
 * hiding the panel drops that listener. The sure and cancel buttons hand this fragment to
 * ActionClickListener and DialogClickListener.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import app.dialog.DialogClickListener;
import com.welsalia.common.module.mine.httplog.ActionClickListener;
import app.common.AppUtils;


import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import app.audio.command.VolumeCommand;
import com.huawei.hms.audioeditor.sdk.asset.AudioAsset;
import com.huawei.hms.audioeditor.sdk.asset.HAEAsset;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.common.BaseFragment;
import com.huawei.hms.audioeditor.ui.common.utils.AudioSeekBar;
import com.huawei.hms.audioeditor.ui.viewmodel.EditTrackViewModel;

import java.text.NumberFormat;

import util.log.LogUtil;

public class AudioVolumePanelFragment extends BaseFragment {
    public static final int defaultPosition;

    /**
     * Bar position: 0–200 for a clip, and 0 up to the stream maximum in global mode.
     */
    public int volumeProgress = 100;

    public ImageView sureButton;

    public TextView titleView;

    public ImageView cancelButton;

    public AudioSeekBar volumeSeekBar;

    public TextView startLabel;

    public TextView endLabel;

    /**
     * Only overwritten when arguments exist, so without them it keeps its last value, which is
     * false at start.
     */
    public boolean isGlobal = false;

    public EditTrackViewModel editTrackViewModel;

    public AudioManager audioManager;

    static {
        defaultPosition = 0;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_audio_volume_panel;
    }

    @Override
    public final void initViews() {
        Bundle arguments = getArguments();
        Bundle bundle = arguments == null ? new Bundle() : arguments;
        try {
            bundle.getInt("audio_main", 0);
        } catch (Exception e) {
            LogUtil.logError(new StringBuilder("SafeBundle getInt exception: ").append(e.getMessage()).toString());
        }
        editTrackViewModel = new ViewModelProvider(activity, viewModelFactory).get(EditTrackViewModel.class);
        // Resets the range to 200 on each show, because global mode replaces it with the stream
        // maximum.
        volumeSeekBar.maxProgress = 200;
        volumeSeekBar.setProgress(0);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            initViews();
            initData();
            initListener();
        } else {
            // With the listener gone, bar changes while hidden no longer reach volumeProgress.
            volumeSeekBar.listener = null;
        }
    }

    @Override
    public final void initListener() {
        volumeSeekBar.listener = new AudioSeekBar.OnProgressChangeListener() {
            public void onChange(int progress) {
            }

            public void onFinish(int progress) {
            }

            @Override
            public void onProgressChanged(int value) {
                // the confirm applies the bar's value
                volumeProgress = value;
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        sureButton.setOnClickListener(new ActionClickListener(this, 5));
        cancelButton.setOnClickListener(new DialogClickListener(this, 5));
    }

    @Override
    public final void initData() {
        titleView.setText(R.string.volume);

        Bundle bundle = getArguments();
        if (bundle != null) {
            isGlobal = bundle.getBoolean("isGlobal");
        }
        if (!isGlobal) {
            float volume = 0f;

            HAEAsset asset = editTrackViewModel.getSelectedAsset();
            if (asset != null && asset.getType() == HAEAsset.HAEAssetType.AUDIO) {
                volume = ((AudioAsset) asset).volume;
            }
            // Two scales meet at 1. A volume up to 1 maps to hundredths (0.5 gives 50, 1.0 gives
            // 100), and a volume above 1 is multiplied by 20 (5 gives 100, 10 gives 200). The cast
            // truncates. No selected asset, or a non-audio asset, gives 0.
            volumeProgress = (int) (volume > 1 ? (volume * 20) : (volume / 0.01f));
            hashCode();
            new StringBuilder("initData mProgress is ").append(volumeProgress);
        } else {
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            // In global mode the bar uses the stream's own steps: its current index and its
            // maximum, which the end label then shows in place of 200.
            volumeProgress = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            volumeSeekBar.maxProgress = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            endLabel.setText(NumberFormat.getInstance().format((long) volumeSeekBar.maxProgress));
            // Re-applies the index just read, with the play-sound and remove-sound-and-vibrate
            // flags.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volumeProgress,
                    AudioManager.FLAG_PLAY_SOUND | AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
        }
        volumeSeekBar.setProgress(volumeProgress);
    }

    @Override
    public final void bindViews(View view) {
        sureButton = view.findViewById(R.id.iv_panel_sure);
        titleView = view.findViewById(R.id.tv_panel_nav_title);
        volumeSeekBar = view.findViewById(R.id.audio_volume_seek_bar_audio_volume);
        // Mirrors the bar horizontally in right-to-left layouts so it fills from the right.
        volumeSeekBar.setScaleX(AppUtils.isRtl() ? -1f : 1f);
        cancelButton = view.findViewById(R.id.iv_panel_cancel);
        startLabel = view.findViewById(R.id.tv_seek_start);
        endLabel = view.findViewById(R.id.tv_seek_end);
        // Labels use the locale's number format; the end label starts at the clip range's 200.
        startLabel.setText(NumberFormat.getInstance().format(0L));
        endLabel.setText(NumberFormat.getInstance().format(200L));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}
