/*
 * Sets up chroma keying for one clip. initData resolves the clip, hands it to ChromaKeyViewModel
 * and starts both bars from the model's stored strength and shadow. From then on, each swatch tap
 * and each move of either bar writes into that model and calls apply. apply always pushes the
 * model's current colour, strength and shadow together. The model is only assigned in initData, so
 * no listener may fire before it has run.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.SeekBar;

import androidx.lifecycle.ViewModelProvider;

import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.BaseFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.VideoClipsActivity;
import com.huawei.hms.videoeditor.ui.viewmodel.ChromaKeyViewModel;
import com.huawei.hms.videoeditor.ui.viewmodel.EditorViewModel;

/**
 * The chroma-key (colour cutout) panel: a colour picked from the swatches and the strength and
 * shadow bars key the colour out of the selected clip.
 */
public class ColorCutoutFragment extends BaseFragment {
    public VideoClipsActivity host;

    public ChromaKeyViewModel s;

    /** the editor's view model, whose label shows the strength while the bar is touched */
    public EditorViewModel u;

    /** The clip keyed. */
    public HVEAsset w;

    /** Strength and shadow. */
    public SeekBar v;

    public SeekBar shadowBar;

    public View[] swatches;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_color_cutout;
    }

    @Override
    public int getMenuId() {
        return 0;
    }

    @Override
    public void bindViews(View view) {
        v = view.findViewById(R.id.chroma_strength);
        shadowBar = view.findViewById(R.id.chroma_shadow);
        swatches = new View[] {view.findViewById(R.id.chroma_color_green), view.findViewById(R.id.chroma_color_blue),
            view.findViewById(R.id.chroma_color_white)};
    }

    @Override
    public void initData() {
        host = (VideoClipsActivity) i;
        s = new ViewModelProvider(i, host.viewModelFactory).get(ChromaKeyViewModel.class);
        u = host.p;
        HVEAsset asset = host.p.h();
        // The selected clip comes first. With none selected, the clip under the play position is
        // used instead.
        w = asset != null ? asset : EditorViewModel.getAssetAtTime();
        s.setChromaAsset(w);
        v.setProgress(s.strength);
        shadowBar.setProgress(s.shadow);
    }

    @Override
    public void initListener() {
        int[] colors = {Color.GREEN, Color.BLUE, Color.WHITE};
        // Swatch i takes colors[i]. The loop runs over swatches.length, so colors needs at least
        // as many entries, in the same order as the views bound in bindViews.
        for (int i = 0; i < swatches.length; i++) {
            int color = colors[i];
            swatches[i].setOnClickListener(view -> {
                s.pendingColor = color;
                apply();
            });
        }
        SeekBar.OnSeekBarChangeListener listener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Both bars are read on every change, whichever one moved, so one listener can
                // serve both. The progress argument is not used.
                s.strength = v.getProgress();
                s.shadow = shadowBar.getProgress();
                apply();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        v.setOnSeekBarChangeListener(listener);
        shadowBar.setOnSeekBarChangeListener(listener);
    }

    private void apply() {
        // Only the model's stored values are passed. A swatch colour set earlier therefore stays
        // in effect when a bar moves later, and the bars' values stay in effect when a swatch is
        // tapped.
        s.applyChromaSettings(s.pendingColor, s.strength, s.shadow);
        // removeAsset is called after every application, never before.
        s.removeAsset();
    }

    @Override
    public void initObserver() {
    }

    @Override
    public void onAfterInit() {
    }
}
