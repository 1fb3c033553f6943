package com.huawei.hms.videoeditor.ui.mediaeditor.texts.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.core.graphics.ColorUtils;
import androidx.lifecycle.ViewModelProvider;

import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;
import com.huawei.hms.videoeditor.sdk.asset.HVEWordAsset;
import com.huawei.hms.videoeditor.sdk.bean.HVEWordStyle;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.BaseFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.VideoClipsActivity;
import com.huawei.hms.videoeditor.ui.mediaeditor.menu.EditorMenu;
import com.huawei.hms.videoeditor.ui.viewmodel.EditorViewModel;
import com.huawei.hms.videoeditor.ui.viewmodel.WordStyleViewModel;

import app.media2.DimensionUtils;
import app.media3.TextAssetCommand;

/**
 * The style of the selected text: the preset styles, the font colours and the font size that
 * WordStyleViewModel offers; each change is one step of the undo history.
 */
public class EditTextStyleFragment extends BaseFragment {
    public VideoClipsActivity host;

    public EditorViewModel viewModel;

    public WordStyleViewModel styleViewModel;

    public LinearLayout presetList;

    public LinearLayout colorList;

    public SeekBar sizeBar;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_edit_text_style;
    }

    @Override
    public int getMenuId() {
        return EditorMenu.MENU_TEXT;
    }

    @Override
    public void bindViews(View view) {
        presetList = view.findViewById(R.id.text_style_presets);
        colorList = view.findViewById(R.id.text_style_colors);
        sizeBar = view.findViewById(R.id.text_style_size);
    }

    @Override
    public void initData() {
        host = (VideoClipsActivity) activity;
        viewModel = new ViewModelProvider(activity, host.viewModelFactory).get(EditorViewModel.class);
        styleViewModel = new ViewModelProvider(activity, host.viewModelFactory).get(WordStyleViewModel.class);
        HVEAsset asset = viewModel.findSelectedAsset();
        if (asset instanceof HVEWordAsset) {
            HVEWordStyle style = new HVEWordStyle();
            style.a(((HVEWordAsset) asset).getWordStyle());
            styleViewModel.styleLiveData.setValue(style);
        }
        int side = DimensionUtils.dpToPx(activity, 32.0f);
        for (int i = 0; i < styleViewModel.iconIds.size(); i++) {
            ImageView icon = new ImageView(activity);
            icon.setImageResource(styleViewModel.iconIds.get(i));
            presetList.addView(icon, new ViewGroup.LayoutParams(side, side));
        }
        for (int color : styleViewModel.presetColors) {
            View swatch = new View(activity);
            swatch.setBackgroundColor(color);
            colorList.addView(swatch, new ViewGroup.LayoutParams(side, side));
        }
        sizeBar.setProgress(styleViewModel.getCurrentStyle().m);
    }

    @Override
    public void initListener() {
        for (int i = 0; i < presetList.getChildCount(); i++) {
            final int index = i;
            presetList.getChildAt(i).setOnClickListener(v -> choosePreset(index));
        }
        for (int i = 0; i < colorList.getChildCount(); i++) {
            final int color = styleViewModel.presetColors.get(i);
            colorList.getChildAt(i).setOnClickListener(v -> {
                HVEWordStyle style = styleViewModel.getCurrentStyle();
                style.a = ColorUtils.setAlphaComponent(color, styleViewModel.alpha);
                styleViewModel.updateStyle(style);
                applyStyle();
            });
        }
        sizeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                HVEWordStyle style = styleViewModel.getCurrentStyle();
                style.m = seekBar.getProgress();
                styleViewModel.updateStyle(style);
                applyStyle();
            }
        });
    }

    @Override
    public void initObserver() {
    }

    @Override
    public void onAfterInit() {
    }

    /** The first icon takes the style back to the default; the others take a preset's colours and outline. */
    public final void choosePreset(int index) {
        if (index == 0) {
            styleViewModel.applyDefaultStyle();
        } else {
            HVEWordStyle style = styleViewModel.getCurrentStyle();
            HVEWordStyle preset = styleViewModel.presetStyles.get(index);
            style.a = preset.a;
            style.b = preset.b;
            style.c = preset.c;
            style.d = preset.d;
            style.e = preset.e;
            styleViewModel.updateStyle(style);
        }
        applyStyle();
    }

    /** Gives the selected text the style being edited. */
    public final void applyStyle() {
        HVEAsset asset = viewModel.findSelectedAsset();
        HVEWordStyle style = styleViewModel.getCurrentStyle();
        if (!(asset instanceof HVEWordAsset) || style == null) {
            return;
        }
        TextAssetCommand command = new TextAssetCommand((HVEWordAsset) asset);
        command.baseState.wordStyle = new HVEWordStyle();
        command.baseState.wordStyle.a(style);
        if (command.execute()) {
            viewModel.refreshPreviewFragment();
        }
    }
}
