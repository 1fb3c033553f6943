/*
 * Runs a ten-band equalizer panel with preset labels, one vertical seek bar per band, and dB and
 * frequency labels. initViews gets two activity-scoped view models and links them. initData then
 * reads the selected audio asset's stored band array and matches it against the preset tables to
 * get a preset index. It pushes that index and the array into the preset view model, and
 * syncSeekBars copies the model's ten level fields into the bars. selectedPresetIndex, a(int) and
 * K keep the preset label highlighting consistent. initData needs bindViews and initViews to have
 * run, because it dereferences both the views and presetViewModel.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import com.welsalia.kjzl.lib_password_book.moudle.page.ClickActionListener;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.camera.camera2.interop.c;
import androidx.camera.camera2.interop.e;
import androidx.lifecycle.ViewModelProvider;

import com.welsalia.base.arch.BalancePresetClickListener;
import com.welsalia.common.module.mine.vip.BalanceBandSeekListener;
import com.welsalia.common.widget.DialogDismissListener;
import com.huawei.hms.audioeditor.sdk.asset.AudioAsset;
import com.huawei.hms.audioeditor.sdk.engine.audio.RequestParas;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.common.BaseFragment;
import com.huawei.hms.audioeditor.ui.common.widget.seekbar.AudioVerticalSeekBar;
import com.huawei.hms.audioeditor.ui.viewmodel.EditTrackViewModel;
import com.huawei.hms.audioeditor.ui.viewmodel.PresetViewModel;

import app.audio.engine.EffectPresets;
import app.dispatch.ListenerDispatcher;
import app.dispatch.ProgressDispatcher;
import app.editor.observer.MultiCallback;
import app.editor.observer.ObserverDispatcher;
import app.buffer2.MediaHelper;
import app.ui.materials.DebouncedClickListener;
import util.log.LogUtil;
import app.dispatch.SeekBarDispatcher;

import java.util.Arrays;
import java.util.Locale;

public class AudioBalancePanelFragment extends BaseFragment {
    /**
     * Gets its editViewModel from initViews; initData reads the selected asset through it.
     */
    public PresetViewModel presetViewModel;
    public EditTrackViewModel assetViewModel;

    public TextView titleText;
    public TextView popsPreset, classicalPreset, jazzPreset, rockPreset, rbPreset, balladsPreset, dancePreset, chinesePreset, nonePreset, customPreset;
    public ImageView confirmButton, cancelButton;
    public AudioVerticalSeekBar seekBar31, seekBar62, seekBar125, seekBar250, seekBar500, seekBar1k, seekBar2k, seekBar4k, seekBar8k, seekBar16k;
    public HorizontalScrollView presetScrollView;

    // 频率标签
    public TextView freqLabel31, freqLabel62, freqLabel125, freqLabel250, freqLabel500;
    public TextView freqLabel1k, freqLabel2k, freqLabel4k, freqLabel8k, freqLabel16k;

    // dB标签
    public TextView dbUpperLabel, dbLowerLabel;

    /** read (and unused) by the merged listeners */
    public static int Z;

    /**
     * Other values use the same numbering as a(int): 0 to 7 are the named presets and 8 is custom.
     */
    public int selectedPresetIndex = -1; // 当前选中的预设，-1 表示“无”
    /**
     * All ten preset labels share this one debounced instance, which wraps a
     * BalancePresetClickListener and is built with 500.
     */
    public final DebouncedClickListener debounceClickListener = new DebouncedClickListener(new BalancePresetClickListener(this, 4), 500);

    @Override
    public final void initListener() {
        registerBackCallback();
        // The observer is tied to this fragment's lifecycle and receives every value that initData
        // sets on selectedPreset.
        presetViewModel.selectedPreset.observe(this, new ObserverDispatcher(this, 1));
        confirmButton.setOnClickListener(new ClickActionListener(this, 2));
        cancelButton.setOnClickListener(new DialogDismissListener(this, 3));

        popsPreset.setOnClickListener(debounceClickListener);
        classicalPreset.setOnClickListener(debounceClickListener);
        jazzPreset.setOnClickListener(debounceClickListener);
        rockPreset.setOnClickListener(debounceClickListener);
        rbPreset.setOnClickListener(debounceClickListener);
        balladsPreset.setOnClickListener(debounceClickListener);
        dancePreset.setOnClickListener(debounceClickListener);
        chinesePreset.setOnClickListener(debounceClickListener);
        nonePreset.setOnClickListener(debounceClickListener);
        customPreset.setOnClickListener(debounceClickListener);

        // 滚动条监听器设置
        seekBar31.listener = new androidx.activity.result.BalanceBarListener(this, 4);
        seekBar62.listener = new c(this, 1);
        seekBar125.listener = new SeekBarDispatcher(this, 0);
        seekBar250.listener = new e(this, 2);
        seekBar500.listener = new ProgressDispatcher(this, 0);
        seekBar1k.listener = new BalanceBandSeekListener(this, 1);
        seekBar2k.listener = new androidx.camera.view.b(this, 2);
        seekBar4k.listener = new ListenerDispatcher(this, 0);
        seekBar8k.listener = new MultiCallback(this, 1);
        seekBar16k.listener = new androidx.camera.core.impl.e(this, 2);
    }

    public static final int DEFAULT_INDEX = 0;

    /**
     * Switches the highlight to the custom preset (index 8) and scrolls it into view. The guard
     * makes repeated calls do nothing once custom is already selected, so the scroll is not
     * restarted.
     */
    public final void K() {
        if (selectedPresetIndex != 8) {
            selectedPresetIndex = 8;
            a(selectedPresetIndex);
            // getX is the label's position inside its parent, so the scroll brings the custom
            // label to the left edge of the strip.
            int scrollX = (int) customPreset.getX();
            presetScrollView.smoothScrollTo(scrollX, 0);
        }
    }

    /**
     * Highlights exactly one label for an index from -1 to 8; -1 selects the "none" label. Any
     * other value, such as 9, clears every label.
     */
    public final void a(int index) {
        popsPreset.setSelected(0 == index);
        classicalPreset.setSelected(1 == index);
        jazzPreset.setSelected(2 == index);
        rockPreset.setSelected(3 == index);
        rbPreset.setSelected(4 == index);
        balladsPreset.setSelected(5 == index);
        dancePreset.setSelected(6 == index);
        chinesePreset.setSelected(7 == index);
        nonePreset.setSelected(-1 == index);
        customPreset.setSelected(8 == index);
    }

    @Override
    public final void initViews() {
        // The activity is the owner, so these are the same instances that other fragments of the
        // activity get from the same factory.
        presetViewModel = new ViewModelProvider(activity,viewModelFactory).get(PresetViewModel.class);
        assetViewModel = new ViewModelProvider(activity, viewModelFactory).get(EditTrackViewModel.class);
        // Links the two models so that initData can reach the selected asset through
        // presetViewModel.
        presetViewModel.editViewModel = assetViewModel;
    }

    @Override
    public final void initData() {
        titleText.setText(getString(R.string.equilibrium));
        // The cast throws if the selected asset is not an AudioAsset.
        AudioAsset asset = (AudioAsset) presetViewModel.editViewModel.getSelectedAsset();
        if (asset != null) {
            RequestParas paras = asset.getRequestParas();
            // Stored bands are read only when paras.a equals 1; otherwise the preset is reset to
            // -1 through selectPreset.
            if (paras.a == 1) {
                int[] preset = paras.c();
                int index = -1;
                // A null array, or one equal to the default bands, leaves index at -1 ("none"). An
                // array that matches none of the eight tables becomes 8 (custom). For example, an
                // array equal to ROCK gives index 3.
                if (preset != null && !Arrays.equals(EffectPresets.defaultBands, preset)) {
                    if (Arrays.equals(EffectPresets.POPS, preset)) index = 0;
                    else if (Arrays.equals(EffectPresets.CLASSICAL, preset)) index = 1;
                    else if (Arrays.equals(EffectPresets.JAZZ, preset)) index = 2;
                    else if (Arrays.equals(EffectPresets.ROCK, preset)) index = 3;
                    else if (Arrays.equals(EffectPresets.RB, preset)) index = 4;
                    else if (Arrays.equals(EffectPresets.BALLADS, preset)) index = 5;
                    else if (Arrays.equals(EffectPresets.DANCE_MUSIC, preset)) index = 6;
                    else if (Arrays.equals(EffectPresets.CHINESE_STYLE, preset)) index = 7;
                    else index = 8;
                }
                // setValue notifies the observer registered in initListener at once, and it must
                // run on the main thread.
                presetViewModel.selectedPreset.setValue(index);
                presetViewModel.applyValues(preset);
            }else {
                presetViewModel.selectPreset(-1);
            }
        } else {
            LogUtil.logWarn("not add");
        }
        // Runs even when no asset is selected, so the bars show whatever levels the view model
        // already holds.
        syncSeekBars();
    }

    public final void syncSeekBars() {
        // Bars are filled from the lowest band (31) to the highest (16k); the model's fields keep
        // their mixed names.
        seekBar31.setProgress(presetViewModel.level1);
        seekBar62.setProgress(presetViewModel.level2);
        seekBar125.setProgress(presetViewModel.e);
        seekBar250.setProgress(presetViewModel.level4);
        seekBar500.setProgress(presetViewModel.g);
        seekBar1k.setProgress(presetViewModel.level6);
        seekBar2k.setProgress(presetViewModel.level7);
        seekBar4k.setProgress(presetViewModel.j);
        seekBar8k.setProgress(presetViewModel.k);
        seekBar16k.setProgress(presetViewModel.level10);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void bindViews(View root) {
        titleText = root.findViewById(R.id.tv_panel_nav_title);
        confirmButton = root.findViewById(R.id.iv_panel_sure);
        cancelButton = root.findViewById(R.id.iv_panel_cancel);
        popsPreset = root.findViewById(R.id.tv_balance_pops);
        classicalPreset = root.findViewById(R.id.tv_balance_classical);
        jazzPreset = root.findViewById(R.id.tv_balance_jazz);
        rockPreset = root.findViewById(R.id.tv_balance_rock);
        rbPreset = root.findViewById(R.id.tv_balance_rb);
        balladsPreset = root.findViewById(R.id.tv_balance_ballads);
        dancePreset = root.findViewById(R.id.tv_balance_dance_music);
        chinesePreset = root.findViewById(R.id.tv_balance_chinese_style);
        nonePreset = root.findViewById(R.id.tv_balance_none);
        customPreset = root.findViewById(R.id.tv_balance_custom);
        presetScrollView = root.findViewById(R.id.sc_type_btn);
        seekBar31 = root.findViewById(R.id.seek_bar_31);
        seekBar62 = root.findViewById(R.id.seek_bar_62);
        seekBar125 = root.findViewById(R.id.seek_bar_125);
        seekBar250 = root.findViewById(R.id.seek_bar_250);
        seekBar500 = root.findViewById(R.id.seek_bar_500);
        seekBar1k = root.findViewById(R.id.seek_bar_1k);
        seekBar2k = root.findViewById(R.id.seek_bar_2k);
        seekBar4k = root.findViewById(R.id.seek_bar_4k);
        seekBar8k = root.findViewById(R.id.seek_bar_8k);
        seekBar16k = root.findViewById(R.id.seek_bar_16k);
        // 配置 dB 标签
        dbUpperLabel = root.findViewById(R.id.textView3);
        dbLowerLabel = root.findViewById(R.id.textView5);
        //初始化 dB 标签文本
        String textDb_10 = String.format(Locale.getDefault(), getResources().getString(R.string.text_db_10), 10);
        String textDb_9 = String.format(Locale.getDefault(), getResources().getString(R.string.text_db_9), -10);
        dbUpperLabel.setText(textDb_10);
        dbLowerLabel.setText(textDb_9);

        // 配置频率标签
        freqLabel31 = root.findViewById(R.id.tv1);
        freqLabel62 = root.findViewById(R.id.tv2);
        freqLabel125 = root.findViewById(R.id.tv3);
        freqLabel250 = root.findViewById(R.id.tv4);
        freqLabel500 = root.findViewById(R.id.tv5);
        freqLabel1k = root.findViewById(R.id.tv6);
        freqLabel2k = root.findViewById(R.id.tv7);
        freqLabel4k = root.findViewById(R.id.tv8);
        freqLabel8k = root.findViewById(R.id.tv9);
        freqLabel16k = root.findViewById(R.id.tv10);
        // Bands below 1k are formatted with MediaHelper.formatInt; the kilo bands below use string
        // resources that take 1, 2, 4, 8 or 16.
        freqLabel31.setText(MediaHelper.formatInt(31));
        freqLabel62.setText(MediaHelper.formatInt(62));
        freqLabel125.setText(MediaHelper.formatInt(125));
        freqLabel250.setText(MediaHelper.formatInt(250));
        freqLabel500.setText(MediaHelper.formatInt(500));
        freqLabel1k.setText(String.format(Locale.getDefault(), getResources().getString(R.string.text_k_1), 1));
        freqLabel2k.setText(String.format(Locale.getDefault(), getResources().getString(R.string.text_k_2), 2));
        freqLabel4k.setText(String.format(Locale.getDefault(), getResources().getString(R.string.text_k_4), 4));
        freqLabel8k.setText(String.format(Locale.getDefault(), getResources().getString(R.string.text_k_8), 8));
        freqLabel16k.setText(String.format(Locale.getDefault(), getResources().getString(R.string.text_k_16), 16));
    }

    @Override
    public final int getLayoutId() { return R.layout.fragment_audio_balance_panel; }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            initData();
        }
    }
}
