/*
 * Shows the material service's sound-effect columns as tabs over a ViewPager2 of pages, and turns
 * a used effect into an edit of the timeline. initData shows the loading layout and asks
 * MaterialColumnViewModel for the columns under SOUND_EFFECT_COLUMN, whose result goes to
 * SoundEffectListObserver together with two tab colours and 14. Pages post their chosen material
 * to this fragment's columnViewModel.selectedContent. Its observer navigates back to the edit menu
 * and runs TaskRunner with the content shortly after.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import com.welsalia.kjzl.lib_password_book.moudle.page.ClickActionListener;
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

import app.dispatch.FragmentLiveDataObserver;
import app.dispatch.PagePositionListener;
import app.dispatch.TaskRunner;
import app.dispatch.SoundEffectListObserver;
import tab.TabStyle;

/**
 * The sound-effect panel (menu 102): the material service's sound-effect columns as tabs over one
 * page of effects each; an effect that is used goes onto an empty lane at the play position.
 */
public class SoundEffectPanelFragment extends BaseFragment {
    /** the material service's column of sound effects */
    public static final String SOUND_EFFECT_COLUMN = "110000000000000014";

    public TabTopLayout tabLayout;

    public ViewPager2 viewPager;

    public LoadingIndicatorView loadingView;

    /** the columns and their tabs */
    public final List<MaterialsCutContent> p = new ArrayList<>();
    public final ArrayList<TabStyle> q = new ArrayList<>();

    /** failed load: its text and layout; the loading layout */
    public TextView v;
    public View w;
    public View x;

    public EditTrackViewModel editTrackViewModel;

    public MaterialColumnViewModel columnViewModel;

    @Override
    public int getLayoutId() {
        return R.layout.audio_fragment_add_sound_effect;
    }

    @Override
    public void bindViews(View view) {
        ((TextView) view.findViewById(R.id.tv_panel_nav_title)).setText(R.string.menu_sound_effect);
        view.findViewById(R.id.iv_panel_cancel).setOnClickListener(new ClickActionListener(this, 5));
        tabLayout = view.findViewById(R.id.tab_top_layout);
        viewPager = view.findViewById(R.id.view_pager);
        loadingView = view.findViewById(R.id.indicator);
        x = view.findViewById(R.id.loading_layout);
        w = view.findViewById(R.id.error_layout);
        v = view.findViewById(R.id.error_text);
    }

    @Override
    public void initViews() {
        // EditTrackViewModel is scoped to the activity, so it is shared with the track area.
        // columnViewModel is scoped to this fragment, the parent whose instance the item pages
        // reach through requireParentFragment.
        editTrackViewModel = new ViewModelProvider(activity, viewModelFactory).get(EditTrackViewModel.class);
        columnViewModel = new ViewModelProvider(this, viewModelFactory).get(MaterialColumnViewModel.class);
        columnViewModel.activity = activity;
        // User swipes are turned off, so the shown page changes only from code.
        viewPager.setUserInputEnabled(false);
        tabLayout.a.add(new PagePositionListener(this));
        columnViewModel.columns.observe(this, new SoundEffectListObserver(this,
                ContextCompat.getColor(context, R.color.white), ContextCompat.getColor(context, R.color.tab_text_default), 14));
        columnViewModel.errorMessage.observe(this, new FragmentLiveDataObserver(this, 0));
        // a used effect: back to the edit menu, then onto a lane at the play position (TaskRunner 0)
        columnViewModel.selectedContent.observe(this, content -> {
            navController.navigate(R.id.audioEditMenuFragment);
            // TaskRunner runs on the main looper 100 ms after navigate, not inside this observer
            // call.
            new Handler(Looper.getMainLooper()).postDelayed(new TaskRunner(0, this, content), 100L);
        });
    }

    @Override
    public void initData() {
        // Loading is shown before the request is made, so it is on screen whatever time the
        // columns take to arrive.
        x.setVisibility(View.VISIBLE);
        loadingView.start();
        columnViewModel.loadColumns(SOUND_EFFECT_COLUMN);
    }

    @Override
    public void initListener() {
    }
}
