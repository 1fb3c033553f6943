package com.huawei.hms.videoeditor.ui.mediaeditor.menu;

import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.BaseFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.VideoClipsActivity;
import com.huawei.hms.videoeditor.ui.mediaeditor.graffiti.view.GraffitiView;
import com.huawei.hms.videoeditor.ui.viewmodel.EditorViewModel;

import java.util.Arrays;
import java.util.List;

import menu.listener.EditMenuItem;

/**
 * The editor's menu under the timeline: a tap on an item pauses playing and, unless it follows
 * the last one within 150 ms, runs the item's job through the menu router.
 */
public class MenuFragment extends BaseFragment {
    public static int v;

    public static final List<EditMenuItem> CLIP_MENU = Arrays.asList(
        new EditMenuItem(EditorMenu.MENU_SPLIT, R.string.menu_split),
        new EditMenuItem(EditorMenu.MENU_DELETE, R.string.menu_delete),
        new EditMenuItem(EditorMenu.MENU_COPY, R.string.video_menu_copy),
        new EditMenuItem(EditorMenu.MENU_REVERSE, R.string.video_menu_reverse),
        new EditMenuItem(EditorMenu.MENU_FREEZE, R.string.video_menu_freeze),
        new EditMenuItem(EditorMenu.MENU_TEXT, R.string.video_menu_text),
        new EditMenuItem(EditorMenu.MENU_TEXT_TEMPLATE, R.string.video_menu_text_template),
        new EditMenuItem(EditorMenu.MENU_SPEED, R.string.video_menu_speed),
        new EditMenuItem(EditorMenu.MENU_VOLUME, R.string.volume),
        new EditMenuItem(EditorMenu.MENU_FILTER, R.string.video_menu_filter),
        new EditMenuItem(EditorMenu.MENU_TRANSITION, R.string.video_menu_transition),
        new EditMenuItem(EditorMenu.MENU_MASK, R.string.menu_mask),
        new EditMenuItem(EditorMenu.MENU_CHROMA_KEY, R.string.menu_chroma_key),
        new EditMenuItem(EditorMenu.MENU_STICKER, R.string.video_menu_sticker),
        new EditMenuItem(EditorMenu.MENU_STICKER_ANIMATION, R.string.video_menu_sticker_animation),
        new EditMenuItem(EditorMenu.MENU_TRAILER, R.string.edit_tail),
        new EditMenuItem(EditorMenu.MENU_ADJUST, R.string.video_menu_adjust),
        new EditMenuItem(EditorMenu.MENU_EFFECT, R.string.video_menu_effect),
        new EditMenuItem(EditorMenu.MENU_ANIMATION, R.string.video_menu_animation),
        new EditMenuItem(EditorMenu.MENU_COVER, R.string.video_menu_cover),
        new EditMenuItem(EditorMenu.MENU_CANVAS, R.string.video_menu_canvas),
        new EditMenuItem(EditorMenu.MENU_MUSIC, R.string.video_menu_music),
        new EditMenuItem(EditorMenu.MENU_SOUND_EFFECT, R.string.video_menu_sound_effect),
        new EditMenuItem(EditorMenu.MENU_EXTRACT_AUDIO, R.string.video_menu_extract_audio),
        new EditMenuItem(EditorMenu.MENU_FADE, R.string.video_menu_fade),
        new EditMenuItem(EditorMenu.MENU_PIP, R.string.video_menu_pip),
        new EditMenuItem(EditorMenu.MENU_MIX, R.string.video_menu_mix),
        new EditMenuItem(EditorMenu.MENU_PROPORTION, R.string.video_menu_proportion),
        new EditMenuItem(EditorMenu.MENU_TRANSPARENCY, R.string.video_menu_transparency),
        new EditMenuItem(EditorMenu.MENU_GRAFFITI, R.string.video_menu_graffiti),
        new EditMenuItem(EditorMenu.MENU_AUDIO_SPEED, R.string.video_menu_audio_speed),
        new EditMenuItem(EditorMenu.MENU_FOOTPRINT, R.string.video_menu_footprint));

    public VideoClipsActivity host;

    public EditorViewModel viewModel;

    public RecyclerView menuList;

    public l_2 adapter;

    /** Time of the last click that ran its job. */
    public long lastClickTime;

    /** The graffiti drawn over the preview while its panel is open. */
    public GraffitiView l;

    /** The first-level menu shown. */
    public int currentFirstMenu;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video_edit_menu;
    }

    @Override
    public int getMenuId() {
        return 0;
    }

    @Override
    public void bindViews(View view) {
        menuList = view.findViewById(R.id.rv_menu);
    }

    @Override
    public void initData() {
        host = (VideoClipsActivity) activity;
        viewModel = new ViewModelProvider(activity, host.viewModelFactory).get(EditorViewModel.class);
        k_2 router = k_2.b.a;
        router.editorMenu = new EditorMenu(host, viewModel);
        router.menuFragment = this;
        adapter = new l_2(CLIP_MENU, 0);
        menuList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        menuList.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        adapter.clickCallback = (groupIndex, childIndex) -> {
            if (childIndex >= adapter.items.size()) {
                return;
            }
            viewModel.stopEditorPlayback();
            if (System.currentTimeMillis() - lastClickTime >= 150L) {
                lastClickTime = System.currentTimeMillis();
                k_2.b.a.e(adapter.items.get(childIndex).id);
            }
        };
    }

    @Override
    public void initObserver() {
    }

    @Override
    public void onAfterInit() {
    }

    public final void setCurrentFirstMenu(int index) {
        currentFirstMenu = index;
    }
}
