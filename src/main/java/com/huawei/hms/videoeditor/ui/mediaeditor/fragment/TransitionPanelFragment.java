package com.huawei.hms.videoeditor.ui.mediaeditor.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.audioeditor.ui.common.widget.dialog.LoadingIndicatorView;
import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;
import com.huawei.hms.videoeditor.sdk.effect.HVEEffect;
import com.huawei.hms.videoeditor.sdk.lane.Lane;
import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.BaseFragment;
import com.huawei.hms.videoeditor.ui.common.adapter.TransitionItemAdapter;
import com.huawei.hms.videoeditor.ui.mediaeditor.VideoClipsActivity;
import com.huawei.hms.videoeditor.ui.mediaeditor.menu.EditorMenu;
import com.huawei.hms.videoeditor.ui.mediaeditor.preview.view.TransitionSeekBar;
import com.huawei.hms.videoeditor.ui.viewmodel.EditorViewModel;
import com.huawei.hms.videoeditor.ui.viewmodel.MaterialsViewModel;
import com.huawei.hms.videoeditor.ui.viewmodel.MaterialsViewModel2;

import java.util.ArrayList;

import app.editor.observer.MultiCallback;
import app.database2.CallbackDispatcher;
import app.dispatch.ObserverDispatcher2;
import app.editor.observer.ObserverSwitch;
import app.media3.EffectAnimationTask;
import app.media3.EffectEditAction;
import jc.EditorHolder;

/**
 * The transition panel: the transitions of the material column and a duration bar. It works on
 * the gap after the selected clip (before it, for the last clip); a tap on a transition downloads
 * it when it has no folder yet and puts it between the two clips through the undo history; the
 * bar's release gives the chosen transition the bar's duration.
 */
public class TransitionPanelFragment extends BaseFragment {
    /** The material column of transitions. */
    public static final String TRANSITION_COLUMN = "110000000000000027";

    /** read (and unused) by the merged listeners */
    public static int T;

    public final ArrayList<MaterialsCutContent> transitions = new ArrayList<>();

    public EditorViewModel editorViewModel;

    public MaterialsViewModel materials;

    /** The transition column asked for again by the retry (ClickDispatcher 4). */
    public MaterialsViewModel2 v;

    public RecyclerView transitionList;

    public TransitionItemAdapter transitionAdapter;

    public TransitionSeekBar durationBar;

    /** Longest duration the bar gives, in ms. */
    public long maxDuration = 2000L;

    /** Duration of the transition, in ms. */
    public long duration = 500L;

    /** The transition chosen for "apply to all" (0 clears them) and the editor's menu. */
    public int z;

    /** The page asked for (0 the first) and the list's selected row, as the list observer keeps them. */
    public int page;

    public int selectedPosition;

    /** The duration bar as the list observer shows it (the same view as durationBar). */
    public TransitionSeekBar r;

    public EditorMenu u;

    /**
     * The empty-list hint UiChangeObserver (8) shows: its text, loading indicator (which the
     * page, ObserverSwitch 11, hides) and layout, and the time the list was asked for.
     */
    public TextView emptyText;

    public LoadingIndicatorView loadingIndicator;

    public View emptyLayout;

    public long requestTime;


    /** The list is shown (DispatchingObserver 11). */
    public boolean listShown;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_transition_panel;
    }

    @Override
    public int getMenuId() {
        return 0;
    }

    @Override
    public void bindViews(View view) {
        transitionList = view.findViewById(R.id.transition_list);
        loadingIndicator = view.findViewById(R.id.transition_loading);
        durationBar = view.findViewById(R.id.transition_duration);
        r = durationBar;
    }

    @Override
    public void initData() {
        editorViewModel = new ViewModelProvider(i, ((VideoClipsActivity) i).viewModelFactory).get(EditorViewModel.class);
        materials = new ViewModelProvider(i).get(MaterialsViewModel.class);
        v = new ViewModelProvider(i).get(MaterialsViewModel2.class);
        HVEAsset asset = editorViewModel.h();
        if (asset == null) {
            asset = EditorViewModel.getAssetAtTime();
        }
        Lane lane = EditorHolder.Holder.INSTANCE.getFirstLane();
        if (asset != null && lane != null) {
            editorViewModel.currentSegmentIndex = asset.e_3 < lane.assets.size() - 1 ? asset.e_3 : asset.e_3 - 1;
        }
        durationBar.setProgress((int) (duration * 100 / maxDuration));
        u = ((VideoClipsActivity) i).l.r;
        transitions.addAll(MaterialsViewModel2.createNoneList());
        transitionAdapter = new TransitionItemAdapter();
        transitionAdapter.items = transitions;
    }

    @Override
    public void initListener() {
        durationBar.setOnProgressChangedListener(new MultiCallback(this, 0));
        durationBar.setbTouchListener(new CallbackDispatcher(this, 3));
    }

    @Override
    public void initObserver() {
        transitionAdapter.show(transitionList, getViewLifecycleOwner(), materials, TRANSITION_COLUMN, new ObserverSwitch(this, 11),
                new ObserverDispatcher2(this, 9), this::applyTransition);
        TransitionItemAdapter.OnItemClickListener tap = transitionAdapter.clickListener;
        transitionAdapter.clickListener = position -> {
            if (position == 0) {
                removeTransition();
            } else {
                tap.onItemClick(position);
            }
        };
    }

    @Override
    public void onAfterInit() {
    }

    /** Applies a transition, or with none the chosen one again (the bar's new duration), once it has its folder. */
    public final void applyChosen(MaterialsCutContent content, boolean fromBar) {
        if (content == null && fromBar && transitionAdapter.selectedPosition >= 0 && transitionAdapter.selectedPosition < transitions.size()) {
            content = transitions.get(transitionAdapter.selectedPosition);
        }
        if (content != null && !TextUtils.isEmpty(content.e)) {
            applyTransition(content);
        }
    }

    /** The "none" row: takes the gap's transition off through the undo history. */
    private void removeTransition() {
        transitionAdapter.selectedPosition = 0;
        selectedPosition = 0;
        transitionAdapter.notifyDataSetChanged();
        r.setVisibility(View.INVISIBLE);
        Lane lane = EditorHolder.Holder.INSTANCE.getFirstLane();
        if (lane == null) {
            return;
        }
        int k = lane.h.indexOf(editorViewModel.getSelectedEffect());
        if (k >= 0) {
            new EffectAnimationTask(lane, k).execute();
            editorViewModel.X();
            editorViewModel.refreshTrackData();
        }
    }

    public final void applyTransition(MaterialsCutContent content) {
        Lane lane = EditorHolder.Holder.INSTANCE.getFirstLane();
        if (lane == null || editorViewModel.currentSegmentIndex < 0 || editorViewModel.currentSegmentIndex >= lane.assets.size() - 1) {
            return;
        }
        new EffectEditAction(lane, new HVEEffect.Descriptor(content.b, content.c, content.e), editorViewModel.currentSegmentIndex, duration).execute();
        editorViewModel.X();
        editorViewModel.refreshTrackData();
    }
}
