package com.huawei.hms.videoeditor.ui.mediaeditor.effect.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.huawei.hms.audioeditor.ui.common.widget.dialog.LoadingIndicatorView;
import com.huawei.hms.videoeditor.sdk.HVETimeLine;
import com.huawei.hms.videoeditor.sdk.effect.HVEEffect;
import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.BaseFragment;
import com.huawei.hms.videoeditor.ui.common.view.tab.TabTopLayout;
import com.huawei.hms.videoeditor.ui.mediaeditor.VideoClipsActivity;
import com.huawei.hms.videoeditor.ui.viewmodel.EditorViewModel;
import com.huawei.hms.videoeditor.ui.viewmodel.EffectViewModel;

import java.util.ArrayList;
import java.util.List;

import app.dispatch.PanelDispatchObserver;
import app.editor.observer.ObserverDispatcher;
import app.span.TextSpan;
import jc.EditorHolder;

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

    /** The tabs, a column each. */
    public TabTopLayout tabLayout;

    /** The pages, a column each. */
    public ViewPager2 viewPager;

    /** The loading layout and its indicator. */
    public View loadingLayout;

    public LoadingIndicatorView loadingIndicator;

    /** The failed or empty list's text. */
    public TextView errorText;

    /** The columns shown as tabs, and their tabs. */
    public final List<MaterialsCutContent> columns = new ArrayList<>();

    public final List<TextSpan> tabs = new ArrayList<>();

    /** A tab's colour and selected colour, and its text size. */
    public Integer tabColor;

    public Integer tabSelectedColor;

    public int tabTextSize = 14;

    /** When the columns were asked for. */
    public long requestTime;

    /** The effect this panel put on the lane last; it is also the editor's selection. */
    public HVEEffect appliedEffect;

    /** Cleared with appliedEffect when the effect is taken off (ObserverDispatcher 6); no line sets it. */
    public MaterialsCutContent chosenContent;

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
        loadingLayout = view.findViewById(R.id.effect_loading);
        loadingIndicator = view.findViewById(R.id.effect_indicator);
        errorText = view.findViewById(R.id.effect_error_text);
        tabColor = getResources().getColor(R.color.animation_tab_normal, null);
        tabSelectedColor = getResources().getColor(R.color.animation_tab_selected, null);
    }

    @Override
    public void initData() {
        VideoClipsActivity host = (VideoClipsActivity) i;
        o = new ViewModelProvider(i, host.viewModelFactory).get(EditorViewModel.class);
        effectViewModel = new ViewModelProvider(this).get(EffectViewModel.class);
    }

    @Override
    public void initListener() {
        errorText.setOnClickListener(view -> {
            errorText.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
            loadingIndicator.start();
            effectViewModel.manager.loadCutContents(EFFECT_COLUMN);
        });
        // A tapped tab shows its page, a page swiped to marks its tab.
        tabLayout.listeners.add((index, old, span) -> {
            if (viewPager.getCurrentItem() != index) {
                viewPager.setCurrentItem(index, false);
            }
        });
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                if (position < tabs.size() && tabLayout.selected != tabs.get(position)) {
                    tabLayout.selectTab(tabs.get(position));
                }
            }
        });
    }

    @Override
    public void initObserver() {
        effectViewModel.contentList.observe(getViewLifecycleOwner(), new PanelDispatchObserver(this, 5));
        // The loader reports 0 for a failed request and 1 for an empty column list.
        effectViewModel.progress.observe(getViewLifecycleOwner(), index -> {
            loadingLayout.setVisibility(View.GONE);
            loadingIndicator.a();
            errorText.setText(index == 0 ? R.string.effect_load_failed : R.string.effect_empty);
            errorText.setVisibility(View.VISIBLE);
        });
        effectViewModel.selectedContent.observe(getViewLifecycleOwner(), this::addEffect);
        // TRUE when the chosen effect is tapped again: the selected effect comes off.
        effectViewModel.loading.observe(getViewLifecycleOwner(), new ObserverDispatcher(this, 6));
    }

    @Override
    public void onAfterInit() {
        requestTime = System.currentTimeMillis();
        loadingIndicator.start();
        effectViewModel.manager.loadCutContents(EFFECT_COLUMN);
    }

    /** Puts a downloaded effect at the play position, in place of the one this panel put before. */
    public final void addEffect(MaterialsCutContent content) {
        HVETimeLine timeLine = EditorHolder.Holder.INSTANCE.getTimeline();
        if (timeLine == null) {
            return;
        }
        o.stopEditorPlayback();
        HVEEffect placed = EffectViewModel.applyEffect(appliedEffect, content, timeLine.c_3);
        if (placed != null) {
            appliedEffect = placed;
            o.M(placed.m);
            refresh();
        }
    }

    private void refresh() {
        o.X();
        o.refreshTrackData();
    }
}
