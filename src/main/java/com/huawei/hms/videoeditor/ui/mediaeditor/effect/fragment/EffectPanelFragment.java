package com.huawei.hms.videoeditor.ui.mediaeditor.effect.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.huawei.hms.videoeditor.sdk.HVETimeLine;
import com.huawei.hms.videoeditor.sdk.effect.HVEEffect;
import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.BaseFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.VideoClipsActivity;
import com.huawei.hms.videoeditor.ui.viewmodel.EditorViewModel;
import com.huawei.hms.videoeditor.ui.viewmodel.EffectViewModel;

import java.util.ArrayList;

import jc.EditorHolder;
import pager.MaterialPagerAdapter;

/**
 * The special-effects panel: the effect columns of the material service as tabs, each a page of
 * effects; the chosen effect goes on an effect lane at the play position (a later choice takes its
 * place), and a second tap on it takes it off.
 */
public class EffectPanelFragment extends BaseFragment {
    /** The column whose sub-columns are the tabs. */
    public static final String EFFECT_COLUMN = "special_effect";

    public EditorViewModel o;

    /** Shared with the pages: the columns, and the effect chosen or cleared there. */
    public EffectViewModel effectViewModel;

    public TabLayout tabLayout;

    public ViewPager2 viewPager;

    public View loadingView;

    public TextView errorText;

    public TabLayoutMediator tabMediator;

    /** The columns shown as tabs. */
    public final ArrayList<MaterialsCutContent> columns = new ArrayList<>();

    /** The effect this panel put on the lane last. */
    public HVEEffect F;

    /** Cleared with F when the effect is taken off (ObserverDispatcher 6); no line sets it. */
    public MaterialsCutContent D;

    /** read (and unused) by the merged observers */
    public static int K;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_effect_panel;
    }

    @Override
    public int getMenuId() {
        return 0;
    }

    @Override
    public void bindViews(View view) {
        tabLayout = view.findViewById(R.id.effect_tab);
        viewPager = view.findViewById(R.id.effect_pager);
        loadingView = view.findViewById(R.id.effect_loading);
        errorText = view.findViewById(R.id.effect_error_text);
    }

    @Override
    public void initData() {
        VideoClipsActivity host = (VideoClipsActivity) i;
        o = new ViewModelProvider(i, host.viewModelFactory).get(EditorViewModel.class);
        effectViewModel = new ViewModelProvider(this).get(EffectViewModel.class);
    }

    @Override
    public void initListener() {
        errorText.setOnClickListener(v -> {
            errorText.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);
            effectViewModel.manager.loadCutContents(EFFECT_COLUMN);
        });
    }

    @Override
    public void initObserver() {
        // A null or empty list keeps the tabs there are.
        effectViewModel.contentList.observe(getViewLifecycleOwner(), list -> {
            if (list == null || list.isEmpty()) {
                return;
            }
            loadingView.setVisibility(View.GONE);
            columns.clear();
            columns.addAll(list);
            showColumns();
        });
        // The loader reports 0 for a failed request and 1 for an empty column list.
        effectViewModel.progress.observe(getViewLifecycleOwner(), index -> {
            loadingView.setVisibility(View.GONE);
            errorText.setText(index == 0 ? R.string.effect_load_failed : R.string.effect_empty);
            errorText.setVisibility(View.VISIBLE);
        });
        effectViewModel.selectedContent.observe(getViewLifecycleOwner(), this::addEffect);
        // TRUE when the chosen effect is tapped again.
        effectViewModel.loading.observe(getViewLifecycleOwner(), clear -> {
            if (clear && EffectViewModel.removeEffect(F)) {
                F = null;
                refresh();
            }
        });
    }

    @Override
    public void onAfterInit() {
        effectViewModel.manager.loadCutContents(EFFECT_COLUMN);
    }

    /** A page a column, its name on the tab. */
    public final void showColumns() {
        if (tabMediator != null) {
            tabMediator.detach();
        }
        viewPager.setAdapter(new MaterialPagerAdapter(getChildFragmentManager(), getLifecycle(), columns, EffectItemFragment::new));
        tabMediator = new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> tab.setText(columns.get(position).b));
        tabMediator.attach();
    }

    /** Puts a downloaded effect at the play position, in place of the one this panel put before. */
    public final void addEffect(MaterialsCutContent content) {
        HVETimeLine timeLine = EditorHolder.Holder.INSTANCE.getTimeline();
        if (timeLine == null) {
            return;
        }
        o.stopEditorPlayback();
        HVEEffect placed = EffectViewModel.applyEffect(F, content, timeLine.c_3);
        if (placed != null) {
            F = placed;
            refresh();
        }
    }

    private void refresh() {
        o.refreshPreviewFragment();
        o.refreshTrackData();
    }
}
