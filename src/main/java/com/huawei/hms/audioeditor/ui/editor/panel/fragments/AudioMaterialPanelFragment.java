package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import com.welsalia.common.module.base.PanelClickListener;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.huawei.hms.audioeditor.sdk.materials.bean.MaterialsCutContent;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.common.BaseFragment;
import com.huawei.hms.audioeditor.ui.common.widget.dialog.LoadingIndicatorView;
import com.huawei.hms.audioeditor.ui.common.widget.tab.TabTopLayout;
import com.huawei.hms.audioeditor.ui.p.MaterialColumnViewModel;
import com.huawei.hms.audioeditor.ui.viewmodel.EditTrackViewModel;

import java.util.ArrayList;
import java.util.List;

import app.dispatch.MaterialsObserver;
import app.editor.observer.ObserverDispatcher2;
import app.observer.DispatchingObserver;
import tab.TabStyle;

/**
 * The music panel (menu 104): the material service's music columns as one or two rows of tabs over
 * one page of music, and a search; music that is used goes onto an empty lane at the play position.
 */
public class AudioMaterialPanelFragment extends BaseFragment {
    /** the material service's column of music */
    public static final String MUSIC_COLUMN = "110000000000000013";

    /** bottom and top rows of tabs */
    public TabTopLayout bottomTabLayout;
    public TabTopLayout topTabLayout;

    public ViewPager2 viewPager;

    public LoadingIndicatorView loadingView;

    /** the columns of the bottom and top rows, and their tabs */
    public final List<MaterialsCutContent> bottomColumns = new ArrayList<>();
    public final List<MaterialsCutContent> topColumns = new ArrayList<>();
    public final ArrayList<TabStyle> bottomTabs = new ArrayList<>();
    public final ArrayList<TabStyle> topTabs = new ArrayList<>();

    /** failed load: its text and layout; the loading layout */
    public TextView errorText;
    public View errorLayout;
    public View loadingLayout;

    /** the tabs chosen in the bottom and top rows */
    public int bottomTabIndex;
    public int topTabIndex;

    /** the one page */
    public SoundEffectItemFragment page;

    public EditTrackViewModel trackViewModel;

    public MaterialColumnViewModel columnViewModel;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_audio_material_main;
    }

    @Override
    public void bindViews(View view) {
        ((TextView) view.findViewById(R.id.tv_panel_nav_title)).setText(R.string.menu_music);
        view.findViewById(R.id.iv_panel_cancel).setOnClickListener(v -> navController.navigate(R.id.audioEditMenuFragment));
        view.findViewById(R.id.search_layout).setOnClickListener(new PanelClickListener(this, 4));
        bottomTabLayout = view.findViewById(R.id.tab_bottom_layout);
        topTabLayout = view.findViewById(R.id.tab_top_layout);
        viewPager = view.findViewById(R.id.view_pager);
        loadingView = view.findViewById(R.id.indicator);
        loadingLayout = view.findViewById(R.id.loading_layout);
        errorLayout = view.findViewById(R.id.error_layout);
        errorText = view.findViewById(R.id.error_text);
    }

    @Override
    public void initViews() {
        trackViewModel = new ViewModelProvider(activity, viewModelFactory).get(EditTrackViewModel.class);
        columnViewModel = new ViewModelProvider(this, viewModelFactory).get(MaterialColumnViewModel.class);
        columnViewModel.activity = activity;
        viewPager.setUserInputEnabled(false);
        columnViewModel.columns.observe(this, new MaterialsObserver(this,
                ContextCompat.getColor(context, R.color.white), ContextCompat.getColor(context, R.color.tab_text_default), 14));
        columnViewModel.errorMessage.observe(this, new DispatchingObserver(this, 3));
        columnViewModel.selectedContent.observe(this, new ObserverDispatcher2(this, 1));
    }

    @Override
    public void initData() {
        loadingLayout.setVisibility(View.VISIBLE);
        loadingView.start();
        columnViewModel.loadColumns(MUSIC_COLUMN);
    }

    @Override
    public void initListener() {
    }

    /** The column of the chosen tabs: the top row's, when one other than "all" is chosen there. */
    public final MaterialsCutContent chosenColumn() {
        if (topTabIndex > 0 && topTabIndex < topColumns.size()) {
            return topColumns.get(topTabIndex);
        }
        return bottomColumns.get(bottomTabIndex);
    }

    /**
     * A material used on the search page: back to the edit menu, then the material goes onto an empty
     * lane at the play position (the merged task androidx.camera.camera2.internal.AddMusicToLaneRunnable 5, as
     * ObserverDispatcher2 1 posts it for this panel).
     */
    public static void use(BaseFragment panel, MaterialsCutContent content) {
        panel.navController.navigate(R.id.audioEditMenuFragment);
        new Handler(Looper.getMainLooper()).postDelayed(new androidx.camera.camera2.internal.AddMusicToLaneRunnable(5, panel, content), 100L);
    }
}
