package com.huawei.hms.audioeditor.ui.editor.menu;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.bean.MenuItemBean;
import com.huawei.hms.audioeditor.ui.common.BaseFragment;
import com.huawei.hms.audioeditor.ui.editor.clip.AudioClipsActivity;
import com.huawei.hms.audioeditor.ui.viewmodel.EditTrackViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.editor.ClickAction;
import app.observer.DispatchingObserver;

/**
 * The edit menu, the start of the host's panels: adding audio (import, recording, text to speech)
 * and editing the selected audio (split, delete, volume, speed, equaliser, copy, voice change,
 * spatial audio, separation).
 */
public class AudioEditMenuFragment extends BaseFragment {
    /** read (and unused) by the merged observers */
    public static int v;

    public static final List<MenuItemBean> MENU_ITEMS = Arrays.asList(
        new MenuItemBean(100, R.string.menu_import_audio, "", 0),
        new MenuItemBean(101, R.string.menu_record, "", 0),
        new MenuItemBean(102, R.string.menu_sound_effect, "", 0),
        new MenuItemBean(103, R.string.text_to_speech, "", 0),
        new MenuItemBean(104, R.string.menu_music, "", 0),
        new MenuItemBean(200, R.string.menu_split, "", 1),
        new MenuItemBean(201, R.string.menu_delete, "", 1),
        new MenuItemBean(202, R.string.volume, "", 1),
        new MenuItemBean(203, R.string.sonic_pitch, "", 1),
        new MenuItemBean(204, R.string.equilibrium, "", 1),
        new MenuItemBean(205, R.string.fade_in_out, "", 1),
        new MenuItemBean(206, R.string._duplicating, "", 1),
        new MenuItemBean(207, R.string.change_of_voice, "", 1),
        new MenuItemBean(208, R.string.spatial_orientation, "", 1),
        new MenuItemBean(209, R.string.menu_segregated, "", 1),
        new MenuItemBean(210, R.string.accompaniment_separation, "", 1),
        new MenuItemBean(211, R.string.menu_audio_effect, "", 1));

    public RecyclerView menuList;

    public AudioEditMenuAdapter adapter;

    /** The host, whose playing an item's tap pauses (ClickHandler 3). */
    public AudioClipsActivity clipsActivity;

    public EditTrackViewModel editTrackViewModel;

    /** The menu's model: its level, the split's track model and timeline. */
    public AudioEditMenuModel menuModel;

    /** The back view that a second level shows. */
    public View backView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_audio_edit_menu;
    }

    @Override
    public void bindViews(View view) {
        menuList = view.findViewById(R.id.rv_menu);
        backView = view.findViewById(R.id.tv_menu_back);
    }

    @Override
    public void initViews() {
        clipsActivity = (AudioClipsActivity) activity;
        editTrackViewModel = new ViewModelProvider(activity, viewModelFactory).get(EditTrackViewModel.class);
        adapter = new AudioEditMenuAdapter(new ArrayList<>(), this);
        menuList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        menuList.setAdapter(adapter);
        menuModel = new AudioEditMenuModel(activity.getApplication(), adapter);
        menuModel.editTrackViewModel = editTrackViewModel;
        menuModel.timeline = editTrackViewModel.timeline;
        // the menu's level follows the selection: a selected clip's edit items, none without one
        Transformations.distinctUntilChanged(Transformations.map(editTrackViewModel.assetIdLiveData,
            id -> TextUtils.isEmpty(id) ? AudioEditMenuModel.MenuLevel.FIRST_MAIN : AudioEditMenuModel.MenuLevel.SECOND_EDIT)).observe(this, new DispatchingObserver(this, 2));
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        backView.setOnClickListener(new ClickAction(this, 0));
    }
}
