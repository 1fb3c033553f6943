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
    public TabTopLayout n;
    public TabTopLayout o;

    public ViewPager2 p;

    public LoadingIndicatorView q;

    /** the columns of the bottom and top rows, and their tabs */
    public final List<MaterialsCutContent> r = new ArrayList<>();
    public final List<MaterialsCutContent> s = new ArrayList<>();
    public final ArrayList<TabStyle> t = new ArrayList<>();
    public final ArrayList<TabStyle> u = new ArrayList<>();

    /** failed load: its text and layout; the loading layout */
    public TextView y;
    public View z;
    public View A;

    /** the tabs chosen in the bottom and top rows */
    public int B;
    public int C;

    /** the one page */
    public SoundEffectItemFragment D;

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
        n = view.findViewById(R.id.tab_bottom_layout);
        o = view.findViewById(R.id.tab_top_layout);
        p = view.findViewById(R.id.view_pager);
        q = view.findViewById(R.id.indicator);
        A = view.findViewById(R.id.loading_layout);
        z = view.findViewById(R.id.error_layout);
        y = view.findViewById(R.id.error_text);
    }

    @Override
    public void initViews() {
        trackViewModel = new ViewModelProvider(activity, viewModelFactory).get(EditTrackViewModel.class);
        columnViewModel = new ViewModelProvider(this, viewModelFactory).get(MaterialColumnViewModel.class);
        columnViewModel.activity = activity;
        p.setUserInputEnabled(false);
        columnViewModel.columns.observe(this, new MaterialsObserver(this,
                ContextCompat.getColor(context, R.color.white), ContextCompat.getColor(context, R.color.tab_text_default), 14));
        columnViewModel.errorMessage.observe(this, new DispatchingObserver(this, 3));
        columnViewModel.selectedContent.observe(this, new ObserverDispatcher2(this, 1));
    }

    @Override
    public void initData() {
        A.setVisibility(View.VISIBLE);
        q.start();
        columnViewModel.loadColumns(MUSIC_COLUMN);
    }

    @Override
    public void initListener() {
    }

    /** The column of the chosen tabs: the top row's, when one other than "all" is chosen there. */
    public final MaterialsCutContent K() {
        if (C > 0 && C < s.size()) {
            return s.get(C);
        }
        return r.get(B);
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
