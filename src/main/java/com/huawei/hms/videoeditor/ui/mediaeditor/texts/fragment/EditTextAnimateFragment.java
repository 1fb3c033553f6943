package com.huawei.hms.videoeditor.ui.mediaeditor.texts.fragment;

import com.welsalia.common.module.base.ViewClickHandler;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.audioeditor.ui.common.widget.dialog.LoadingIndicatorView;
import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;
import com.huawei.hms.videoeditor.sdk.asset.HVEWordAsset;
import com.huawei.hms.videoeditor.sdk.effect.scriptable.text.TextAnimation;
import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.BaseFragment;
import com.huawei.hms.videoeditor.ui.common.view.tab.TabTopLayout;
import com.huawei.hms.videoeditor.ui.mediaeditor.VideoClipsActivity;
import com.huawei.hms.videoeditor.ui.mediaeditor.animation.videoanimation.AnimationItemAdapter;
import com.huawei.hms.videoeditor.ui.mediaeditor.menu.EditorMenu;
import com.huawei.hms.videoeditor.ui.viewmodel.EditorViewModel;
import com.huawei.hms.videoeditor.ui.viewmodel.MaterialsViewModel2;
import com.huawei.hms.videoeditor.ui.viewmodel.TitleViewModel;

import java.util.ArrayList;
import java.util.HashMap;

import animation.AnimationData;
import app.dispatch.ObserverDispatcher;
import app.editor.observer.ObserverDispatcher2;
import app.editor.observer.ObserverSwitch;
import app.observer.DispatchingObserver;
import app.media3.TextAssetCommand;
import jc.EditorHolder;
import text.AnimateDataObserver;
import text.AnimateTabSelectListener;

/**
 * The selected text's animations: the text animation columns of the material service as tabs
 * (enter, leave, loop), each a list of animations after "none"; a downloaded animation is put on
 * the text for the duration on the bar through TextAssetCommand (undo takes it back), "none" takes
 * the tab's animation off.
 */
public class EditTextAnimateFragment extends BaseFragment {
    public static int S;

    /** The column whose sub-columns are the tabs; the retry asks for this one. */
    public static final String TEXT_ANIMATION_COLUMN = "110000000000000024";

    public EditorViewModel editorViewModel;

    public MaterialsViewModel2 materialsViewModel;

    public TitleViewModel titleViewModel;

    public AnimationItemAdapter animationAdapter;

    /** The error layout and its text. */
    public View errorLayout;

    public TextView errorText;

    public LoadingIndicatorView loadingIndicator;

    /** The selected tab: 0 enter, 1 leave, 2 loop. */
    public int selectedTab;

    /** The chosen position in the list. */
    public int selectedPosition;

    public RecyclerView recyclerView;

    /** The duration bar and its layout. */
    public SeekBar durationBar;

    public View durationLayout;

    /** The text's start and end. */
    public long z;

    public long A;

    /** The duration a new animation gets. */
    public long duration;

    public TextAnimation.Type animationType = TextAnimation.Type.ENTER;

    /** The tabs' columns. */
    public final ArrayList<MaterialsCutContent> columns = new ArrayList<>();

    /** The page asked for. */
    public int page;

    /** Whether the column has a next page. */
    public Boolean hasNextPage = Boolean.FALSE;

    /** The text's animations by slot: 0 enter, 1 leave, 3 loop. */
    public final HashMap<Integer, AnimationData> animations = new HashMap<>();

    public TabTopLayout tabLayout;

    /** The list shown, empty until a tab is chosen (DispatchingObserver 12 shows the error while it is); noneContents holds "none", which leads it. */
    public final ArrayList<MaterialsCutContent> shownContents = new ArrayList<>();

    public final ArrayList<MaterialsCutContent> noneContents = new ArrayList<>();

    /** When the columns were asked for. */
    public long requestTime;

    public boolean Q;

    public HVEWordAsset word;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_text_animate;
    }

    @Override
    public int getMenuId() {
        return EditorMenu.MENU_TEXT;
    }

    @Override
    public void bindViews(View view) {
        tabLayout = view.findViewById(R.id.text_animate_tab);
        durationLayout = view.findViewById(R.id.text_animate_duration_layout);
        durationBar = view.findViewById(R.id.text_animate_duration);
        loadingIndicator = view.findViewById(R.id.text_animate_loading);
        errorLayout = view.findViewById(R.id.text_animate_error_layout);
        errorText = view.findViewById(R.id.text_animate_error_text);
        recyclerView = view.findViewById(R.id.text_animate_list);
    }

    @Override
    public void initData() {
        VideoClipsActivity host = (VideoClipsActivity) i;
        editorViewModel = new ViewModelProvider(i, host.viewModelFactory).get(EditorViewModel.class);
        titleViewModel = new ViewModelProvider(i, host.viewModelFactory).get(TitleViewModel.class);
        materialsViewModel = new ViewModelProvider(this).get(MaterialsViewModel2.class);
        materialsViewModel.editor = EditorHolder.Holder.INSTANCE.getEditor();
        HVEAsset asset = editorViewModel.h();
        if (asset instanceof HVEWordAsset) {
            word = (HVEWordAsset) asset;
            z = word.a_6;
            A = word.b_4;
        }
        readAnimations();
        noneContents.addAll(MaterialsViewModel2.createNoneList());
        animationAdapter = new AnimationItemAdapter(i);
        animationAdapter.b(shownContents);
        animationAdapter.g = new AnimationItemAdapter.a_2() {
            @Override
            public void a(int position) {
                MaterialsCutContent content = shownContents.get(position);
                animationAdapter.e.put(content.c, content);
                materialsViewModel.downloadMaterial(selectedPosition, position, content);
            }

            @Override
            public void a(int position, boolean h) {
                int previous = selectedPosition;
                selectedPosition = position;
                animationAdapter.f = position;
                animationAdapter.notifyItemChanged(previous);
                animationAdapter.notifyItemChanged(position);
                P(position, animations);
            }
        };
        recyclerView.setLayoutManager(new GridLayoutManager(i, 4));
        recyclerView.setAdapter(animationAdapter);
        durationBar.setMax((int) (A - z));
    }

    @Override
    public void initListener() {
        tabLayout.listeners.add(new AnimateTabSelectListener(this));
        errorLayout.setOnClickListener(new ViewClickHandler(this, 3));
        durationBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                duration = Math.max(seekBar.getProgress(), 100);
                if (selectedPosition > 0) {
                    P(selectedPosition, animations);
                }
            }
        });
    }

    @Override
    public void initObserver() {
        materialsViewModel.contentsData.observe(getViewLifecycleOwner(), new AnimateDataObserver(this,
                ContextCompat.getColor(i, R.color.animation_tab_normal),
                ContextCompat.getColor(i, R.color.animation_tab_selected), 14));
        materialsViewModel.listData.observe(getViewLifecycleOwner(), new ObserverDispatcher(this, 7));
        materialsViewModel.loadingData.observe(getViewLifecycleOwner(), new ObserverSwitch(this, 14));
        materialsViewModel.errorData.observe(getViewLifecycleOwner(), new DispatchingObserver(this, 12));
        materialsViewModel.downloadSuccessData.observe(getViewLifecycleOwner(), cutInfo -> {
            animationAdapter.a(cutInfo.name);
            animationAdapter.notifyItemChanged(cutInfo.endOffset);
            // Only the animation still shown is put on the text.
            if (cutInfo.endOffset < shownContents.size() && cutInfo.name.equals(shownContents.get(cutInfo.endOffset).c)) {
                shownContents.set(cutInfo.endOffset, cutInfo.content);
                animationAdapter.g.a(cutInfo.endOffset, animationAdapter.h);
            }
        });
        materialsViewModel.downloadFailData.observe(getViewLifecycleOwner(), new ObserverDispatcher2(this, 9));
    }

    @Override
    public void onAfterInit() {
        loadingIndicator.setVisibility(View.VISIBLE);
        requestTime = System.currentTimeMillis();
        materialsViewModel.i(TEXT_ANIMATION_COLUMN);
    }

    /** Reads the text's enter, leave and loop animations into animations (slots 0, 1 and 3). */
    private void readAnimations() {
        animations.clear();
        if (word == null) {
            return;
        }
        TextAnimation[] animations = {word.U, word.V, word.W};
        int[] slots = {0, 1, 3};
        for (int i = 0; i < animations.length; i++) {
            TextAnimation animation = animations[i];
            if (animation != null) {
                this.animations.put(slots[i], new AnimationData("", (String) animation.params.payload, (String) animation.params.target,
                        animation, z, A, animation.duration));
            }
        }
    }

    /**
     * Puts the animation at a position on the text in the selected tab's slot for duration through the
     * undo history; "none" takes the slot's animation off.
     */
    public final void P(int position, HashMap<Integer, AnimationData> map) {
        if (word == null) {
            return;
        }
        MaterialsCutContent content = shownContents.get(position);
        TextAssetCommand command = new TextAssetCommand(word);
        command.setAnimation(position > 0 ? content.e : "", position > 0 ? content.c : "", animationType);
        if (command.execute()) {
            TextAnimation animation = word.M0(animationType);
            if (animation != null) {
                animation.duration = duration;
            }
        }
        durationLayout.setVisibility(position > 0 ? View.VISIBLE : View.INVISIBLE);
        readAnimations();
        editorViewModel.X();
    }
}
