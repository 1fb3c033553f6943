package com.huawei.hms.videoeditor.ui.mediaeditor.sticker.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.huawei.hms.audioeditor.ui.common.widget.dialog.LoadingIndicatorView;
import com.huawei.hms.videoeditor.sdk.HVETimeLine;
import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;
import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.BaseFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.VideoClipsActivity;
import com.huawei.hms.videoeditor.ui.mediaeditor.materialedit.MaterialEditViewModel;
import com.huawei.hms.videoeditor.ui.viewmodel.EditorViewModel;
import com.huawei.hms.videoeditor.ui.viewmodel.MaterialsViewModel2;
import com.huawei.hms.videoeditor.ui.viewmodel.StickerPanelViewModel;
import com.welsalia.common.module.base.ClickHandler;

import java.util.ArrayList;

import app.dispatch.SwitchingObserver;
import app.editor.observer.LiveDataDispatcher;
import jc.EditorHolder;
import pager.MaterialPagerAdapter;

/**
 * The sticker panel: the sticker columns of the material service as tabs, each a page of
 * stickers; a downloaded sticker is put on a sticker lane at the play position for 3 s.
 */
public class StickerPanelFragment extends BaseFragment {
    /** The column whose sub-columns are the tabs; the reload asks for this one. */
    public static final String STICKER_COLUMN = "";

    /** How long a new sticker lasts, as the tree's other panels add their assets. */
    public static final long STICKER_DURATION = 3000L;

    /** Read by the merged observers before their cast; no line shows more. */
    public static int M;

    public EditorViewModel editorViewModel;

    /** When the columns were asked for (the cache event's start). */
    public long requestTime;

    /** The loading indicator, stopped when the columns come out empty. */
    public LoadingIndicatorView loadingIndicator;

    public MaterialsViewModel2 materialsViewModel;

    public TabLayout tabLayout;

    public ViewPager2 viewPager;

    public View loadingView;

    public View errorLayout;

    public TextView errorText;

    public TabLayoutMediator tabMediator;

    /** The columns shown as tabs. */
    public final ArrayList<MaterialsCutContent> columns = new ArrayList<>();

    /** The sticker asset added last; a sticker chosen next takes its place. */
    public HVEAsset addedSticker;

    /** The sticker chosen last (SwitchingObserver 10 puts it on). */
    public MaterialsCutContent chosenSticker;

    /** Whether a chosen sticker takes the place of the selected asset rather than of addedSticker. */
    public boolean replacesSelected;

    /** The play time when the panel opened: a chosen sticker goes on there. */
    public long startTime;

    public StickerPanelViewModel q;

    /** The edit frames over the preview; taken off when the sticker is deleted (ChangeDispatcher 10). */
    public MaterialEditViewModel materialEditViewModel;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sticker_panel;
    }

    @Override
    public int getMenuId() {
        return 0;
    }

    @Override
    public void bindViews(View view) {
        tabLayout = view.findViewById(R.id.sticker_tab);
        viewPager = view.findViewById(R.id.sticker_pager);
        loadingView = view.findViewById(R.id.sticker_loading);
        loadingIndicator = view.findViewById(R.id.sticker_indicator);
        errorLayout = view.findViewById(R.id.sticker_error_layout);
        errorText = view.findViewById(R.id.sticker_error_text);
    }

    @Override
    public void initData() {
        VideoClipsActivity host = (VideoClipsActivity) i;
        editorViewModel = new ViewModelProvider(i, host.viewModelFactory).get(EditorViewModel.class);
        materialsViewModel = new ViewModelProvider(this).get(MaterialsViewModel2.class);
        q = new ViewModelProvider(this).get(StickerPanelViewModel.class);
        q.materialsViewModel = materialsViewModel;
        materialEditViewModel = new ViewModelProvider(i).get(MaterialEditViewModel.class);
        HVETimeLine timeLine = EditorHolder.Holder.INSTANCE.getTimeline();
        startTime = timeLine == null ? 0L : timeLine.c_3;
    }

    @Override
    public void initListener() {
        errorLayout.setOnClickListener(new ClickHandler(this, 12));
    }

    @Override
    public void initObserver() {
        materialsViewModel.contentsData.observe(getViewLifecycleOwner(), list -> {
            loadingView.setVisibility(View.GONE);
            columns.clear();
            columns.addAll(list);
            showColumns();
        });
        q.selectedSticker.observe(getViewLifecycleOwner(), new SwitchingObserver(this, 10));
        // 0: the columns failed (the error shows while no tab is); 1: there are none.
        materialsViewModel.statusData.observe(getViewLifecycleOwner(), new LiveDataDispatcher(this, 11));
    }

    @Override
    public void onAfterInit() {
        requestTime = System.currentTimeMillis();
        loadingIndicator.start();
        materialsViewModel.i(STICKER_COLUMN);
    }

    /** A page a column, its name on the tab. */
    public final void showColumns() {
        if (tabMediator != null) {
            tabMediator.detach();
        }
        viewPager.setAdapter(new MaterialPagerAdapter(getChildFragmentManager(), getLifecycle(), columns, StickerItemFragment::new));
        tabMediator = new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> tab.setText(columns.get(position).b));
        tabMediator.attach();
    }
}
