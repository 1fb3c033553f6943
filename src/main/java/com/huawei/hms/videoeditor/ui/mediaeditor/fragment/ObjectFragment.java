package com.huawei.hms.videoeditor.ui.mediaeditor.fragment;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.videoeditor.sdk.HVETimeLine;
import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;
import com.huawei.hms.videoeditor.sdk.lane.HVELane;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.BaseFragment;
import com.huawei.hms.videoeditor.ui.common.adapter.ObjectAdapter;
import com.huawei.hms.videoeditor.ui.mediaeditor.VideoClipsActivity;
import com.huawei.hms.videoeditor.ui.viewmodel.EditorViewModel;

import java.util.ArrayList;
import java.util.List;

import app.media3.LaneAssetAction;
import app.ui.listener.CallbackDispatcher;
import jc.EditorHolder;

/**
 * The object panel: the clips on the other lanes of the selected clip's kind (u, listed by s); the
 * chosen one's lane takes the selected clip (x) at its own time through the undo history (P), and the
 * hint (w) goes. The tap reaches P through the merged app.ui.listener.CallbackDispatcher, s's listener.
 */
public class ObjectFragment extends BaseFragment {

    public EditorViewModel viewModel;

    /** The clip moved. */
    public HVEAsset x;

    /** The clips listed. */
    public List<HVEAsset> u = new ArrayList<>();

    public ObjectAdapter s;

    public RecyclerView objectList;

    /** The hint, shown until a lane takes the clip. */
    public View w;

    public View closeView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_object_panel;
    }

    @Override
    public int getMenuId() {
        return 0;
    }

    @Override
    public void bindViews(View view) {
        objectList = view.findViewById(R.id.object_list);
        w = view.findViewById(R.id.object_hint);
        closeView = view.findViewById(R.id.object_close);
    }

    @Override
    public void initData() {
        viewModel = new ViewModelProvider(i, ((VideoClipsActivity) i).viewModelFactory).get(EditorViewModel.class);
        x = GeneralSpeedFragment.clipOf(viewModel);
        for (HVELane lane : MoveFragment.lanesOf(x)) {
            if (lane.laneIndex != x.f_3) {
                u.addAll(lane.assets);
            }
        }
        s = new ObjectAdapter(u);
        objectList.setLayoutManager(new LinearLayoutManager(i, LinearLayoutManager.HORIZONTAL, false));
        objectList.setAdapter(s);
    }

    @Override
    public void initListener() {
        s.clickListener = new CallbackDispatcher(this, 3);
        closeView.setOnClickListener(view -> i.onBackPressed());
    }

    @Override
    public void initObserver() {
    }

    @Override
    public void onAfterInit() {
    }

    /** Puts the asset on the lane of that index (of its kind) at its own time; false where it doesn't fit. */
    public final boolean P(HVEAsset asset, int lane) {
        List<? extends HVELane> lanes = MoveFragment.lanesOf(asset);
        HVETimeLine timeLine = EditorHolder.Holder.INSTANCE.getTimeline();
        if (lane < 0 || lane >= lanes.size() || lane == asset.f_3) {
            return false;
        }
        boolean moved = new LaneAssetAction(timeLine, lanes.get(asset.f_3), asset.e_3, lanes.get(lane),
                asset.a_6).execute();
        if (moved) {
            viewModel.refreshTrackData();
        }
        return moved;
    }
}
