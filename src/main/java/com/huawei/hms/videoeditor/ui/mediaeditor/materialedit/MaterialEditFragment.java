package com.huawei.hms.videoeditor.ui.mediaeditor.materialedit;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.ViewModelProvider;

import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.BaseFragment;


import app.dispatch.PanelDispatchObserver;
import app.media2.DimensionUtils;

/**
 * The edit frames over the preview: a frame on each material chosen (a text, a sticker), hidden
 * while the frames are not to show; a tap on a frame tells the menu which material to edit.
 */
public class MaterialEditFragment extends BaseFragment {
    public FrameLayout frameLayout;

    /** The material framed last. */
    public MaterialEditData framedMaterial;

    public MaterialEditViewModel viewModel;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_material_edit;
    }

    @Override
    public int getMenuId() {
        return 0;
    }

    @Override
    public void bindViews(View view) {
        frameLayout = (FrameLayout) view;
    }

    @Override
    public void initData() {
        viewModel = new ViewModelProvider(i).get(MaterialEditViewModel.class);
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initObserver() {
        viewModel.framedMaterials.observe(getViewLifecycleOwner(), new PanelDispatchObserver(this, 9));
        viewModel.framesVisible.observe(getViewLifecycleOwner(), shown -> frameLayout.setVisibility(shown ? View.VISIBLE : View.GONE));
    }

    @Override
    public void onAfterInit() {
    }

    /** Frames a material in the middle of the preview. */
    public final void addFrame(MaterialEditData material) {
        framedMaterial = material;
        View frame = new View(i);
        frame.setBackgroundResource(R.drawable.vmenu_edit_frame);
        frame.setOnClickListener(v -> viewModel.tappedMaterial.setValue(material));
        frameLayout.addView(frame, new FrameLayout.LayoutParams(DimensionUtils.dp2Px(i, 160F),
                DimensionUtils.dp2Px(i, 60F), Gravity.CENTER));
    }

    /** Frames the material again, alone. */
    public final void reframe(MaterialEditData material) {
        frameLayout.removeAllViews();
        addFrame(material);
    }
}
