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
    public boolean H;

    public EditorViewModel q;

    /** The editor, which plays the clip again once its speed is set. */
    public HuaweiVideoEditor s;

    /** The clip whose speed is set. */
    public HVEAsset z;

    public SpeedBar speedBar;

    /** The "none" item: selected while the clip has no speed curve. */
    public View F;

    /** The curves offered, their list (its selected row) and the chosen curve's name and points. */
    public final List<MaterialsCutContent> B = new ArrayList<>();

    public final MaterialNameAdapter E = new MaterialNameAdapter(B);
    /** The curves' list. */
    public RecyclerView y;

    public String J;

    /** The path of the speed curve material whose download finished last (ChangeDispatcher 7). */
    public String I;

    /** The clip's speed curve when it has one: its name J then selects its row in the list. */
    public List<SpeedRange> D;

    /** The page of speed curves asked last (LiveDataDispatcher 8: page 0 starts the list again). */
    public int G;

    /** The context the merged observers show their messages in. */
    public Context j;

    /** read (and unused) by the merged observers */
    public static int O;

    public final List<SpeedRange> C = new ArrayList<>();

    public View customView;

    public View closeView;

    /** The speed the bar shows. */
    public float t = 1.0F;

    /**
     * The curve columns of the merged design (ObserverDispatcher2 7): when the column list came (K), the
     * columns (A) and the model that asks for a column's page (r). The written panel shows the curves it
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
        F = view.findViewById(R.id.general_speed_none);
        y = view.findViewById(R.id.general_speed_curves);
        y.setLayoutManager(new LinearLayoutManager(view.getContext(), RecyclerView.HORIZONTAL, false));
        y.setAdapter(E);
        customView = view.findViewById(R.id.general_speed_custom);
        closeView = view.findViewById(R.id.general_speed_close);
    }

    @Override
    public void initData() {
        host = (VideoClipsActivity) i;
        j = i;
        q = new ViewModelProvider(i, host.viewModelFactory).get(EditorViewModel.class);
        s = EditorHolder.Holder.INSTANCE.getEditor();
        HVEAsset asset = clipOf(q);
        if (asset instanceof VideoAsset) {
            t = ((VideoAsset) asset).speed;
            D = ((VideoAsset) asset).i0;
            F.setSelected(D == null);
        }
        speedBar.setProgress(Math.round(t * 10));
    }

    @Override
    public void initListener() {
        speedBar.setOnSpeedChangedListener(new FragmentCallbackAdapter(this));
        speedBar.setcTouchListener(new ProgressDispatcher(this, 2));
        F.setOnClickListener(new PanelClickHandler(this, 6));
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
        HVEAsset asset = clipOf(q);
        Lane lane = laneOf(asset);
        if (lane != null && lane.changeAssetCurve(asset.e_3, name, points)) {
            q.X();
            q.refreshTrackData();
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
