package com.huawei.hms.videoeditor.ui.mediaeditor.fragment;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;
import com.huawei.hms.videoeditor.sdk.effect.HVEEffect;
import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.BaseFragment;
import com.huawei.hms.audioeditor.ui.common.widget.dialog.LoadingIndicatorView;
import com.huawei.hms.videoeditor.ui.common.adapter.MaskItemAdapter;
import com.huawei.hms.videoeditor.ui.mediaeditor.VideoClipsActivity;
import com.huawei.hms.videoeditor.ui.mediaeditor.preview.view.MaskEffectContainerView;
import com.huawei.hms.videoeditor.ui.viewmodel.EditorViewModel;
import com.huawei.hms.videoeditor.ui.viewmodel.MaskViewModel;
import com.huawei.hms.videoeditor.ui.viewmodel.MaterialsViewModel;
import com.welsalia.common.module.base.ClickHandler;

import app.editor.observer.LiveDataDispatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * The mask panel: the mask materials of the material service; a tap puts the mask on the clip
 * (downloading it first), the feather bar and the invert button change its parameters, and a
 * finger on the preview moves it.
 */
public class MaskEffectFragment extends BaseFragment {
    /** Read by the merged observers before their cast; no line shows more. */
    public static int L;

    /** Column of the mask materials (the app's own id). */
    public static final String MASK_COLUMN = "masking";

    public VideoClipsActivity host;

    public MaskViewModel maskViewModel;

    public MaterialsViewModel materialsViewModel;

    /** The mask list and its materials. */
    public RecyclerView maskList;

    public final List<MaterialsCutContent> masks = new ArrayList<>();

    public final MaskItemAdapter maskAdapter = new MaskItemAdapter();

    /** The "no mask" item, deselected when a downloaded mask is chosen (LiveDataDispatcher 9). */
    public View noneView;

    /** The path and name of the mask chosen last. */
    public String maskPath;

    public String maskName;

    /**
     * The loading indicator, error part with its text and the view hidden with the
     * list (v) that DispatchingObserver (10) reaches; the written list shows no loading or error part.
     */
    public LoadingIndicatorView loadingIndicator;

    public View errorLayout;

    public TextView errorText;

    public View v;

    public SeekBar featherBar;

    public TextView invertButton;

    public View closeView;

    /** The mask's place over the preview while the panel is open. */
    public MaskEffectContainerView maskView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_maskeffect;
    }

    @Override
    public int getMenuId() {
        return 0;
    }

    @Override
    public void bindViews(View view) {
        maskList = view.findViewById(R.id.rv_mask);
        featherBar = view.findViewById(R.id.mask_feather);
        invertButton = view.findViewById(R.id.mask_invert);
        closeView = view.findViewById(R.id.mask_close);
        noneView = view.findViewById(R.id.mask_none);
    }

    @Override
    public void initData() {
        host = (VideoClipsActivity) i;
        maskViewModel = new ViewModelProvider(i, host.viewModelFactory).get(MaskViewModel.class);
        materialsViewModel = new ViewModelProvider(this).get(MaterialsViewModel.class);
        HVEAsset asset = host.p.h();
        maskViewModel.selectedAsset.setValue(asset != null ? asset : EditorViewModel.getAssetAtTime());
        maskView = new MaskEffectContainerView(i, maskViewModel);
        host.j.addView(maskView);
    }

    @Override
    public void initListener() {
        featherBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                setMaskParam(progress / 100.0F, "DIFF");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        invertButton.setOnClickListener(v -> {
            HVEEffect effect = maskViewModel.currentMaskEffect;
            if (effect != null) {
                setMaskParam(effect.D("INVERT") == 0.0F ? 1.0F : 0.0F, "INVERT");
            }
        });
        closeView.setOnClickListener(new ClickHandler(this, 9));
        // "No mask" takes the clip's mask off.
        noneView.setOnClickListener(v -> {
            noneView.setSelected(true);
            maskAdapter.selectedPosition = -1;
            maskAdapter.notifyDataSetChanged();
            maskViewModel.removeMaskEffects();
            maskViewModel.currentMaskEffect = null;
            maskViewModel.notifyEditorState();
            maskView.invalidate();
        });
    }

    @Override
    public void initObserver() {
        maskAdapter.items = masks;
        maskAdapter.show(maskList, getViewLifecycleOwner(), materialsViewModel, MASK_COLUMN, maskAdapter::page, new LiveDataDispatcher(this, 9), this::P);
    }

    @Override
    public void onAfterInit() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        host.j.removeView(maskView);
    }

    /** Puts the mask of a downloaded material on the selected clip. */
    public final void P(MaterialsCutContent content) {
        HVEAsset asset = maskViewModel.selectedAsset.getValue();
        if (asset == null) {
            return;
        }
        noneView.setSelected(false);
        maskViewModel.removeMaskEffects();
        maskViewModel.currentMaskEffect = maskViewModel.getOrCreateMaskEffect(asset, content);
        maskViewModel.notifyEditorState();
        maskView.invalidate();
    }

    private void setMaskParam(float value, String key) {
        HVEEffect effect = maskViewModel.currentMaskEffect;
        if (effect == null || effect.D(key) == value) {
            return;
        }
        effect.N(value, key);
        maskViewModel.notifyEditorState();
    }
}
