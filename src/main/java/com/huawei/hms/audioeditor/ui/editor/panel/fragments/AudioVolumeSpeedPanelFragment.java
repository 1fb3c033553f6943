/*
 * Sets speed and pitch for the selected audio clip with two seek bars, and fixes the panel at
 * 40.5% of the screen height. initData runs again whenever the panel is shown. It reads the clip's
 * speed and pitch into sonicSpeed and tonePitch (1.0 when no audio clip is selected), moves both
 * bars to match and writes their labels. The bar listeners react only to the user's drags, turning
 * progress back into sonicSpeed and tonePitch and updating the labels. The sure button hands this
 * fragment to SpeedSureAction through DebouncedClickListener.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import app.common.AppUtils;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.lifecycle.ViewModelProvider;

import app.buffer2.MediaHelper;
import app.ui.materials.DebouncedClickListener;
import com.welsalia.base.arch.DismissClickListener;
import com.welsalia.base.arch.SpeedSureAction;
import com.huawei.hms.audioeditor.sdk.asset.AudioAsset;
import com.huawei.hms.audioeditor.sdk.asset.HAEAsset;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.common.BaseFragment;
import com.huawei.hms.audioeditor.ui.viewmodel.EditTrackViewModel;

import java.math.BigDecimal;

import display.DensityUtils;

public class AudioVolumeSpeedPanelFragment extends BaseFragment {

    /**
     * Speed added per step of the speed bar, derived from 9.5 and 100 by AppUtils.divideFloat.
     */
    public static final float speedScaleFactor = AppUtils.divideFloat(9.5F, 100.0F);

    public ImageView sureButton;

    public TextView titleView;

    public TextView toneDetailLabel;

    public TextView sonicDetailLabel;

    public ImageView cancelButton;

    /**
     * Speed multiplier; it stays 1.0 until initData reads the clip.
     */
    public float sonicSpeed = 1.0f;

    public float tonePitch = 1.0f;

    public EditTrackViewModel editorViewModel5;

    public SeekBar sonicSeekBar;

    public SeekBar toneSeekBar;

    @Override
    public final void bindViews(View view) {
        // For example, a 2000 px screen gives an 810 px panel.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                (int) (DensityUtils.getScreenHeight(activity) * 0.405F));
        view.setLayoutParams(params);
        sureButton = view.findViewById(R.id.iv_panel_sure);
        titleView = view.findViewById(R.id.tv_panel_nav_title);
        sonicDetailLabel = view.findViewById(R.id.seek_bar_sonic_detail_audio_speed);
        sonicSeekBar = view.findViewById(R.id.seek_bar_sonic_audio_speed);
        toneDetailLabel = view.findViewById(R.id.seek_bar_tone_detail_audio_speed);
        toneSeekBar = view.findViewById(R.id.seek_bar_tone_audio_speed);
        cancelButton = view.findViewById(R.id.iv_panel_cancel);
    }

    @Override
    public final void initViews() {
        editorViewModel5 = new ViewModelProvider(activity, viewModelFactory)
                .get(EditTrackViewModel.class);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_audio_volume_speed_panel;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            initData();
        }
    }

    @Override
    public final void initListener() {
        sonicSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Programmatic setProgress calls, such as the clamp below and those in initData,
                // arrive with fromUser false and are ignored. They therefore neither recompute the
                // speed nor loop back into this listener.
                if (fromUser) {
                    // Progress 0 is treated as the 0.5 minimum speed.
                    if (progress <= 0) {
                        sonicSpeed = 0.5f;
                        sonicSeekBar.setProgress((int) (sonicSpeed * speedScaleFactor));
                    } else {
                        // Progress p gives p × speedScaleFactor + 0.5, and BigDecimal then rounds
                        // that half up to one decimal, so a raw 1.26 becomes 1.3.
                        sonicSpeed = AppUtils.multiplyFloat(progress, speedScaleFactor) + 0.5F;
                        BigDecimal b = new BigDecimal(sonicSpeed);
                        sonicSpeed = b.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                    }

                    // Right-to-left layouts put the x before the number.
                    if (AppUtils.isRtl()) {
                        sonicDetailLabel.setText("x" + MediaHelper.formatDecimal(sonicSpeed));
                    } else {
                        sonicDetailLabel.setText(MediaHelper.formatDecimal(sonicSpeed) + "x");
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        toneSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // The tone bar has no zero: progress 0 snaps back to 1, with pitch 0.1.
                    if (progress <= 0) {
                        tonePitch = 0.1f;
                        toneSeekBar.setProgress(1);
                        toneDetailLabel.setText("+0.1");
                    } else {
                        // Pitch is counted in tenths: progress 15 gives pitch 1.5, and the label
                        // shows "+" followed by the formatted 1.5.
                        tonePitch = progress / 10F;
                        toneDetailLabel.setText("+" + MediaHelper.formatDecimal(tonePitch));
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        sureButton.setOnClickListener(new DebouncedClickListener(new SpeedSureAction(this, 7)));
        // Created enabled and bound to this fragment's lifecycle, so back presses return to the menu
        // while the panel is shown (BaseFragment disables it while hidden).
        backCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                navController.navigate(R.id.audioEditMenuFragment);
            }
        };
        requireActivity().getOnBackPressedDispatcher().addCallback(this, backCallback);
        cancelButton.setOnClickListener(new DismissClickListener(this, 5));
    }

    @Override
    public final void initData() {
        titleView.setText(requireContext().getResources().getString(R.string.sonic_pitch));

        HAEAsset asset = editorViewModel5.getSelectedAsset();
        if (asset != null && asset.getType() == HAEAsset.HAEAssetType.AUDIO) {
            sonicSpeed = ((AudioAsset) asset).speed;
        } else {
            sonicSpeed = 1.0f;
        }
        if (AppUtils.isRtl()) {
            sonicDetailLabel.setText("x" + MediaHelper.formatDecimal(sonicSpeed));
        } else {
            sonicDetailLabel.setText(MediaHelper.formatDecimal(sonicSpeed) + "x");
        }
        float progress;
        float speed = sonicSpeed;
        if (speed > 0) {
            // Inverts the listener's mapping, apart from its rounding. Speed 0.5 sits at 0, and
            // higher speeds at (speed − 0.5) / speedScaleFactor, truncated by the cast. A
            // non-positive speed lands where 1.0 would, at 0.5 / speedScaleFactor.
            progress = AppUtils.divideFloat(speed - 0.5F, speedScaleFactor);
        } else {
            progress = AppUtils.divideFloat(0.5F, speedScaleFactor);
        }
        sonicSeekBar.setProgress((int) progress);

        // FX
        HAEAsset assetFx = editorViewModel5.getSelectedAsset();
        if (assetFx != null && assetFx.getType() == HAEAsset.HAEAssetType.AUDIO) {
            tonePitch = ((AudioAsset) assetFx).pitch;
        } else {
            tonePitch = 1f;
        }
        int toneProgress;
        toneDetailLabel.setText("+" + MediaHelper.formatDecimal(tonePitch));
        float pitch = tonePitch;
        // Progress is pitch × 10, truncated: 1.0 gives 10 and 1.5 gives 15. A non-positive pitch
        // puts the bar at 10, the 1.0 position, while the label above still shows the stored
        // value.
        if (pitch <= 0) {
            toneProgress = 10;
        } else {
            toneProgress = (int) (pitch * 10);
        }
        toneSeekBar.setProgress(toneProgress);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}
