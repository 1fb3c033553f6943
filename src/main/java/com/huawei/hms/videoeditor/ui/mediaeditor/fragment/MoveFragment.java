/*
 * Moves one clip to another lane and time. initData fills a horizontal list with one numbered row
 * per lane of the clip's kind, and sets the bar's range and position from the timeline. The
 * confirm button hands the clip's current lane, the chosen lane and the bar's time to a
 * LaneAssetAction. lanesOf is also called by ObjectFragment, so both panels offer the same lanes
 * for a given asset. The panel closes on confirm whether or not the move happened.
 */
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
import com.huawei.hms.videoeditor.ui.common.adapter.MoveAdapter;
import com.huawei.hms.videoeditor.ui.mediaeditor.VideoClipsActivity;
import com.huawei.hms.videoeditor.ui.mediaeditor.preview.view.MySeekBar;
import com.huawei.hms.videoeditor.ui.viewmodel.EditorViewModel;

import java.util.ArrayList;
import java.util.List;

import app.media3.LaneAssetAction;
import editor.callback.FragmentCallbackAdapter;
import jc.EditorHolder;

/**
 * The move panel: the selected clip, else the one at the play position, goes to the lane chosen in
 * the list (of its kind) at the bar's time (in tenths of a second), through the undo history.
 */
public class MoveFragment extends BaseFragment {

    /** The editor's view model. */
    public EditorViewModel g;

    /** The start time, in tenths of a second. */
    public MySeekBar r;

    public RecyclerView laneList;

    public MoveAdapter adapter;

    public HVEAsset asset;

    public View confirmView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_move_panel;
    }

    @Override
    public int getMenuId() {
        return 0;
    }

    @Override
    public void bindViews(View view) {
        laneList = view.findViewById(R.id.move_lanes);
        r = view.findViewById(R.id.move_bar);
        confirmView = view.findViewById(R.id.move_confirm);
    }

    @Override
    public void initData() {
        g = new ViewModelProvider(i, ((VideoClipsActivity) i).viewModelFactory).get(EditorViewModel.class);
        asset = GeneralSpeedFragment.clipOf(g);
        HVETimeLine timeLine = EditorHolder.Holder.INSTANCE.getTimeline();
        List<String> names = new ArrayList<>();
        // One label per lane, numbered from 1; with no clip or no timeline, lanesOf is empty and
        // the list has no rows.
        for (int index = 0; index < lanesOf(asset).size(); index++) {
            names.add(getString(R.string.vviews_lane, index + 1));
        }
        adapter = new MoveAdapter(names);
        laneList.setLayoutManager(new LinearLayoutManager(i, LinearLayoutManager.HORIZONTAL, false));
        laneList.setAdapter(adapter);
        // The selection and the bar's range are set only when both exist; otherwise the bar keeps
        // its layout defaults.
        if (asset != null && timeLine != null) {
            adapter.selectedPosition = asset.f_3;
            // The bar counts in steps of 100 timeline units: an end time of 12345 gives a max of
            // 123, and integer division drops the remainder.
            r.setMax((int) (timeLine.endTime / 100));
            // The clip's own time is scaled the same way, so 4560 shows as 45.
            r.setProgress((int) (asset.a_6 / 100));
        }
    }

    @Override
    public void initListener() {
        r.setcTouchListener(new FragmentCallbackAdapter(this));
        // A row tap only marks the target lane; nothing moves until confirm.
        adapter.clickListener = position -> {
            adapter.selectedPosition = position;
            adapter.notifyDataSetChanged();
        };
        confirmView.setOnClickListener(view -> {
            List<? extends HVELane> lanes = lanesOf(asset);
            // The upper-bound check guards lanes.get below; a selection past the last lane skips
            // the move.
            if (asset != null && adapter.selectedPosition < lanes.size()) {
                HVETimeLine timeLine = EditorHolder.Holder.INSTANCE.getTimeline();
                // f_3 serves as the clip's lane index here, the same value initData preselects in
                // the list.
                HVELane from = lanes.get(asset.f_3);
                // Progress is scaled back by 100, so 45 becomes 4500; the track data is refreshed
                // only when execute reports success.
                if (new LaneAssetAction(timeLine, from, asset.e_3, lanes.get(adapter.selectedPosition), r.getProgress() * 100L).execute()) {
                    g.refreshTrackData();
                }
            }
            // Runs on every path, including a skipped or failed move.
            i.onBackPressed();
        });
    }

    @Override
    public void initObserver() {
    }

    @Override
    public void onAfterInit() {
    }

    /** The lanes of the asset's kind: video lanes for a clip or picture, sticker lanes for a sticker or text. */
    public static List<? extends HVELane> lanesOf(HVEAsset asset) {
        HVETimeLine timeLine = EditorHolder.Holder.INSTANCE.getTimeline();
        // Returns a new empty list, so callers' loops and size checks simply see no lanes.
        if (asset == null || timeLine == null) {
            return new ArrayList<HVELane>();
        }
        // Audio assets, stickers together with words, and every other type each get their own lane
        // list from the timeline.
        switch (asset.getType()) {
            case AUDIO:
                return timeLine.k();
            case STICKER:
            case WORD:
                return timeLine.o();
            default:
                return timeLine.p();
        }
    }
}
