/*
 * Lets the user set the spatial position of the selected audio clip. The x, y and z values are
 * read from the selected AudioAsset's spaceParams and drawn as a point in two linked orientation
 * views, a front view and a top view. When the panel is shown again it rebuilds its view model and
 * rereads the position. An HrtfModelLoader is started with a cancel callback. If that load is
 * cancelled, the host activity's progress UI is torn down, the app returns to the edit menu and a
 * toast shows an error. The confirm and cancel taps go to external click listeners.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import engine.TaskCallback;
import app.report.AbilityReporter;
import app.report.event.EventAudioAbilityInfo;
import app.timeline.command.SpatialEffect;
import com.welsalia.base.arch.CancelClickListener;
import com.welsalia.base.arch.list.ListUtils;
import com.huawei.hms.audioeditor.common.network.NetworkUtil;
import com.huawei.hms.audioeditor.sdk.asset.HAEAsset;
import com.huawei.hms.audioeditor.sdk.asset.AudioAsset;
import audio.decode.SpatialPosition;
import com.huawei.hms.audioeditor.sdk.lane.HAELane;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.common.BaseFragment;
import com.huawei.hms.audioeditor.ui.common.widget.SpatialOrientationView;
import com.huawei.hms.audioeditor.ui.editor.clip.AudioClipsActivity;
import com.huawei.hms.audioeditor.ui.viewmodel.EditTrackViewModel;

import feature.hrtf.HrtfModelLoader;

import messaging.ToastUtils;

import app.dialog.DialogClickListener;
import util.log.LogUtil;

public class AudioSpaceRenderPanelFragment extends BaseFragment {
    public ImageView sureButton;

    public TextView navTitle;

    public ImageView cancelButton;
    public SpatialOrientationView frontView;
    public SpatialOrientationView topView;
    public static final int DEFAULT_FLAG = 0;

    public EditTrackViewModel viewModel;

    /**
     * Passed to presenter.initialize. When the load is cancelled, onCancel clears the loading
     * state, returns to the edit menu and shows an error toast.
     */
    public final TaskCallback cancelCallback;

    /**
     * Started from initListener and from onHiddenChanged, and only while registered is false.
     */
    public final HrtfModelLoader presenter = new HrtfModelLoader(ListUtils.INSTANCE);
    public boolean registered = false;

    public AudioSpaceRenderPanelFragment() {
        cancelCallback = new TaskCallback(this) {
            @Override
            public void onCancel() {
                // The host must be an AudioClipsActivity, or this cast throws ClassCastException.
                // Loading is cleared before the progress view is hidden.
                AudioClipsActivity clipsActivity = (AudioClipsActivity) activity;
                clipsActivity.loading = false;
                clipsActivity.progressView.hide();
                Dialog dialog = clipsActivity.progressDialog;
                if (dialog != null) {
                    // The dialog is cancelled and then nulled, so later code that checks
                    // progressDialog for null will not find a stale dialog.
                    dialog.cancel();
                    clipsActivity.progressDialog = null;
                }
                // Navigation happens before the toast, so the user sees the error on the edit menu
                // rather than on this panel.
                navController.navigate(R.id.audioEditMenuFragment);
                // The result of NetworkUtil.b() picks between two error strings,
                // text_to_audio_error_8 when it is true and text_to_audio_error_2 otherwise.
                if (NetworkUtil.b()) {
                    ToastUtils.makeText(getContext(), getContext().getResources().getString(R.string.text_to_audio_error_8)).show();
                } else {
                    ToastUtils.makeText(getContext(), getContext().getResources().getString(R.string.text_to_audio_error_2)).show();
                }
            }
        };
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_audio_space_render_panel;
    }

    @Override
    public final void initData() {
        EditTrackViewModel viewModel = this.viewModel;
        // The point falls back to the origin (0, 0, 0) when there is no view model, the selected
        // asset is not AUDIO, the lane entry is null, or the entry has no spaceParams.
        float x = 0f;
        float y = 0f;
        float z = 0f;
        if (viewModel != null) {
            SpatialPosition spaceParams = null;
            if (viewModel.getSelectedAsset().getType() == HAEAsset.HAEAssetType.AUDIO) {
                HAELane lane = viewModel.getSelectedLane();
                // The selected asset's index field indexes the lane's e list, and the entry there is
                // cast to AudioAsset.
                int index = viewModel.getSelectedAsset().e;
                AudioAsset audioAsset = (AudioAsset) lane.e.get(index);
                if (audioAsset != null) {
                    spaceParams = audioAsset.spaceParams;
                } else {
                    LogUtil.logInfo("getSpatialOrientation but audioAsset is null!");
                }
            }
            // An asset whose spaceParams is null keeps the zero defaults, so both views show the
            // centre point.
            if (spaceParams != null) {
                x = spaceParams.x;
                y = spaceParams.y;
                z = spaceParams.z;
            }
        }
        // Both views are null-checked because initData can run before bindViews has assigned them.
        if (this.frontView != null) {
            this.frontView.updatePointFromValue(x, y, z);
        }
        if (this.topView != null) {
            this.topView.updatePointFromValue(x, y, z);
        }
    }

    @Override
    public final void initViews() {
        if (activity != null) {
            // The view model is scoped to the activity, so this panel shares the editor's selected
            // asset and lane. Nothing is fetched while activity is null.
            viewModel = new ViewModelProvider(activity, viewModelFactory).get(EditTrackViewModel.class);
        }
    }

    @Override
    public final void initListener() {
        if (!registered) {
            presenter.initialize(cancelCallback);
        }
        sureButton.setOnClickListener(new DialogClickListener(this, 4));
        cancelButton.setOnClickListener(new CancelClickListener(this, 6));
    }

    @Override
    public final void bindViews(View view) {
        sureButton = view.findViewById(R.id.iv_panel_sure);
        navTitle = view.findViewById(R.id.tv_panel_nav_title);
        cancelButton = view.findViewById(R.id.iv_panel_cancel);
        frontView = view.findViewById(R.id.front);
        topView = view.findViewById(R.id.top);
        // 正视图与俯视图互相联动
        frontView.peerView = topView;
        topView.peerView = frontView;
        navTitle.setText(R.string.spatial_orientation);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // initViews must run before initData, because initData reads the view model that
            // initViews fetches.
            initViews();
            initData();
            if (!registered) {
                presenter.initialize(cancelCallback);
            }
        }
    }

    // the model source, front view and session under the names the merged listener reaches
    // (app.dialog.DialogClickListener 4)
    public final HrtfModelLoader getR() {
        return presenter;
    }

    public final SpatialOrientationView getL() {
        return frontView;
    }

    public final EditTrackViewModel getQ() {
        return viewModel;
    }
}
