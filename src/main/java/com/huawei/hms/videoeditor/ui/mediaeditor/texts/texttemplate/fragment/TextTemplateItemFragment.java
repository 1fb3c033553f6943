package com.huawei.hms.videoeditor.ui.mediaeditor.texts.texttemplate.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.BaseFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.menu.EditorMenu;
import com.huawei.hms.videoeditor.ui.viewmodel.MaterialsViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.analytics.MaterialDownloadEvent;
import messaging.ToastUtils;
import texttemplate.TextTemplateProgressObserver;

/**
 * One column's text templates, a page from the material service: a tap downloads a template, a
 * tap on a downloaded one chooses it for the panel.
 */
public class TextTemplateItemFragment extends BaseFragment {
    public static final int INIT_MARKER = 0;

    public MaterialsViewModel materialsViewModel;

    public LinearLayout templateList;

    /** The templates shown. */
    public final List<MaterialsCutContent> contents = new ArrayList<>();

    /** Templates downloading, by id. */
    public final HashMap<String, MaterialsCutContent> downloading = new HashMap<>();

    /** The chosen row, -1 for none. */
    public int selected = -1;

    /** The page asked for. */
    public int page;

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
        templateList = view.findViewById(R.id.text_template_list);
    }

    @Override
    public void initData() {
        materialsViewModel = new ViewModelProvider(this).get(MaterialsViewModel.class);
        Bundle arguments = getArguments();
        MaterialsCutContent column = new MaterialsCutContent();
        column.c = arguments == null ? "" : arguments.getString("columnId", "");
        materialsViewModel.downloadManager.loadContentPage(column, page);
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initObserver() {
        materialsViewModel.contentList.observe(getViewLifecycleOwner(), list -> {
            // The first page replaces the list; a later page is appended unless all of it is there.
            if (page == 0) {
                contents.clear();
            }
            if (!contents.containsAll(list)) {
                contents.addAll(list);
                showContents();
            }
        });
        materialsViewModel.errorInfo.observe(getViewLifecycleOwner(), new TextTemplateProgressObserver());
        materialsViewModel.errorInfo.observe(getViewLifecycleOwner(), info -> {
            if (info.count == 2) {
                MaterialDownloadEvent.reportDownload(info.content, true, 0);
                downloading.remove(info.name);
                int index = info.endOffset;
                if (index >= 0 && index < contents.size() && info.name.equals(contents.get(index).c)) {
                    contents.set(index, info.content);
                    showContents();
                    if (index == selected) {
                        ((TextTemplatePanelFragment) getParentFragment()).applyTemplate(contents.get(index));
                    }
                }
            } else if (info.count == 3) {
                downloading.remove(info.name);
                MaterialDownloadEvent.reportDownload(info.content, false, 0);
                ToastUtils.show(this, getString(R.string.result_illegal));
            }
        });
    }

    @Override
    public void onAfterInit() {
    }

    /** A row a template, with its name. */
    public final void showContents() {
        templateList.removeAllViews();
        for (int i = 0; i < contents.size(); i++) {
            final int position = i;
            TextView row = new TextView(activity);
            row.setText(contents.get(i).b);
            row.setTextColor(i == selected ? 0xFFFFD54F : 0xFFFFFFFF);
            row.setPadding(16, 16, 16, 16);
            row.setOnClickListener(v -> onTemplateClick(position));
            templateList.addView(row);
        }
    }

    /**
     * A template not downloaded yet (no local path, id other than "-1") is downloaded once; a
     * downloaded one is chosen, and a tap on the chosen one clears the choice.
     */
    public final void onTemplateClick(int position) {
        MaterialsCutContent content = contents.get(position);
        if (TextUtils.isEmpty(content.e) && !"-1".equals(content.c)) {
            if (!downloading.containsKey(content.c)) {
                downloading.put(content.c, content);
                materialsViewModel.downloadManager.startDownload(position, position, content);
            }
            return;
        }
        if (selected == position) {
            selected = -1;
            showContents();
            return;
        }
        selected = position;
        showContents();
        ((TextTemplatePanelFragment) getParentFragment()).applyTemplate(content);
    }
}
