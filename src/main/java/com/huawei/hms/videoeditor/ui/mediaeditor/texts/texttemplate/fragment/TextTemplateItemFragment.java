package com.huawei.hms.videoeditor.ui.mediaeditor.texts.texttemplate.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.audioeditor.ui.common.widget.dialog.LoadingIndicatorView;
import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.BaseFragment;
import com.huawei.hms.videoeditor.ui.common.TextTemplateViewModel;
import com.huawei.hms.videoeditor.ui.mediaeditor.menu.EditorMenu;
import com.huawei.hms.videoeditor.ui.viewmodel.MaterialsAdapter;
import com.huawei.hms.videoeditor.ui.viewmodel.MaterialsViewModel;

import java.util.ArrayList;

import app.analytics.MaterialDownloadEvent;
import app.dispatch.UpdateDispatcher;
import app.editor.observer.ObserverDispatcher;
import messaging.ToastUtils;
import texttemplate.TextTemplateProgressObserver;

/**
 * One column's text templates, a page from the material service, in the tree's MaterialsAdapter: a
 * tap downloads a template (its click is app.ui.materials.TextTemplateClickListener), a tap on a
 * downloaded one chooses it for the panel, a tap on the chosen one clears the choice.
 */
public class TextTemplateItemFragment extends BaseFragment {
    public static final int INIT_MARKER = 0;

    /** read (and unused) by the merged observers */
    public static int D;

    public MaterialsViewModel materialsViewModel;

    /** The panel's template choice. */
    public TextTemplateViewModel templateViewModel;

    public RecyclerView recyclerView;

    public MaterialsAdapter adapter;

    /** The templates shown. */
    public final ArrayList<MaterialsCutContent> templates = new ArrayList<>();

    /** The page asked for. */
    public int page;

    /** The column has a next page (ObserverDispatcher 9). */
    public boolean hasNextPage;

    /** The column shown. */
    public MaterialsCutContent column;

    /** The error view whose tap asks for the page again (DialogClickListener 11). */
    public View errorView;

    /** The error view's message (ObserverDispatcher2 16). */
    public TextView errorText;

    /** The loading view and its indicator, shown until the first page is in. */
    public View loadingView;

    public LoadingIndicatorView loadingIndicator;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_text_template_item;
    }

    @Override
    public int getMenuId() {
        return EditorMenu.MENU_TEXT_TEMPLATE;
    }

    @Override
    public void bindViews(View view) {
        recyclerView = view.findViewById(R.id.text_template_list);
        loadingView = view.findViewById(R.id.text_template_loading);
        loadingIndicator = view.findViewById(R.id.text_template_indicator);
    }

    @Override
    public void initData() {
        materialsViewModel = new ViewModelProvider(this).get(MaterialsViewModel.class);
        templateViewModel = new ViewModelProvider(requireParentFragment()).get(TextTemplateViewModel.class);
        adapter = new MaterialsAdapter(i, templates, R.layout.adapter_sticker_item);
        adapter.callback = new DownloadCallback(this);
        recyclerView.setLayoutManager(new GridLayoutManager(i, 4));
        recyclerView.setAdapter(adapter);
        Bundle arguments = getArguments();
        column = new MaterialsCutContent();
        column.c = arguments == null ? "" : arguments.getString("columnId", "");
        materialsViewModel.c(column, page);
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initObserver() {
        materialsViewModel.contentList.observe(getViewLifecycleOwner(), new UpdateDispatcher(this, 13));
        materialsViewModel.errorInfo.observe(getViewLifecycleOwner(), new TextTemplateProgressObserver());
        // The download's states come on one live data: a finished one (2) goes to ObserverDispatcher 10.
        ObserverDispatcher downloaded = new ObserverDispatcher(this, 10);
        materialsViewModel.errorInfo.observe(getViewLifecycleOwner(), info -> {
            if (info.count == 2) {
                downloaded.onChanged(info);
            } else if (info.count == 3) {
                adapter.downloadingMap.remove(info.name);
                adapter.notifyItemChanged(info.endOffset);
                MaterialDownloadEvent.reportDownload(info.content, false, 0);
                ToastUtils.show(this, getString(R.string.result_illegal));
            }
        });
    }

    @Override
    public void onAfterInit() {
    }

    /** The page's answer to a tap on a template not downloaded: it becomes the one chosen and is downloaded. */
    public static final class DownloadCallback implements MaterialsAdapter.Callback2 {
        public final TextTemplateItemFragment this$0;

        public DownloadCallback(TextTemplateItemFragment fragment) {
            this.this$0 = fragment;
        }

        @Override
        public void a(int position) {
            MaterialsCutContent content = this$0.templates.get(position);
            int previous = this$0.adapter.currentPosition;
            this$0.adapter.currentPosition = position;
            this$0.adapter.downloadingMap.put(content.c, content);
            this$0.adapter.notifyItemChanged(previous);
            this$0.adapter.notifyItemChanged(position);
            this$0.materialsViewModel.downloadManager.startDownload(position, position, content);
        }
    }
}
