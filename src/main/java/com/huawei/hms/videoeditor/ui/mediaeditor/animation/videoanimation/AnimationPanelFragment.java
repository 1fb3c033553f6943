package com.huawei.hms.videoeditor.ui.mediaeditor.animation.videoanimation;

import app.editor.observer.LiveDataDispatcher;
import app.editor.observer.ObserverDispatcher2;
import app.observer.DispatchingObserver;
import com.welsalia.common.module.main.PanelClickHandler;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.audioeditor.ui.common.widget.dialog.LoadingIndicatorView;
import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;
import com.huawei.hms.videoeditor.sdk.effect.HVEEffect;
import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.BaseFragment;
import com.huawei.hms.videoeditor.ui.common.view.AnimationBar;
import com.huawei.hms.videoeditor.ui.common.view.tab.TabTopLayout;
import com.huawei.hms.videoeditor.ui.mediaeditor.VideoClipsActivity;
import com.huawei.hms.videoeditor.ui.viewmodel.EditorViewModel;
import com.huawei.hms.videoeditor.ui.viewmodel.MaterialsViewModel2;

import java.util.ArrayList;
import java.util.HashMap;

import animation.AnimationData;
import app.media4.PanelContentObserver;
import app.media4.PanelSelectListener;
import jc.EditorHolder;

/**
 * The clip's animations: the animation columns of the material service as tabs (enter, leave
 * ...), each a list of animations after "none"; a downloaded animation is put on the selected
 * clip for its duration, "none" takes the tab's animation off.
 */
public class AnimationPanelFragment extends BaseFragment {
    public static int U;

    /** The column's list has come in empty. */
    public boolean listEmpty;

    /** The column whose sub-columns are the tabs; the retry asks for this one. */
    public static final String ANIMATION_COLUMN = "110000000000000012";

    public View errorLayout;

    public TextView errorText;

    public LoadingIndicatorView loadingIndicator;

    public EditorViewModel editorViewModel;

    public MaterialsViewModel2 v;

    /** The selected tab: 0 enter, 1 leave. */
    public int selectedTab;

    /** The chosen position in the list. */
    public int selectedPosition;

    public AnimationItemAdapter animationAdapter;

    /** The clip's start and end. */
    public long z;

    public long A;

    public boolean B;

    /** The duration a new animation gets. */
    public long duration;

    public HVEAsset F;

    public final ArrayList<MaterialsCutContent> columns = new ArrayList<>();

    /** The page asked for next. */
    public int page;

    /** The clip's animations by slot (see MaterialsViewModel2.resetAnimationMap). */
    public final HashMap<Integer, AnimationData> animations = new HashMap<>();

    public TabTopLayout tabLayout;

    /** The list shown, empty until a tab is chosen (LiveDataDispatcher 3 shows the error while it is); noneContents holds "none", which leads it. */
    public final ArrayList<MaterialsCutContent> shownContents = new ArrayList<>();

    public final ArrayList<MaterialsCutContent> noneContents = new ArrayList<>();

    /** When the columns were asked for. */
    public long requestTime;

    public boolean R_2;

    /** The column of the selected tab. */
    public MaterialsCutContent selectedColumn;

    public RecyclerView recyclerView;

    /** The duration bar of the tab's animation. */
    public AnimationBar durationBar;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_animation_panel;
    }

    @Override
    public int getMenuId() {
        return 0;
    }

    @Override
    public void bindViews(View view) {
        tabLayout = view.findViewById(R.id.animation_panel_tab);
        recyclerView = view.findViewById(R.id.animation_panel_list);
        durationBar = view.findViewById(R.id.animation_panel_duration);
        loadingIndicator = view.findViewById(R.id.animation_panel_loading);
        errorLayout = view.findViewById(R.id.animation_panel_error_layout);
        errorText = view.findViewById(R.id.animation_panel_error_text);
    }

    @Override
    public void initData() {
        VideoClipsActivity host = (VideoClipsActivity) i;
        editorViewModel = new ViewModelProvider(i, host.viewModelFactory).get(EditorViewModel.class);
        v = new ViewModelProvider(this).get(MaterialsViewModel2.class);
        v.editor = EditorHolder.Holder.INSTANCE.getEditor();
        F = editorViewModel.h();
        if (F == null) {
            F = EditorViewModel.getAssetAtTime();
        }
        if (F != null) {
            z = F.a_6;
            A = F.b_4;
        }
        durationBar.setMaxDuration(A - z);
        readAnimations();
        noneContents.addAll(MaterialsViewModel2.createNoneList());
        animationAdapter = new AnimationItemAdapter(i);
        animationAdapter.b(shownContents);
        animationAdapter.g = new AnimationItemAdapter.a_2() {
            @Override
            public void a(int position) {
                MaterialsCutContent content = shownContents.get(position);
                animationAdapter.e.put(content.c, content);
                v.downloadMaterial(selectedPosition, position, content);
            }

            @Override
            public void a(int position, boolean h) {
                int previous = selectedPosition;
                selectedPosition = position;
                animationAdapter.f = position;
                animationAdapter.notifyItemChanged(previous);
                animationAdapter.notifyItemChanged(position);
                P(position, animations);
            }
        };
        recyclerView.setLayoutManager(new GridLayoutManager(i, 4));
        recyclerView.setAdapter(animationAdapter);
    }

    @Override
    public void initListener() {
        tabLayout.listeners.add(new PanelSelectListener(this));
        // The bar's release gives the animation chosen its duration.
        durationBar.setTouchListener(touching -> {
            if (!touching) {
                duration = durationBar.getDuration();
                if (selectedPosition > 0) {
                    P(selectedPosition, animations);
                }
            }
        });
        errorLayout.setOnClickListener(new PanelClickHandler(this, 4));
    }

    @Override
    public void initObserver() {
        v.contentsData.observe(getViewLifecycleOwner(), new PanelContentObserver(this,
                ContextCompat.getColor(i, R.color.animation_tab_normal),
                ContextCompat.getColor(i, R.color.animation_tab_selected), 14));
        v.listData.observe(getViewLifecycleOwner(), new ObserverDispatcher2(this, 4));
        v.errorData.observe(getViewLifecycleOwner(), new LiveDataDispatcher(this, 3));
        v.downloadSuccessData.observe(getViewLifecycleOwner(), new DispatchingObserver(this, 6));
        v.downloadFailData.observe(getViewLifecycleOwner(), cutInfo -> {
            animationAdapter.a(cutInfo.name);
            animationAdapter.notifyItemChanged(cutInfo.endOffset);
            Toast.makeText(i, getString(R.string.result_illegal), Toast.LENGTH_SHORT).show();
        });
    }

    @Override
    public void onAfterInit() {
        loadingIndicator.setVisibility(View.VISIBLE);
        requestTime = System.currentTimeMillis();
        v.i(ANIMATION_COLUMN);
    }

    /** Reads the clip's enter and leave animations into animations. */
    private void readAnimations() {
        MaterialsViewModel2.resetAnimationMap(animations);
        if (F != null) {
            MaterialsViewModel2.collectAnimations(F, animations, HVEEffect.HVEEffectType.ANIMATION);
        }
    }

    /** A downloaded animation (DispatchingObserver 6): it goes on the clip at its place in the list. */
    public final void Q(MaterialsCutContent content) {
        P(shownContents.indexOf(content), animations);
    }

    /**
     * Puts the animation at a position on the clip in the selected tab's slot (enter at its start,
     * leave at its end) through the undo history, taking off the one there before; "none" only
     * takes it off.
     */
    public final void P(int position, HashMap<Integer, AnimationData> map) {
        if (F == null || (selectedTab != 0 && selectedTab != 1)) {
            return;
        }
        MaterialsViewModel2.clearAnimation(editorViewModel, F, map, selectedTab);
        if (position > 0) {
            MaterialsCutContent content = shownContents.get(position);
            boolean in = selectedTab == 0;
            long start = in ? z : A - duration;
            long end = in ? z + duration : A;
            v.addAnimation(editorViewModel, F, content.b, content.e, content.c, start, end, in, true);
        }
        readAnimations();
        editorViewModel.X();
    }
}
