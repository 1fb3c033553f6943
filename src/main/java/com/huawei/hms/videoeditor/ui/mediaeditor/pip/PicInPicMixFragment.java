/*
 * Builds the mix panel for one picture-in-picture clip: initData finds the clip with pipAsset,
 * fills the horizontal blend list, and marks the clip's current mode and opacity. initListener
 * then links a tap in the blend list to PicInPicHelper.setBlendMode. The clip is found only once,
 * so every later action in the panel works on that same clip. When no clip is found, the list
 * stays on position 0 and the bar keeps its default.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.pip;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;
import com.huawei.hms.videoeditor.sdk.asset.TimelineAsset;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.BaseFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.VideoClipsActivity;
import com.huawei.hms.videoeditor.ui.mediaeditor.preview.view.MySeekBar;
import com.huawei.hms.videoeditor.ui.viewmodel.EditorViewModel;
import com.welsalia.common.module.base.ClickHandler;

import app.dispatch.ProgressDispatcher;
import jc.EditorHolder;

/**
 * The mix panel of a picture in picture: its blend mode from the blend list and its opacity on the
 * bar (0 to 100 %), both on the selected picture-in-picture clip, else the one at the play position,
 * through the undo history.
 */
public class PicInPicMixFragment extends BaseFragment {

    public EditorViewModel viewModel;

    /** The picture-in-picture helper on the editor. */
    public PicInPicHelper pipHelper;

    /** The clip mixed. */
    public TimelineAsset mixedAsset;

    public RecyclerView blendList;

    public BlendAdapter blendAdapter;

    public MySeekBar opacityBar;

    public View closeView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pip_mix;
    }

    @Override
    public int getMenuId() {
        return 0;
    }

    @Override
    public void bindViews(View view) {
        blendList = view.findViewById(R.id.pip_blend_list);
        opacityBar = view.findViewById(R.id.pip_opacity_bar);
        closeView = view.findViewById(R.id.pip_mix_close);
    }

    @Override
    public void initData() {
        viewModel = new ViewModelProvider(i, ((VideoClipsActivity) i).viewModelFactory).get(EditorViewModel.class);
        pipHelper = new PicInPicHelper(EditorHolder.Holder.INSTANCE.getEditor());
        // Found once here, and null when no picture-in-picture lane holds the selected clip or a
        // clip at the play position.
        mixedAsset = pipAsset(viewModel);
        blendAdapter = new BlendAdapter(getResources().getStringArray(R.array.pip_blend_modes));
        blendList.setLayoutManager(new LinearLayoutManager(i, LinearLayoutManager.HORIZONTAL, false));
        blendList.setAdapter(blendAdapter);
        if (mixedAsset != null) {
            blendAdapter.d = mixedAsset.w;
            // The opacity v is a fraction, so 0.456 gives 45.6, which rounds to 46 on the bar.
            opacityBar.setProgress(Math.round(mixedAsset.v * 100));
        }
    }

    @Override
    public void initListener() {
        blendAdapter.f = position -> {
            // The position is the blend mode's number. setBlendMode returns false for a null clip
            // or for the mode the clip already has, so in those cases the tracks are not
            // refreshed.
            if (pipHelper.setBlendMode(mixedAsset, position)) {
                viewModel.refreshTrackData();
            }
        };
        opacityBar.setOnProgressChangedListener(new ProgressDispatcher(this, 1));
        closeView.setOnClickListener(new ClickHandler(this, 11));
    }

    @Override
    public void initObserver() {
    }

    @Override
    public void onAfterInit() {
    }

    /** The selected clip when it lies on a picture-in-picture lane, else the first such clip at the play position. */
    public static TimelineAsset pipAsset(EditorViewModel viewModel) {
        HVEAsset selected = viewModel.h();
        com.huawei.hms.videoeditor.sdk.HVETimeLine timeLine = EditorHolder.Holder.INSTANCE.getTimeline();
        if (timeLine == null) {
            return null;
        }
        HVEAsset atTime = null;
        // The search starts at lane index 1, so lane 0 is never searched.
        for (int index = 1; index < timeLine.p().size(); index++) {
            for (HVEAsset asset : timeLine.v(index).assets) {
                // The selected clip wins even after an earlier lane gave an at-time match, because
                // the loop goes on through every lane.
                if (asset == selected) {
                    return (TimelineAsset) asset;
                }
                // The range is half-open: with a_6 of 1000 and b_4 of 3000, a c_3 of 1000 matches
                // and a c_3 of 3000 does not.
                if (atTime == null && asset.a_6 <= timeLine.c_3 && timeLine.c_3 < asset.b_4) {
                    atTime = asset;
                }
            }
        }
        // Returns null when no clip was selected on these lanes and none lies at the play
        // position.
        return (TimelineAsset) atTime;
    }
}
