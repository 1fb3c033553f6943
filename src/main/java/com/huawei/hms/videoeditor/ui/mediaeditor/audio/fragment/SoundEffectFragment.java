package com.huawei.hms.videoeditor.ui.mediaeditor.audio.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.huawei.hms.videoeditor.sdk.materials.network.exception.MaterialsException;
import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.BaseFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.VideoClipsActivity;
import com.huawei.hms.videoeditor.ui.viewmodel.EditorViewModel;
import com.huawei.hms.videoeditor.ui.viewmodel.MaterialsCutViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.download3.DownloadCallback;
import app.editor.observer.ObserverDispatcher;
import app.editor.observer.UiChangeObserver;
import app.download3.MaterialsManager;
import app.download4.MaterialsCutColumnResp;
import app.effect.MaterialsCutColumnEvent;
import pager.MaterialPagerAdapter;

/**
 * The sound effects panel: one tab a column of the material service's sound effects. An effect
 * used in a tab closes the panel and goes on an audio lane at the play position.
 */
public class SoundEffectFragment extends BaseFragment {
    /** The sound effects' column on the material service. */
    public static final String SOUND_EFFECT_COLUMN = "110000000000000013";

    public static int B;

    public EditorViewModel viewModel;
    public MaterialsCutViewModel t;
    public TabLayout tabLayout;
    public ViewPager2 viewPager;
    /** The error text, the error view and the loading view. */
    public TextView x;
    public View y;
    public View z;
    public final List<MaterialsCutContent> columns = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sound_effect;
    }

    @Override
    public int getMenuId() {
        return 0;
    }

    @Override
    public void bindViews(View view) {
        tabLayout = view.findViewById(R.id.sound_effect_tab);
        viewPager = view.findViewById(R.id.sound_effect_pager);
        x = view.findViewById(R.id.sound_effect_error_text);
        y = view.findViewById(R.id.sound_effect_error);
        z = view.findViewById(R.id.sound_effect_loading);
    }

    @Override
    public void initData() {
        viewModel = new ViewModelProvider(i, ((VideoClipsActivity) i).viewModelFactory).get(EditorViewModel.class);
        t = new ViewModelProvider(this).get(MaterialsCutViewModel.class);
        loadColumns();
    }

    /** Asks the material service for the sound effects' columns. */
    private void loadColumns() {
        MaterialsCutColumnEvent event = new MaterialsCutColumnEvent();
        event.columns = Collections.singletonList(SOUND_EFFECT_COLUMN);
        MaterialsManager.queryColumnList(event, new DownloadCallback() {
            @Override
            public void onSuccess(Object result) {
                MaterialsCutViewModel.handleCategoryResponse(t, (MaterialsCutColumnResp) result);
            }

            @Override
            public void onUpdate(Object result) {
                onSuccess(result);
            }

            @Override
            public void onError(MaterialsException exception) {
                t.errorLiveData.postValue(t.getApplication().getString(R.string.result_illegal));
            }
        });
    }

    @Override
    public void initListener() {
        y.setOnClickListener(v -> {
            y.setVisibility(View.GONE);
            z.setVisibility(View.VISIBLE);
            loadColumns();
        });
    }

    @Override
    public void initObserver() {
        t.contentsLiveData.observe(getViewLifecycleOwner(), list -> {
            z.setVisibility(View.GONE);
            columns.clear();
            columns.addAll(list);
            showColumns();
        });
        t.errorLiveData.observe(getViewLifecycleOwner(), new ObserverDispatcher(this, 5));
        // An effect used: the panel closes, then the effect goes on a lane at the play position.
        t.a.observe(getViewLifecycleOwner(), new UiChangeObserver(this, 4));
    }

    @Override
    public void onAfterInit() {
    }

    /** A page a column, its name on the tab. */
    public final void showColumns() {
        viewPager.setAdapter(new MaterialPagerAdapter(getChildFragmentManager(), getLifecycle(), columns, SoundEffectItemFragment::new));
        new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> tab.setText(columns.get(position).b)).attach();
    }
}
