/*
 * Shows one column. initData reads columnId from the arguments ("" when either is missing), takes
 * folderViewModel scoped to i and a CutContentViewModel scoped to this fragment, and puts the
 * adapter over materials in a 4-column grid. onAfterInit starts the loading indicator and asks c
 * for the column's page. The answers come back through the CutContentViewModel's LiveData: the
 * list, the empty and error messages, and the progress, success and failure of unpacking a
 * download. The adapter's downloadListener hands each tapped material to b, and a failure frees
 * its row again.
 */
package com.huawei.hms.videoeditor.ui.mediapick.fragment;

import app.dialog.DialogClickListener;
import android.content.Context;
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
import com.huawei.hms.videoeditor.ui.mediapick.adapter.MaterialItemAdapter;
import com.huawei.hms.videoeditor.ui.viewmodel.CutContentViewModel;
import com.huawei.hms.videoeditor.ui.viewmodel.MaterialsFolderViewModel;

import java.util.ArrayList;
import java.util.List;

import app.analytics.MaterialDownloadEvent;
import app.dispatch.ObserverDispatcher2;
import app.dispatch.UpdateDispatcher;
import app.editor.observer.UiChangeObserver;
import messaging.ToastUtils;
import app.dispatch.UiUpdateObserver;
import app.editor.observer.ObserverDispatcher;

/**
 * One column of the picker's material page: its materials a page from the material service; a tap
 * downloads one (with its progress), a tap on a downloaded one previews it.
 */
public class MaterialItemFragment extends BaseFragment {
    /**
     * A static field, shared by every instance.
     */
    public static int C;

    /** Whether the column has a next page (set by the merged FragmentLiveDataObserver; no line asks it). */
    public Boolean hasNextPage = Boolean.FALSE;

    /** The error view and its text. */
    public View errorView;
    public TextView errorText;
    /** The loading view and its indicator. */
    public View loadingView;
    public LoadingIndicatorView loadingIndicator;
    public RecyclerView listView;
    public MaterialItemAdapter adapter;
    /** The picker's material view model: the material downloaded last on c. */
    public MaterialsFolderViewModel folderViewModel;
    public CutContentViewModel cutContentViewModel;
    /** The column and the page asked for. */
    public String columnId;
    /**
     * The adapter holds this very list, so what goes into it appears after the adapter is
     * notified.
     */
    public final List<Object> materials = new ArrayList<>();
    /**
     * Starts at 0, so the first request is for page 0.
     */
    public int page;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_material_item;
    }

    @Override
    public int getMenuId() {
        return 0;
    }

    @Override
    public void bindViews(View view) {
        errorView = view.findViewById(R.id.material_item_error);
        errorText = view.findViewById(R.id.material_item_error_text);
        loadingView = view.findViewById(R.id.material_item_loading);
        loadingIndicator = view.findViewById(R.id.material_item_indicator);
        listView = view.findViewById(R.id.material_item_list);
    }

    @Override
    public void initData() {
        Bundle arguments = getArguments();
        // A fragment made without arguments asks for the column "".
        columnId = arguments == null ? "" : arguments.getString("columnId", "");
        folderViewModel = new ViewModelProvider(i).get(MaterialsFolderViewModel.class);
        // Scoped to this fragment, so each column has its own list and download state.
        cutContentViewModel = new ViewModelProvider(this).get(CutContentViewModel.class);
        adapter = new MaterialItemAdapter(i, materials);
        // The tapped position is passed as all three of b's position arguments.
        adapter.downloadListener = (position, content) -> cutContentViewModel.b(position, position, position, content);
        listView.setLayoutManager(new GridLayoutManager(i, 4));
        listView.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        errorView.setOnClickListener(new DialogClickListener(this, 13));
    }

    @Override
    public void initObserver() {
        // Each LiveData goes to a dispatcher with its own numeric code.
        cutContentViewModel.cutContentList.observe(getViewLifecycleOwner(), new UiUpdateObserver(this, 14));
        cutContentViewModel.emptyMessage.observe(getViewLifecycleOwner(), new UpdateDispatcher(this, 16));
        // Error messages reach two observers, each registered separately.
        cutContentViewModel.errorMessage.observe(getViewLifecycleOwner(), new ObserverDispatcher2(this, 18));
        cutContentViewModel.errorMessage.observe(getViewLifecycleOwner(), new UpdateDispatcher(this, 16));
        cutContentViewModel.decompressProgress.observe(getViewLifecycleOwner(), new UiChangeObserver(this, 13));
        cutContentViewModel.decompressSuccess.observe(getViewLifecycleOwner(), new ObserverDispatcher(this, 12));
        // Handles a failed download.
        cutContentViewModel.decompressFailure.observe(getViewLifecycleOwner(), info -> {
            // Removing the key frees the row: after the rebind it shows the download mark again,
            // and a new tap is accepted.
            adapter.downloadingContents.remove(info.name);
            // Every row is rebound, as the failure carries no row position.
            adapter.notifyDataSetChanged();
            // The toast text is the material's b with the download-failed string added after it.
            // makeText prepares it and show displays it.
            ToastUtils.makeText(i, info.content.b + getString(R.string.download_failed));
            ToastUtils.show();
        });
    }

    @Override
    public void onAfterInit() {
        // The indicator starts before the request, so it runs until a response arrives.
        loadingIndicator.start();
        cutContentViewModel.c(columnId, page);
    }
}
