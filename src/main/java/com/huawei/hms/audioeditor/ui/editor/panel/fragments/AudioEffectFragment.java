/*
 * Shows the selectable styles for the selected audio as a horizontal list, and applies the chosen
 * one on confirm. StyleListViewModel is scoped to this fragment and given the activity-wide
 * EditTrackViewModel. Its styles LiveData fills the adapter and resets styleType. A tap on a style
 * sets styleType and enables only that item. Loading happens in initData, and again each time the
 * fragment is shown after being hidden.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import app.dialog.DialogClickListener;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.audioeditor.sdk.asset.HAEAsset;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.common.BaseFragment;
import com.huawei.hms.audioeditor.ui.editor.panel.adapter.EffectTypeAdapter;
import com.huawei.hms.audioeditor.ui.viewmodel.EditTrackViewModel;
import com.huawei.hms.audioeditor.ui.viewmodel.StyleListViewModel;

import java.util.ArrayList;

import app.sound.SoundFieldCommonStyleBean;
import app.timeline.command.StyleCommand;

/**
 * The style panel (menu 211): the styles of StyleListViewModel for the selected audio; the chosen
 * one is applied through StyleCommand when confirmed.
 */
public class AudioEffectFragment extends BaseFragment {
    public EditTrackViewModel editTrackViewModel;

    /** the chosen style's value; StyleCommand's setting is the style (w 0) */
    public int styleType;
    public int w;

    public StyleListViewModel styleViewModel;

    public EffectTypeAdapter adapter;

    public RecyclerView styleList;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_audio_effect;
    }

    @Override
    public void bindViews(View view) {
        ((TextView) view.findViewById(R.id.tv_panel_nav_title)).setText(R.string.menu_audio_effect);
        styleList = view.findViewById(R.id.rv_effect);
        // Cancel returns to the edit menu without applying anything.
        view.findViewById(R.id.iv_panel_cancel).setOnClickListener(v -> navController.navigate(R.id.audioEditMenuFragment));
        // Confirm goes through DialogClickListener with action 2.
        view.findViewById(R.id.iv_panel_sure).setOnClickListener(new DialogClickListener(this, 2));
    }

    @Override
    public void initViews() {
        editTrackViewModel = new ViewModelProvider(activity, viewModelFactory).get(EditTrackViewModel.class);
        styleViewModel = new ViewModelProvider(this, viewModelFactory).get(StyleListViewModel.class);
        styleViewModel.editor = editTrackViewModel;
        // A tap records the style's value and enables only the tapped item; every other item is
        // set to disabled. The whole list is then redrawn.
        adapter = new EffectTypeAdapter(context, new ArrayList<>(), (index, style) -> {
            styleType = style.styleType;
            for (SoundFieldCommonStyleBean item : adapter.items) {
                item.enabled = item == style;
            }
            adapter.notifyDataSetChanged();
        });
        styleList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        styleList.setAdapter(adapter);
        // After each new list, styleType is reset to the view model's selected style, so
        // confirming without a tap uses that style.
        styleViewModel.styles.observe(this, styles -> {
            adapter.replaceItems(styles);
            adapter.notifyDataSetChanged();
            styleType = styleViewModel.selectedStyleType.getValue();
        });
    }

    @Override
    public void initData() {
        styleViewModel.loadStyles();
    }

    @Override
    public void initListener() {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A hidden fragment is not rebuilt, so the styles are loaded again each time it reappears.
        if (!hidden) {
            initData();
        }
    }
}
