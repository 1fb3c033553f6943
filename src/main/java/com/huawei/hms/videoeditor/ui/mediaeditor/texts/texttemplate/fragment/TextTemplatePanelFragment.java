package com.huawei.hms.videoeditor.ui.mediaeditor.texts.texttemplate.fragment;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.huawei.hms.videoeditor.sdk.HVETimeLine;
import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;
import com.huawei.hms.videoeditor.sdk.asset.HVEWordAsset;
import com.huawei.hms.videoeditor.sdk.lane.StickerLane;
import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.BaseFragment;
import com.huawei.hms.videoeditor.ui.common.e;
import com.huawei.hms.videoeditor.ui.common.view.tab.TabTopLayout;
import com.huawei.hms.videoeditor.ui.mediaeditor.VideoClipsActivity;
import com.huawei.hms.videoeditor.ui.mediaeditor.menu.EditorMenu;
import com.huawei.hms.videoeditor.ui.viewmodel.EditorViewModel;

import java.util.ArrayList;
import java.util.List;

import app.analytics.MaterialCacheEvent;
import app.analytics.MaterialDownloadEvent;
import app.log.LaneUtils;
import app.log.LogUtils;
import app.media3.TextAssetCommand;
import app.span.TextSpan;
import texttemplate.MaterialsLoadObserver;
import app.dispatch.SwitchingObserver;

/**
 * The text template panel: the template columns asked of the material service, a page of
 * templates each; a template chosen on a page goes onto a sticker lane at the play position.
 */
public class TextTemplatePanelFragment extends BaseFragment {
    /** Read by the merged observers before their cast; no line shows more. */
    public static int L;

    /** The material service's column that holds the text template columns (jc.MaterialsCallback's). */
    public static final String TEMPLATE_COLUMN_ID = "110000000000000026";

    public static int INIT_MARKER;

    public VideoClipsActivity host;

    public EditorViewModel viewModel;

    /** The template columns and the template chosen on a page. */
    public e templateViewModel;

    public final List<MaterialsCutContent> contentList = new ArrayList<>();

    public long requestStartTime;

    public TextView errorLayout;

    public View loadingLayout;

    public ContentLoadingProgressBar indicatorView;

    /** The template columns as tabs, a page each. */
    public final List<TextSpan> tabList = new ArrayList<>();

    public TabTopLayout tabLayout;

    public ViewPager2 viewPager;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_text_template_panel;
    }

    @Override
    public int getMenuId() {
        return EditorMenu.MENU_TEXT_TEMPLATE;
    }

    @Override
    public void bindViews(View view) {
        errorLayout = view.findViewById(R.id.text_template_error);
        loadingLayout = view.findViewById(R.id.text_template_loading);
        viewPager = view.findViewById(R.id.text_template_pager);
        indicatorView = view.findViewById(R.id.text_template_indicator);
        tabLayout = view.findViewById(R.id.text_template_tab);
    }

    @Override
    public void initData() {
        host = (VideoClipsActivity) i;
        viewModel = new ViewModelProvider(i, host.viewModelFactory).get(EditorViewModel.class);
        templateViewModel = new ViewModelProvider(this).get(e.class);
        requestStartTime = System.currentTimeMillis();
        templateViewModel.loadColumns();
    }

    @Override
    public void initListener() {
        tabLayout.listeners.add((index, oldTab, newTab) -> viewPager.setCurrentItem(index));
    }

    @Override
    public void initObserver() {
        templateViewModel.d_3.observe(getViewLifecycleOwner(), this::applyTemplate);
        templateViewModel.c.observe(getViewLifecycleOwner(), new MaterialsLoadObserver(this, Color.WHITE, Color.YELLOW, 14, 0));
        templateViewModel.a.observe(getViewLifecycleOwner(), new SwitchingObserver(this, 13));
    }

    @Override
    public void onAfterInit() {
    }

    /** The activity's callback (TextTemplatePanelCallback); no line shows what the panel does on it. */
    public final void handleActivityCallback() {
    }

    /**
     * Adds a word asset of the downloaded template for 3000 from the play position, on a sticker
     * lane free there, and selects it.
     */
    public final void applyTemplate(MaterialsCutContent templateContent) {
        HuaweiVideoEditor editor = EditorViewModel.getEditor();
        HVETimeLine timeLine = EditorViewModel.getTimeLine();
        HVEWordAsset wordAsset = null;
        if (editor != null && timeLine != null) {
            long startTime = timeLine.c_3;
            StickerLane lane = LaneUtils.getStickerLane(editor, startTime, startTime + 3000L);
            if (TextUtils.isEmpty(templateContent.e)) {
                LogUtils.logError("appendWord invalid path");
            } else if (lane != null) {
                wordAsset = new HVEWordAsset(lane.editor, "");
                wordAsset.S.payload = templateContent.e;
                wordAsset.S.target = templateContent.c;
                wordAsset.P = HVEWordAsset.HVEWordAssetType.NORMAL_TEMPLATE;
                wordAsset.N(startTime);
                wordAsset.M(startTime + 3000L);
                if (!new TextAssetCommand(wordAsset, lane).execute()) {
                    wordAsset = null;
                }
            }
            if (wordAsset != null) {
                viewModel.M(wordAsset.l);
                viewModel.refreshPreviewFragment();
                viewModel.refreshTrackData();
            }
        }
        MaterialDownloadEvent.reportDownload(templateContent, wordAsset != null, wordAsset != null ? 0 : 2);
    }
}
