/*
 * Edits the selected clip's speed curve. initData finds the clip through
 * GeneralSpeedFragment.clipOf and loads its stored curve, or a flat default, into the
 * CurveSpeedView. applyCurve hands the edited points to the clip's lane. applyCurve reads
 * viewModel and curveView, so bindViews and initData must have run first.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.speed;

import app.dialog.DialogClickListener;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;
import com.huawei.hms.videoeditor.sdk.asset.VideoAsset;
import com.huawei.hms.videoeditor.sdk.lane.Lane;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.BaseFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.VideoClipsActivity;
import com.huawei.hms.videoeditor.ui.mediaeditor.fragment.GeneralSpeedFragment;
import com.huawei.hms.videoeditor.ui.viewmodel.EditorViewModel;

import java.util.ArrayList;
import java.util.Arrays;

import menu.listener.CurveTouchListener;
import speed.SpeedRange;
import com.welsalia.common.module.mine.httplog.ActionClickListener;

/**
 * The custom speed curve of the clip: its points are dragged on the curve view, and confirm
 * puts the curve on the clip through the undo history.
 */
public class CustomCurveSpeedFragment extends BaseFragment {
    public static int I;

    public EditorViewModel viewModel;

    public CurveSpeedView curveView;

    public View confirmView;

    public View cancelView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_custom_curve_speed;
    }

    @Override
    public int getMenuId() {
        return 0;
    }

    @Override
    public void bindViews(View view) {
        curveView = view.findViewById(R.id.curveSpeedView);
        confirmView = view.findViewById(R.id.curve_speed_confirm);
        cancelView = view.findViewById(R.id.curve_speed_cancel);
    }

    @Override
    public void initData() {
        // The cast needs VideoClipsActivity as host; using the activity as owner shares one
        // EditorViewModel with its other screens.
        viewModel = new ViewModelProvider(i, ((VideoClipsActivity) i).viewModelFactory).get(EditorViewModel.class);
        HVEAsset asset = GeneralSpeedFragment.clipOf(viewModel);
        if (asset instanceof VideoAsset && ((VideoAsset) asset).i0 != null) {
            curveView.setPoints(((VideoAsset) asset).i0);
        } else {
            // A clip that is not a VideoAsset, or has no stored curve, gets five points at x 0,
            // 0.25, 0.5, 0.75 and 1, all at 1x, drawn as a flat line through the middle.
            curveView.setPoints(Arrays.asList(new SpeedRange(0.0F, 1.0F), new SpeedRange(0.25F, 1.0F),
                    new SpeedRange(0.5F, 1.0F), new SpeedRange(0.75F, 1.0F), new SpeedRange(1.0F, 1.0F)));
        }
    }

    @Override
    public void initListener() {
        curveView.setOnTouchListener(new CurveTouchListener(1));
        confirmView.setOnClickListener(new DialogClickListener(this, 9));
        cancelView.setOnClickListener(new ActionClickListener(this, 12));
    }

    @Override
    public void initObserver() {
    }

    @Override
    public void onAfterInit() {
    }

    /** Puts the drawn curve on the clip. */
    public final void applyCurve() {
        HVEAsset asset = GeneralSpeedFragment.clipOf(viewModel);
        Lane lane = GeneralSpeedFragment.laneOf(asset);
        // The points are copied, so later drags do not alter the list the lane holds. Nothing
        // happens when there is no lane. The view model is refreshed only when changeAssetCurve
        // returns true.
        if (lane != null && lane.changeAssetCurve(asset.e_3, getString(R.string.custom), new ArrayList<>(curveView.points))) {
            viewModel.X();
            viewModel.refreshTrackData();
        }
    }
}
