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

    public final ArrayList<MaterialsCutContent> D = new ArrayList<>();

    public EditorViewModel t;

    public MaterialsViewModel materials;

    /** The transition column asked for again by the retry (ClickDispatcher 4). */
    public MaterialsViewModel2 v;

    public RecyclerView q;

    public TransitionItemAdapter w;

    public TransitionSeekBar y;

    /** Longest duration the bar gives, in ms. */
    public long A = 2000L;

    /** Duration of the transition, in ms. */
    public long B = 500L;

    /** The transition chosen for "apply to all" (0 clears them) and the editor's menu. */
    public int z;

    /** The page asked for (0 the first) and the list's selected row, as the list observer keeps them. */
    public int G;

    public int I;

    /** The duration bar as the list observer shows it (the same view as y). */
    public TransitionSeekBar r;

    public EditorMenu u;

    /**
     * The empty-list hint UiChangeObserver (8) shows: its text K, loading indicator M (which the
     * page, ObserverSwitch 11, hides) and layout J, and the time the list was asked for, P.
     */
    public TextView K;

    public LoadingIndicatorView M;

    public View J;

    public long P;


    /** The list is shown (DispatchingObserver 11). */
    public boolean H;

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
        q = view.findViewById(R.id.transition_list);
        M = view.findViewById(R.id.transition_loading);
        y = view.findViewById(R.id.transition_duration);
        r = y;
    }

    @Override
    public void initData() {
        t = new ViewModelProvider(i, ((VideoClipsActivity) i).viewModelFactory).get(EditorViewModel.class);
        materials = new ViewModelProvider(i).get(MaterialsViewModel.class);
        v = new ViewModelProvider(i).get(MaterialsViewModel2.class);
        HVEAsset asset = t.h();
        if (asset == null) {
            asset = EditorViewModel.getAssetAtTime();
        }
        Lane lane = EditorHolder.Holder.INSTANCE.getFirstLane();
        if (asset != null && lane != null) {
            t.currentSegmentIndex = asset.e_3 < lane.assets.size() - 1 ? asset.e_3 : asset.e_3 - 1;
        }
        y.setProgress((int) (B * 100 / A));
        u = ((VideoClipsActivity) i).l.r;
        D.addAll(MaterialsViewModel2.createNoneList());
        w = new TransitionItemAdapter();
        w.d = D;
    }

    @Override
    public void initListener() {
        y.setOnProgressChangedListener(new MultiCallback(this, 0));
        y.setbTouchListener(new CallbackDispatcher(this, 3));
    }

    @Override
    public void initObserver() {
        w.show(q, getViewLifecycleOwner(), materials, TRANSITION_COLUMN, new ObserverSwitch(this, 11),
                new ObserverDispatcher2(this, 9), this::applyTransition);
        TransitionItemAdapter.a_2 tap = w.g;
        w.g = position -> {
            if (position == 0) {
                removeTransition();
            } else {
                tap.a(position);
            }
        };
    }

    @Override
    public void onAfterInit() {
    }

    /** Applies a transition, or with none the chosen one again (the bar's new duration), once it has its folder. */
    public final void P(MaterialsCutContent content, boolean fromBar) {
        if (content == null && fromBar && w.f >= 0 && w.f < D.size()) {
            content = D.get(w.f);
        }
        if (content != null && !TextUtils.isEmpty(content.e)) {
            applyTransition(content);
        }
    }

    /** The "none" row: takes the gap's transition off through the undo history. */
    private void removeTransition() {
        w.f = 0;
        I = 0;
        w.notifyDataSetChanged();
        r.setVisibility(View.INVISIBLE);
        Lane lane = EditorHolder.Holder.INSTANCE.getFirstLane();
        if (lane == null) {
            return;
        }
        int k = lane.h.indexOf(t.getSelectedEffect());
        if (k >= 0) {
            new EffectAnimationTask(lane, k).execute();
            t.X();
            t.refreshTrackData();
        }
    }

    public final void applyTransition(MaterialsCutContent content) {
        Lane lane = EditorHolder.Holder.INSTANCE.getFirstLane();
        if (lane == null || t.currentSegmentIndex < 0 || t.currentSegmentIndex >= lane.assets.size() - 1) {
            return;
        }
        new EffectEditAction(lane, new HVEEffect.Descriptor(content.b, content.c, content.e), t.currentSegmentIndex, B).execute();
        t.X();
        t.refreshTrackData();
    }
}
