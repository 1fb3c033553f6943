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

    public EditorViewModel o;

    public MaterialsViewModel2 p;

    public TitleViewModel q;

    public AnimationItemAdapter r;

    /** The error layout and its text. */
    public View s;

    public TextView t;

    public LoadingIndicatorView u;

    /** The selected tab: 0 enter, 1 leave, 2 loop. */
    public int v;

    /** The chosen position in the list. */
    public int w;

    public RecyclerView x;

    /** The duration bar and its layout. */
    public SeekBar y;

    public View F;

    /** The text's start and end. */
    public long z;

    public long A;

    /** The duration a new animation gets. */
    public long D;

    public TextAnimation.Type H = TextAnimation.Type.ENTER;

    /** The tabs' columns. */
    public final ArrayList<MaterialsCutContent> I = new ArrayList<>();

    /** The page asked for. */
    public int J;

    /** Whether the column has a next page. */
    public Boolean K = Boolean.FALSE;

    /** The text's animations by slot: 0 enter, 1 leave, 3 loop. */
    public final HashMap<Integer, AnimationData> L = new HashMap<>();

    public TabTopLayout M;

    /** The list shown, empty until a tab is chosen (DispatchingObserver 12 shows the error while it is); O holds "none", which leads it. */
    public final ArrayList<MaterialsCutContent> N = new ArrayList<>();

    public final ArrayList<MaterialsCutContent> O = new ArrayList<>();

    /** When the columns were asked for. */
    public long P;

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
        M = view.findViewById(R.id.text_animate_tab);
        F = view.findViewById(R.id.text_animate_duration_layout);
        y = view.findViewById(R.id.text_animate_duration);
        u = view.findViewById(R.id.text_animate_loading);
        s = view.findViewById(R.id.text_animate_error_layout);
        t = view.findViewById(R.id.text_animate_error_text);
        x = view.findViewById(R.id.text_animate_list);
    }

    @Override
    public void initData() {
        VideoClipsActivity host = (VideoClipsActivity) i;
        o = new ViewModelProvider(i, host.viewModelFactory).get(EditorViewModel.class);
        q = new ViewModelProvider(i, host.viewModelFactory).get(TitleViewModel.class);
        p = new ViewModelProvider(this).get(MaterialsViewModel2.class);
        p.editor = EditorHolder.Holder.INSTANCE.getEditor();
        HVEAsset asset = o.h();
        if (asset instanceof HVEWordAsset) {
            word = (HVEWordAsset) asset;
            z = word.a_6;
            A = word.b_4;
        }
        readAnimations();
        O.addAll(MaterialsViewModel2.createNoneList());
        r = new AnimationItemAdapter(i);
        r.b(N);
        r.g = new AnimationItemAdapter.a_2() {
            @Override
            public void a(int position) {
                MaterialsCutContent content = N.get(position);
                r.e.put(content.c, content);
                p.downloadMaterial(w, position, content);
            }

            @Override
            public void a(int position, boolean h) {
                int previous = w;
                w = position;
                r.f = position;
                r.notifyItemChanged(previous);
                r.notifyItemChanged(position);
                P(position, L);
            }
        };
        x.setLayoutManager(new GridLayoutManager(i, 4));
        x.setAdapter(r);
        y.setMax((int) (A - z));
    }

    @Override
    public void initListener() {
        M.listeners.add(new AnimateTabSelectListener(this));
        s.setOnClickListener(new ViewClickHandler(this, 3));
        y.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                D = Math.max(seekBar.getProgress(), 100);
                if (w > 0) {
                    P(w, L);
                }
            }
        });
    }

    @Override
    public void initObserver() {
        p.contentsData.observe(getViewLifecycleOwner(), new AnimateDataObserver(this,
                ContextCompat.getColor(i, R.color.animation_tab_normal),
                ContextCompat.getColor(i, R.color.animation_tab_selected), 14));
        p.listData.observe(getViewLifecycleOwner(), new ObserverDispatcher(this, 7));
        p.loadingData.observe(getViewLifecycleOwner(), new ObserverSwitch(this, 14));
        p.errorData.observe(getViewLifecycleOwner(), new DispatchingObserver(this, 12));
        p.downloadSuccessData.observe(getViewLifecycleOwner(), cutInfo -> {
            r.a(cutInfo.name);
            r.notifyItemChanged(cutInfo.endOffset);
            // Only the animation still shown is put on the text.
            if (cutInfo.endOffset < N.size() && cutInfo.name.equals(N.get(cutInfo.endOffset).c)) {
                N.set(cutInfo.endOffset, cutInfo.content);
                r.g.a(cutInfo.endOffset, r.h);
            }
        });
        p.downloadFailData.observe(getViewLifecycleOwner(), new ObserverDispatcher2(this, 9));
    }

    @Override
    public void onAfterInit() {
        u.setVisibility(View.VISIBLE);
        P = System.currentTimeMillis();
        p.i(TEXT_ANIMATION_COLUMN);
    }

    /** Reads the text's enter, leave and loop animations into L (slots 0, 1 and 3). */
    private void readAnimations() {
        L.clear();
        if (word == null) {
            return;
        }
        TextAnimation[] animations = {word.U, word.V, word.W};
        int[] slots = {0, 1, 3};
        for (int i = 0; i < animations.length; i++) {
            TextAnimation animation = animations[i];
            if (animation != null) {
                L.put(slots[i], new AnimationData("", (String) animation.params.payload, (String) animation.params.target,
                        animation, z, A, animation.duration));
            }
        }
    }

    /**
     * Puts the animation at a position on the text in the selected tab's slot for D through the
     * undo history; "none" takes the slot's animation off.
     */
    public final void P(int position, HashMap<Integer, AnimationData> map) {
        if (word == null) {
            return;
        }
        MaterialsCutContent content = N.get(position);
        TextAssetCommand command = new TextAssetCommand(word);
        command.setAnimation(position > 0 ? content.e : "", position > 0 ? content.c : "", H);
        if (command.execute()) {
            TextAnimation animation = word.M0(H);
            if (animation != null) {
                animation.duration = D;
            }
        }
        F.setVisibility(position > 0 ? View.VISIBLE : View.INVISIBLE);
        readAnimations();
        o.X();
    }
}
