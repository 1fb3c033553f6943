package com.huawei.hms.videoeditor.ui.mediaeditor.sticker.fragment;

import android.text.TextUtils;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.huawei.hms.audioeditor.ui.common.widget.dialog.LoadingIndicatorView;
import com.huawei.hms.videoeditor.sdk.HVETimeLine;
import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;
import com.huawei.hms.videoeditor.sdk.asset.ClipAsset;
import com.huawei.hms.videoeditor.sdk.lane.StickerLane;
import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.BaseFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.VideoClipsActivity;
import com.huawei.hms.videoeditor.ui.viewmodel.EditorViewModel;
import com.huawei.hms.videoeditor.ui.viewmodel.MaterialsViewModel2;

import java.util.ArrayList;

import app.analytics.MaterialDownloadEvent;
import app.log.LaneUtils;
import jc.EditorHolder;
import pager.MaterialPagerAdapter;

/**
 * The sticker panel: the sticker C of the material service as tabs, each a page of
 * stickers; a downloaded sticker is put on a sticker lane at the play position for 3 s.
 */
public class StickerPanelFragment extends BaseFragment {
    /** The column whose sub-C are the tabs; the first commit's reload asks for this one. */
    public static final String STICKER_COLUMN = "";

    /** How long a new sticker lasts, as the tree's other panels add their assets. */
    public static final long STICKER_DURATION = 3000L;

    /** Read by the merged observers before their cast; no line shows more. */
    public static int M;

    public EditorViewModel editorViewModel;

    /** When the columns were asked for (the cache event's start). */
    public long F;

    /** The context the merged observers show their messages in. */
    public Context j;

    /** The loading indicator, stopped when the columns come out empty. */
    public LoadingIndicatorView z;

    public MaterialsViewModel2 materialsViewModel;

    public TabLayout tabLayout;

    public ViewPager2 viewPager;

    public View y;

    public View w;

    public TextView x;

    public TabLayoutMediator tabMediator;

    /** The C shown as tabs. */
    public final ArrayList<MaterialsCutContent> C = new ArrayList<>();

    /** The sticker asset added last. */
    public ClipAsset stickerAsset;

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
        y = view.findViewById(R.id.sticker_loading);
        w = view.findViewById(R.id.sticker_error_layout);
        x = view.findViewById(R.id.sticker_error_text);
    }

    @Override
    public void initData() {
        VideoClipsActivity host = (VideoClipsActivity) i;
        j = i;
        editorViewModel = new ViewModelProvider(i, host.viewModelFactory).get(EditorViewModel.class);
        materialsViewModel = new ViewModelProvider(this).get(MaterialsViewModel2.class);
    }

    @Override
    public void initListener() {
        w.setOnClickListener(v -> {
            w.setVisibility(View.GONE);
            y.setVisibility(View.VISIBLE);
            materialsViewModel.i(STICKER_COLUMN);
        });
    }

    @Override
    public void initObserver() {
        materialsViewModel.contentsData.observe(getViewLifecycleOwner(), list -> {
            y.setVisibility(View.GONE);
            C.clear();
            C.addAll(list);
            showColumns();
        });
        materialsViewModel.errorData.observe(getViewLifecycleOwner(), message -> {
            y.setVisibility(View.GONE);
            if (C.isEmpty() && !TextUtils.isEmpty(message)) {
                x.setText(message);
                w.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onAfterInit() {
        F = System.currentTimeMillis();
        materialsViewModel.i(STICKER_COLUMN);
    }

    /** A page a column, its name on the tab. */
    public final void showColumns() {
        if (tabMediator != null) {
            tabMediator.detach();
        }
        viewPager.setAdapter(new MaterialPagerAdapter(getChildFragmentManager(), getLifecycle(), C, StickerItemFragment::new));
        tabMediator = new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> tab.setText(C.get(position).b));
        tabMediator.attach();
    }

    /**
     * Puts a downloaded sticker on the first sticker lane free from the play position for 3 s (a
     * new lane when none is), through the lane's undo entry, and selects it.
     */
    public final void addSticker(MaterialsCutContent content) {
        HuaweiVideoEditor editor = EditorHolder.Holder.INSTANCE.getEditor();
        HVETimeLine timeLine = EditorHolder.Holder.INSTANCE.getTimeline();
        if (editor == null || timeLine == null || content == null) {
            return;
        }
        editorViewModel.stopEditorPlayback();
        long startTime = timeLine.c_3;
        StickerLane lane = LaneUtils.getStickerLane(editor, startTime, startTime + STICKER_DURATION);
        stickerAsset = lane.appendStickerAsset(startTime, STICKER_DURATION, content.e);
        if (stickerAsset == null) {
            MaterialDownloadEvent.reportDownload(content, false, 2);
            return;
        }
        stickerAsset.contentId = content.c;
        editorViewModel.M(stickerAsset.l);
        editorViewModel.refreshPreviewFragment();
        editorViewModel.refreshTrackData();
        MaterialDownloadEvent.reportDownload(content, true, 0);
    }
}
