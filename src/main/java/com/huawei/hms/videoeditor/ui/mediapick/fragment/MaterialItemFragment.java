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
    public static int C;

    /** Whether the column has a next page (set by the merged FragmentLiveDataObserver; no line asks it). */
    public Boolean y = Boolean.FALSE;

    /** The error view and its text. */
    public View o;
    public TextView p;
    /** The loading view and its indicator. */
    public View q;
    public LoadingIndicatorView r;
    public RecyclerView s;
    public MaterialItemAdapter t;
    /** The picker's material view model: the material downloaded last on c. */
    public MaterialsFolderViewModel u;
    public CutContentViewModel v;
    /** The column and the page asked for. */
    public String w;
    public final List<Object> x = new ArrayList<>();
    public int z;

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
        o = view.findViewById(R.id.material_item_error);
        p = view.findViewById(R.id.material_item_error_text);
        q = view.findViewById(R.id.material_item_loading);
        r = view.findViewById(R.id.material_item_indicator);
        s = view.findViewById(R.id.material_item_list);
    }

    @Override
    public void initData() {
        Bundle arguments = getArguments();
        w = arguments == null ? "" : arguments.getString("columnId", "");
        u = new ViewModelProvider(i).get(MaterialsFolderViewModel.class);
        v = new ViewModelProvider(this).get(CutContentViewModel.class);
        t = new MaterialItemAdapter(i, x);
        t.m = (position, content) -> v.b(position, position, position, content);
        s.setLayoutManager(new GridLayoutManager(i, 4));
        s.setAdapter(t);
    }

    @Override
    public void initListener() {
        o.setOnClickListener(new DialogClickListener(this, 13));
    }

    @Override
    public void initObserver() {
        v.cutContentList.observe(getViewLifecycleOwner(), new UiUpdateObserver(this, 14));
        v.emptyMessage.observe(getViewLifecycleOwner(), new UpdateDispatcher(this, 16));
        v.errorMessage.observe(getViewLifecycleOwner(), new ObserverDispatcher2(this, 18));
        v.errorMessage.observe(getViewLifecycleOwner(), new UpdateDispatcher(this, 16));
        v.decompressProgress.observe(getViewLifecycleOwner(), new UiChangeObserver(this, 13));
        v.decompressSuccess.observe(getViewLifecycleOwner(), new ObserverDispatcher(this, 12));
        v.decompressFailure.observe(getViewLifecycleOwner(), info -> {
            t.g.remove(info.name);
            t.notifyDataSetChanged();
            ToastUtils.makeText(i, info.content.b + getString(R.string.download_failed));
            ToastUtils.show();
        });
    }

    @Override
    public void onAfterInit() {
        r.start();
        v.c(w, z);
    }
}
