/*
 * Fetches the columns under MATERIAL_COLUMN. onAfterInit builds a MaterialsCutColumnEvent holding
 * that one id and sends it to MaterialsManager.queryColumnList, with a MaterialColumnCallback
 * wrapping folderViewModel. Its results come back through folderViewModel's LiveData:
 * materialsList goes to a MaterialsLoadObserver, given white, yellow, 14 and 1, and both the error
 * and empty messages go to a SwitchingObserver with code 18. Choosing a tab moves the ViewPager2
 * to the same index, and a tap on the error view goes to ClickAction 8.
 */
package com.huawei.hms.videoeditor.ui.mediapick.fragment;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.BaseFragment;
import com.huawei.hms.videoeditor.ui.common.view.tab.TabTopLayout;
import com.huawei.hms.videoeditor.ui.viewmodel.MaterialsFolderViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.download3.MaterialsManager;
import app.editor.ClickAction;
import app.effect.MaterialsCutColumnEvent;
import app.material.viewmodel.MaterialColumnCallback;
import app.span.TextSpan;
import texttemplate.MaterialsLoadObserver;
import app.dispatch.SwitchingObserver;

/**
 * The picker's material page: the columns of the picker's material column from the material
 * service as tabs, a page of materials each.
 */
public class MaterialFragment extends BaseFragment {
    /** The material service's column that holds the picker's material columns. */
    public static final String MATERIAL_COLUMN = "110000000000000011";

    public static int initMarker;

    /** The error view and its text (a tap asks again). */
    public View errorLayout;
    public TextView errorText;
    public MaterialsFolderViewModel folderViewModel;
    /**
     * A raw, untyped list, so no type is checked on what goes in.
     */
    public List contentList = new ArrayList();
    /**
     * Filled elsewhere.
     */
    public final List<TextSpan> tabList = new ArrayList<>();
    public TabTopLayout tabLayout;
    public ViewPager2 viewPager;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_material;
    }

    @Override
    public int getMenuId() {
        return 0;
    }

    @Override
    public void bindViews(View view) {
        errorLayout = view.findViewById(R.id.material_error);
        errorText = view.findViewById(R.id.material_error_text);
        tabLayout = view.findViewById(R.id.material_tab);
        viewPager = view.findViewById(R.id.material_pager);
    }

    @Override
    public void initData() {
        // Scoped to i, not to this fragment, so MaterialItemFragment, which also asks i, gets this
        // same instance.
        folderViewModel = new ViewModelProvider(i).get(MaterialsFolderViewModel.class);
    }

    @Override
    public void initListener() {
        errorLayout.setOnClickListener(new ClickAction(this, 8));
        // A tab's index is also its page index, so tabs and pages must be built in the same order.
        tabLayout.listeners.add((index, oldTab, newTab) -> viewPager.setCurrentItem(index));
    }

    @Override
    public void initObserver() {
        folderViewModel.materialsList.observe(getViewLifecycleOwner(), new MaterialsLoadObserver(this, Color.WHITE, Color.YELLOW, 14, 1));
        // The error and empty messages share one observer and one code.
        folderViewModel.errorMessage.observe(getViewLifecycleOwner(), new SwitchingObserver(this, 18));
        folderViewModel.emptyMessage.observe(getViewLifecycleOwner(), new SwitchingObserver(this, 18));
    }

    @Override
    public void onAfterInit() {
        // Runs after initObserver, so the observers are already registered when the query's answer
        // is posted.
        loadColumns();
    }

    /** Asks the material service for the columns ; the view model posts the first column's children. */
    private void loadColumns() {
        MaterialsCutColumnEvent event = new MaterialsCutColumnEvent();
        event.columns = Collections.singletonList(MATERIAL_COLUMN);
        // Fetching columns is asynchronous: nothing comes back here, only through folderViewModel.
        MaterialsManager.queryColumnList(event, new MaterialColumnCallback(folderViewModel));
    }
}
