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
import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.BaseFragment;
import com.huawei.hms.videoeditor.ui.common.TextTemplateViewModel;
import com.huawei.hms.videoeditor.ui.common.view.tab.TabTopLayout;
import com.huawei.hms.videoeditor.ui.mediaeditor.VideoClipsActivity;
import com.huawei.hms.videoeditor.ui.mediaeditor.menu.EditorMenu;
import com.huawei.hms.videoeditor.ui.mediaeditor.menu.MenuRouter;
import com.huawei.hms.videoeditor.ui.viewmodel.EditorViewModel;
import com.huawei.hms.videoeditor.ui.viewmodel.EffectTimelineViewModel;
import com.welsalia.common.module.base.ClickHandler;

import java.util.ArrayList;
import java.util.List;

import app.analytics.MaterialCacheEvent;
import app.editor.observer.LiveDataDispatcher;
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

    public EditorViewModel editorViewModel;

    /** The play position when the panel opened: each template chosen goes there. */
    public long playPosition;

    /** Opened for the selected template text: a template chosen rewrites it instead of adding one. */
    public boolean replacesSelected;

    /** The word asset the last template chosen added, if any. */
    public HVEWordAsset addedWord;

    /** Hands a template's asset on to the text input (its WordHandlerHolder). */
    public EffectTimelineViewModel effectTimelineViewModel;

    public EditorMenu editorMenu;

    public HVETimeLine timeline;

    public HuaweiVideoEditor editor;

    /** The template columns and the template chosen on a page. */
    public TextTemplateViewModel templateViewModel;

    public final List<MaterialsCutContent> contentList = new ArrayList<>();

    public long requestStartTime;

    public TextView errorText;

    public View loadingView;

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
        errorText = view.findViewById(R.id.text_template_error);
        loadingView = view.findViewById(R.id.text_template_loading);
        viewPager = view.findViewById(R.id.text_template_pager);
        indicatorView = view.findViewById(R.id.text_template_indicator);
        tabLayout = view.findViewById(R.id.text_template_tab);
    }

    @Override
    public void initData() {
        host = (VideoClipsActivity) i;
        editorViewModel = new ViewModelProvider(i, host.viewModelFactory).get(EditorViewModel.class);
        effectTimelineViewModel = new ViewModelProvider(this).get(EffectTimelineViewModel.class);
        effectTimelineViewModel.animationHelper = editorViewModel;
        editorMenu = MenuRouter.Holder.INSTANCE.editorMenu;
        editor = EditorViewModel.getEditor();
        timeline = EditorViewModel.getTimeLine();
        playPosition = timeline == null ? 0L : timeline.c_3;
        templateViewModel = new ViewModelProvider(this).get(TextTemplateViewModel.class);
        effectTimelineViewModel.templates = templateViewModel;
        requestStartTime = System.currentTimeMillis();
        templateViewModel.loadColumns();
    }

    @Override
    public void initListener() {
        tabLayout.listeners.add((index, oldTab, newTab) -> viewPager.setCurrentItem(index));
        errorText.setOnClickListener(new ClickHandler(this, 13));
    }

    @Override
    public void initObserver() {
        templateViewModel.selectedTemplate.observe(getViewLifecycleOwner(), new LiveDataDispatcher(this, 13));
        templateViewModel.templates.observe(getViewLifecycleOwner(), new MaterialsLoadObserver(this, Color.WHITE, Color.YELLOW, 14, 0));
        templateViewModel.errorMessage.observe(getViewLifecycleOwner(), new SwitchingObserver(this, 13));
    }

    @Override
    public void onAfterInit() {
    }

    /** The activity's callback (TextTemplatePanelCallback); no line shows what the panel does on it. */
    public final void handleActivityCallback() {
    }
}
