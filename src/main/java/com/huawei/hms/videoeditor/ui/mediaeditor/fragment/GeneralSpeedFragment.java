package com.huawei.hms.videoeditor.ui.mediaeditor.fragment;

import app.dispatch.ClickDispatcher;
import android.content.Context;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.videoeditor.sdk.HVETimeLine;
import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;
import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;
import com.huawei.hms.videoeditor.sdk.asset.VideoAsset;
import com.huawei.hms.videoeditor.sdk.lane.Lane;
import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.BaseFragment;
import com.huawei.hms.videoeditor.ui.common.adapter.MaterialNameAdapter;
import com.huawei.hms.videoeditor.ui.common.view.SpeedBar;
import com.huawei.hms.videoeditor.ui.mediaeditor.VideoClipsActivity;
import com.huawei.hms.videoeditor.ui.mediaeditor.speed.CustomCurveSpeedFragment;
import com.huawei.hms.videoeditor.ui.viewmodel.EditorViewModel;
import com.huawei.hms.videoeditor.ui.viewmodel.MaterialsViewModel;
import com.welsalia.common.module.main.PanelClickHandler;

import java.util.ArrayList;
import java.util.List;

import editor.callback.FragmentCallbackAdapter;
import app.dispatch.ProgressDispatcher;
import jc.EditorHolder;
import speed.SpeedRange;
import com.welsalia.common.module.mine.httplog.ActionClickListener;

/**
 * The clip's speed panel: the bar sets a constant speed in tenths when the finger lifts
 * (ProgressDispatcher 2), "none" takes the speed curve off, and "custom" opens the curve panel.
 */
public class GeneralSpeedFragment extends BaseFragment {
    public VideoClipsActivity host;

    /** The speed was changed while the panel was open. */
    public boolean speedChanged;

    public EditorViewModel editorViewModel;

    /** The editor, which plays the clip again once its speed is set. */
    public HuaweiVideoEditor editor;

    /** The clip whose speed is set. */
    public HVEAsset clip;

    public SpeedBar speedBar;

    /** The "none" item: selected while the clip has no speed curve. */
    public View noneView;

    /** The curves offered, their list (its selected row) and the chosen curve's name and points. */
    public final List<MaterialsCutContent> curves = new ArrayList<>();

    public final MaterialNameAdapter curveAdapter = new MaterialNameAdapter(curves);
    /** The curves' list. */
    public RecyclerView curveList;

    public String curveName;

    /** The path of the speed curve material whose download finished last (ChangeDispatcher 7). */
    public String downloadedCurvePath;

    /** The clip's speed curve when it has one: its name (curveName) then selects its row in the list. */
    public List<SpeedRange> speedCurve;

    /** The page of speed curves asked last (LiveDataDispatcher 8: page 0 starts the list again). */
    public int page;

    /** The context the merged observers show their messages in. */
    public Context j;

    /** read (and unused) by the merged observers */
    public static int O;

    public final List<SpeedRange> curvePoints = new ArrayList<>();

    public View customView;

    public View closeView;

    /** The speed the bar shows. */
    public float speed = 1.0F;

    /**
     * The curve columns that ObserverDispatcher2 (7) reads: when the column list came (K), the
     * columns (A) and the model that asks for a column's page (r). The panel shows the curves it
     * is handed (LiveDataDispatcher 8) and asks for no columns, so nothing sets them.
     */
    public long K;

    public final List<Object> A = new ArrayList<>();

    public MaterialsViewModel r;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_general_speed;
    }

    @Override
    public int getMenuId() {
        return 0;
    }

    @Override
    public void bindViews(View view) {
        speedBar = view.findViewById(R.id.general_speed_bar);
        noneView = view.findViewById(R.id.general_speed_none);
        curveList = view.findViewById(R.id.general_speed_curves);
        curveList.setLayoutManager(new LinearLayoutManager(view.getContext(), RecyclerView.HORIZONTAL, false));
        curveList.setAdapter(curveAdapter);
        customView = view.findViewById(R.id.general_speed_custom);
        closeView = view.findViewById(R.id.general_speed_close);
    }

    @Override
    public void initData() {
        host = (VideoClipsActivity) i;
        j = i;
        editorViewModel = new ViewModelProvider(i, host.viewModelFactory).get(EditorViewModel.class);
        editor = EditorHolder.Holder.INSTANCE.getEditor();
        HVEAsset asset = clipOf(editorViewModel);
        if (asset instanceof VideoAsset) {
            speed = ((VideoAsset) asset).speed;
            speedCurve = ((VideoAsset) asset).i0;
            noneView.setSelected(speedCurve == null);
        }
        speedBar.setProgress(Math.round(speed * 10));
    }

    @Override
    public void initListener() {
        speedBar.setOnSpeedChangedListener(new FragmentCallbackAdapter(this));
        speedBar.setcTouchListener(new ProgressDispatcher(this, 2));
        noneView.setOnClickListener(new PanelClickHandler(this, 6));
        customView.setOnClickListener(new ActionClickListener(this, 11));
        closeView.setOnClickListener(new ClickDispatcher(this, 3));
    }

    @Override
    public void initObserver() {
    }

    @Override
    public void onAfterInit() {
    }

    /** The bar is read in tenths, so 15 gives 1.5. Zero gives 0.5. */
    public static float speedOf(int speedFactor) {
        return speedFactor <= 0 ? 0.5F : speedFactor / 10.0F;
    }

    /** Puts a speed curve on the clip; a null curve takes it off. */
    /** Opens the curve editor of the clip's speed. */
    public final void S() {
        host.showPanel(new CustomCurveSpeedFragment());
    }

    public final void Q(String name, List<SpeedRange> points) {
        HVEAsset asset = clipOf(editorViewModel);
        Lane lane = laneOf(asset);
        if (lane != null && lane.changeAssetCurve(asset.e_3, name, points)) {
            editorViewModel.X();
            editorViewModel.refreshTrackData();
        }
    }

    /** The clip the speed panels work on: the selected one, else the one under the play position. */
    public static HVEAsset clipOf(EditorViewModel viewModel) {
        HVEAsset asset = viewModel.h();
        return asset != null ? asset : EditorViewModel.getAssetAtTime();
    }

    public static Lane laneOf(HVEAsset asset) {
        HVETimeLine timeLine = EditorHolder.Holder.INSTANCE.getTimeline();
        return asset == null || timeLine == null ? null : timeLine.v(asset.f_3);
    }
}
