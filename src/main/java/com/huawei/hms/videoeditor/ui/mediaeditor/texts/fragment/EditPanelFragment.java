package com.huawei.hms.videoeditor.ui.mediaeditor.texts.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.huawei.hms.videoeditor.sdk.HVETimeLine;
import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;
import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;
import com.huawei.hms.videoeditor.sdk.asset.HVEWordAsset;
import com.huawei.hms.videoeditor.sdk.lane.StickerLane;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.BaseFragment;
import com.huawei.hms.videoeditor.ui.common.view.tab.TabTopLayout;
import com.huawei.hms.videoeditor.ui.mediaeditor.VideoClipsActivity;
import com.huawei.hms.videoeditor.ui.mediaeditor.menu.EditorMenu;
import com.huawei.hms.videoeditor.ui.viewmodel.EditorViewModel;

import app.clips.listener.ClearTextClick;
import app.clips.listener.TextLimitWatcher;
import app.log.LaneUtils;
import app.span.TextSpan;

import java.util.ArrayList;
import java.util.Map;

/**
 * The text panel: the text input with its length watcher and clear button; the typed text goes
 * onto a sticker lane at the play position; the selected text's style, bubble, word art and
 * animation open below under their tabs.
 */
public class EditPanelFragment extends BaseFragment {
    /** read (and unused) by the merged observers */
    public static int J;

    public VideoClipsActivity host;

    public EditorViewModel t;

    /** The view model whose kept text (e(), c()) the close reaches: the editor's. */
    public EditorViewModel r;

    /** The panel edits the cover's text (the timeline's lane i); no written line opens it so. */
    public boolean z;

    public EditText textInput;

    public View clearButton;

    public View addButton;

    /** The tabs of the selected text's panels. */
    public TabTopLayout tabLayout;

    public final ArrayList<TextSpan> tabs = new ArrayList<>();

    /**
     * The panel ObserverDispatcher2 (13) sizes to the keyboard (in a FrameLayout), whether its first
     * tab is kept when the keyboard shows (A), and the tab it goes back to when it hides (I).
     */
    public View y;

    public boolean A;

    public int I;

    /** The map the merged UiChangeObserver (11) hands over, kept as given. */
    public Map F;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_edit_panel;
    }

    @Override
    public int getMenuId() {
        return EditorMenu.MENU_TEXT;
    }

    @Override
    public void bindViews(View view) {
        // Appearing in the menu's panel container, the panel adds the text asked for (AddTextStickerListener).
        view.setTag("addTextSticker");
        textInput = view.findViewById(R.id.edit_text_input);
        clearButton = view.findViewById(R.id.edit_text_clear);
        addButton = view.findViewById(R.id.edit_text_add);
        tabLayout = view.findViewById(R.id.edit_text_tabs);
    }

    @Override
    public void initData() {
        host = (VideoClipsActivity) i;
        t = new ViewModelProvider(i, host.viewModelFactory).get(EditorViewModel.class);
        r = t;
        int normal = ContextCompat.getColor(i, R.color.animation_tab_normal);
        int selected = ContextCompat.getColor(i, R.color.animation_tab_selected);
        for (int name : new int[] {R.string.text_tab_style, R.string.text_tab_bubble, R.string.text_tab_flower,
                R.string.video_menu_animation}) {
            tabs.add(new TextSpan(getString(name), false, normal, selected, 14, 14));
        }
    }

    @Override
    public void initListener() {
        textInput.addTextChangedListener(new TextLimitWatcher(host));
        clearButton.setOnClickListener(new ClearTextClick(host));
        addButton.setOnClickListener(v -> addText());
        tabLayout.listeners.add((position, old, span) -> showTab(position));
    }

    @Override
    public void initObserver() {
        t.z.observe(getViewLifecycleOwner(), text -> {
            if (text != null && !text.contentEquals(textInput.getText())) {
                textInput.setText(text);
            }
        });
    }

    @Override
    public void onAfterInit() {
        if (t.h() instanceof HVEWordAsset) {
            showTabs();
        }
    }

    /** Takes the text at this index of this sticker lane off the timeline. */
    public final void Q(int index, int laneIndex) {
        HVETimeLine timeLine = EditorViewModel.getTimeLine();
        StickerLane lane = timeLine == null ? null : timeLine.u(laneIndex);
        if (lane != null && lane.p(index)) {
            t.d();
        }
    }

    /** Shows the selected text's tabs, its style first. */
    public final void showTabs() {
        tabLayout.setVisibility(View.VISIBLE);
        tabLayout.setTabs(tabs);
        tabLayout.selectTab(tabs.get(0));
    }

    /** The keyboard is down: the input stops taking typing. */
    public final void T() {
        textInput.clearFocus();
    }

    /** Opens the panel of a tab below: the style, the bubbles, the word arts or the animations. */
    public final void showTab(int position) {
        Fragment[] panels = {new EditTextStyleFragment(), new EditTextBubblesFragment(), new EditTextFlowerFragment(),
                new EditTextAnimateFragment()};
        getChildFragmentManager().beginTransaction().replace(R.id.edit_text_style_container, panels[position]).commit();
    }

    /**
     * Gives the typed text to the selected text (the one added as the panel appeared), else puts it on
     * a free sticker lane at the play position for three seconds and selects it.
     */
    public final void addText() {
        String text = t.wordText.getValue();
        HuaweiVideoEditor editor = EditorViewModel.getEditor();
        HVETimeLine timeLine = EditorViewModel.getTimeLine();
        if (TextUtils.isEmpty(text) || editor == null || timeLine == null) {
            return;
        }
        HVEAsset selected = t.h();
        HVEWordAsset asset;
        if (selected instanceof HVEWordAsset) {
            asset = (HVEWordAsset) selected;
            asset.text = text;
            asset.u0();
        } else {
            long start = timeLine.c_3;
            StickerLane lane = LaneUtils.getStickerLane(editor, start, start + 3000L);
            asset = lane == null ? null : lane.appendWordAsset(start, 3000L, text);
        }
        if (asset == null) {
            return;
        }
        t.editedText = asset;
        t.M(asset.l);
        t.X();
        t.refreshTrackData();
        host.hideKeyboard();
        showTabs();
    }

    @Override
    public void onDestroyView() {
        // The keyboard's flag for this panel (KeyboardListener) goes down as it closes.
        t.textPanelKeyboardUp = false;
        super.onDestroyView();
    }
}
