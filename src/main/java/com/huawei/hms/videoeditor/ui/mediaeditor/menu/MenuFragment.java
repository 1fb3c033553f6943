package com.huawei.hms.videoeditor.ui.mediaeditor.menu;

import android.animation.LayoutTransition;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.BaseFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.VideoClipsActivity;
import com.huawei.hms.videoeditor.ui.mediaeditor.graffiti.view.GraffitiView;
import com.huawei.hms.videoeditor.ui.mediaeditor.materialedit.MaterialEditFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.materialedit.MaterialEditViewModel;
import com.huawei.hms.videoeditor.ui.viewmodel.EditorViewModel;
import com.huawei.hms.videoeditor.ui.viewmodel.MaskViewModel;

import java.util.Arrays;
import java.util.List;
import java.util.Stack;

import app.editor.observer.ObserverDispatcher;
import menu.listener.AddTextStickerListener;
import menu.listener.EditMenuItem;
import menu.listener.MenuModeObserver;
import menu.listener.MenuVisibilityObserver;
import menu.listener.TemplateTextObserver;
import menu.listener.TextTemplateObserver;

/**
 * The editor's menu under the timeline: the first row's tabs, the chosen tab's items below. A tap
 * on an item pauses playing and, unless it follows the last one within 150 ms, runs the item's job
 * through the menu router. It keeps the edit frames over the preview on the selected text or
 * sticker, and a tap on a frame opens the material's panel.
 */
public class MenuFragment extends BaseFragment {
    public static int v;

    /** The first row (ids 101-107: MenuFirstObserver gives 102-107 the indexes 1-6) with each tab's items. */
    public static final List<EditMenuItem> FIRST_MENU = Arrays.asList(
        new EditMenuItem(101, R.string.vmenu_first_edit,
            new EditMenuItem(EditorMenu.MENU_SPLIT, R.string.menu_split),
            new EditMenuItem(EditorMenu.MENU_DELETE, R.string.menu_delete),
            new EditMenuItem(EditorMenu.MENU_COPY, R.string.video_menu_copy),
            new EditMenuItem(EditorMenu.MENU_REVERSE, R.string.video_menu_reverse),
            new EditMenuItem(EditorMenu.MENU_FREEZE, R.string.video_menu_freeze),
            new EditMenuItem(EditorMenu.MENU_SPEED, R.string.video_menu_speed),
            new EditMenuItem(EditorMenu.MENU_VOLUME, R.string.volume),
            new EditMenuItem(EditorMenu.MENU_TRANSITION, R.string.video_menu_transition),
            new EditMenuItem(EditorMenu.MENU_ANIMATION, R.string.video_menu_animation),
            new EditMenuItem(EditorMenu.MENU_MASK, R.string.menu_mask),
            new EditMenuItem(EditorMenu.MENU_CHROMA_KEY, R.string.menu_chroma_key),
            new EditMenuItem(EditorMenu.MENU_TRANSPARENCY, R.string.video_menu_transparency),
            new EditMenuItem(EditorMenu.MENU_PROPORTION, R.string.video_menu_proportion),
            new EditMenuItem(EditorMenu.MENU_COVER, R.string.video_menu_cover),
            new EditMenuItem(EditorMenu.MENU_CANVAS, R.string.video_menu_canvas)),
        new EditMenuItem(102, R.string.vmenu_first_audio,
            new EditMenuItem(EditorMenu.MENU_MUSIC, R.string.video_menu_music),
            new EditMenuItem(EditorMenu.MENU_SOUND_EFFECT, R.string.video_menu_sound_effect),
            new EditMenuItem(EditorMenu.MENU_EXTRACT_AUDIO, R.string.video_menu_extract_audio),
            new EditMenuItem(EditorMenu.MENU_FADE, R.string.video_menu_fade),
            new EditMenuItem(EditorMenu.MENU_AUDIO_SPEED, R.string.video_menu_audio_speed),
            new EditMenuItem(EditorMenu.MENU_FOOTPRINT, R.string.video_menu_footprint)),
        new EditMenuItem(103, R.string.video_menu_sticker,
            new EditMenuItem(EditorMenu.MENU_STICKER, R.string.video_menu_sticker),
            new EditMenuItem(EditorMenu.MENU_STICKER_ANIMATION, R.string.video_menu_sticker_animation),
            new EditMenuItem(EditorMenu.MENU_GRAFFITI, R.string.video_menu_graffiti)),
        new EditMenuItem(104, R.string.video_menu_text,
            new EditMenuItem(EditorMenu.MENU_TEXT, R.string.video_menu_text),
            new EditMenuItem(EditorMenu.MENU_TEXT_TEMPLATE, R.string.video_menu_text_template),
            new EditMenuItem(EditorMenu.MENU_TRAILER, R.string.edit_tail)),
        new EditMenuItem(105, R.string.video_menu_pip,
            new EditMenuItem(EditorMenu.MENU_PIP, R.string.video_menu_pip),
            new EditMenuItem(EditorMenu.MENU_MIX, R.string.video_menu_mix)),
        new EditMenuItem(106, R.string.video_menu_effect,
            new EditMenuItem(EditorMenu.MENU_EFFECT, R.string.video_menu_effect)),
        new EditMenuItem(107, R.string.video_menu_filter,
            new EditMenuItem(EditorMenu.MENU_FILTER, R.string.video_menu_filter),
            new EditMenuItem(EditorMenu.MENU_ADJUST, R.string.video_menu_adjust)));

    public VideoClipsActivity e;

    /** The menu id shown; 0 for the rows. */
    public int f;

    public EditMenuContentLayout g;

    /** The menu's view, hidden in full screen (LayoutToggleObserver). */
    public View h;

    /** The panels' container: a text panel appearing in it adds the text asked for (AddTextStickerListener). */
    public ViewGroup j;

    /** The text input, shown while the keyboard is. */
    public View k;

    /** The graffiti drawn over the preview while its panel is open. */
    public GraffitiView l;

    /** The edit frames over the preview. */
    public MaterialEditFragment m;

    public MenuViewModel o;

    public EditorViewModel p;

    public MaterialEditViewModel q;

    public EditorMenu r;

    /** The mask panel's model, told the selected clip when the play position is on it. */
    public MaskViewModel n;

    /** Time of the last tap that ran its job. */
    public long s;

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
        g = (EditMenuContentLayout) view;
        h = view;
    }

    @Override
    public void initData() {
        e = (VideoClipsActivity) i;
        p = new ViewModelProvider(i, e.viewModelFactory).get(EditorViewModel.class);
        o = new ViewModelProvider(i).get(MenuViewModel.class);
        q = new ViewModelProvider(i).get(MaterialEditViewModel.class);
        n = new ViewModelProvider(i, e.viewModelFactory).get(MaskViewModel.class);
        r = new EditorMenu(e, p);
        MenuRouter router = MenuRouter.Holder.INSTANCE;
        router.editorMenu = r;
        router.menuFragment = this;
        g.l = new MenuFragmentCallback(this);
        g.setMenu(FIRST_MENU);
        j = e.findViewById(R.id.video_panel_container);
        LayoutTransition transition = new LayoutTransition();
        transition.addTransitionListener(new AddTextStickerListener(this));
        j.setLayoutTransition(transition);
        k = e.P;
        m = new MaterialEditFragment();
        e.getSupportFragmentManager().beginTransaction().add(R.id.video_preview_container, m).commit();
    }

    @Override
    public void initListener() {
        g.h.clickCallback = (groupIndex, childIndex) -> {
            if (childIndex >= g.e.size()) {
                return;
            }
            e.S();
            if (System.currentTimeMillis() - s >= 150L) {
                s = System.currentTimeMillis();
                o.b.setValue(g.e.get(childIndex));
                MenuRouter.Holder.INSTANCE.onMenuClick(g.e.get(childIndex).id);
            }
        };
    }

    @Override
    public void initObserver() {
        o.a.observe(getViewLifecycleOwner(), item -> {
            g.e.clear();
            g.e.addAll(item.children);
            g.h.notifyDataSetChanged();
            g.b.setVisibility(View.VISIBLE);
        });
        p.selectAsset.observe(getViewLifecycleOwner(), new ObserverDispatcher(this, 8));
        q.tappedMaterial.observe(getViewLifecycleOwner(), new MenuModeObserver(this));
        q.tappedMaterial.observe(getViewLifecycleOwner(), new TextTemplateObserver(this));
        p.keyboardShown.observe(getViewLifecycleOwner(), new MenuVisibilityObserver(this));
        p.z.observe(getViewLifecycleOwner(), new TemplateTextObserver(this));
    }

    @Override
    public void onAfterInit() {
        g.setCurrentFirstMenu(0);
    }

    /** The panels open over the menu, the one shown last (none when the menu isn't up). */
    public static Stack<PanelStack.Entry> openPanels() {
        Stack<PanelStack.Entry> panels = new Stack<>();
        MenuFragment menu = MenuRouter.Holder.INSTANCE.menuFragment;
        if (menu != null && menu.e != null) {
            Fragment shown = menu.e.getSupportFragmentManager().findFragmentById(R.id.video_panel_container);
            if (shown != null) {
                panels.push(new PanelStack.Entry(shown));
            }
        }
        return panels;
    }

    /** Closes the panels open over the menu. */
    public final void z() {
        e.getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }
}
