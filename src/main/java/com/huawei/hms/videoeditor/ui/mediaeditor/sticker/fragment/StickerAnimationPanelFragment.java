package com.huawei.hms.videoeditor.ui.mediaeditor.sticker.fragment;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.audioeditor.ui.common.widget.dialog.LoadingIndicatorView;
import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;
import com.huawei.hms.videoeditor.sdk.effect.HVEEffect;
import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.BaseFragment;
import com.huawei.hms.videoeditor.ui.common.view.tab.TabTopLayout;
import com.huawei.hms.videoeditor.ui.mediaeditor.VideoClipsActivity;
import com.huawei.hms.videoeditor.ui.mediaeditor.animation.videoanimation.AnimationItemAdapter;
import com.huawei.hms.videoeditor.ui.mediaeditor.menu.EditorMenu;
import com.huawei.hms.videoeditor.ui.viewmodel.EditorViewModel;
import com.huawei.hms.videoeditor.ui.viewmodel.MaterialsViewModel2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import animation.AnimationData;
import app.dispatch.UiUpdateObserver;
import app.editor.observer.LiveDataDispatcher;
import app.editor.observer.ObserverDispatcher2;
import app.analytics.MaterialCacheEvent;
import app.analytics.MaterialDownloadEvent;
import app.editor.observer.ObserverSwitch;
import app.span.TextSpan;
import jc.EditorHolder;

/**
 * The selected sticker's animations: the sticker animation columns of the material service as
 * tabs (enter, leave, combined), each a list of animations after "none"; a downloaded animation is
 * put on the sticker for the duration on the bar (enter at its start, leave at its end), "none"
 * takes the tab's animation off.
 */
public class StickerAnimationPanelFragment extends BaseFragment {
    public static int V;

    /** The column whose sub-columns are the tabs (the app's own id). */
    public static final String STICKER_ANIMATION_COLUMN = "sticker_animation";

    public RecyclerView p;

    /** The duration bar and its layout. */
    public SeekBar q;

    public View G;

    public EditorViewModel r;

    public MaterialsViewModel2 s;

    /** The error layout and its text. */
    public View errorLayout;

    public TextView errorText;

    public LoadingIndicatorView loadingIndicator;

    /** The selected tab: 0 enter, 1 leave, 2 combined. */
    public int selectedTab;

    /** The chosen position in the list. */
    public int selectedPosition;

    public AnimationItemAdapter z;

    /** The sticker's start and end. */
    public long A;

    public long B;

    /** The duration a new animation gets. */
    public long E;

    public HVEAsset F;

    /** The page asked for. */
    public int page;

    /** Whether the column has a next page. */
    public Boolean hasNextPage = Boolean.FALSE;

    /** The sticker's animations by slot (see MaterialsViewModel2.resetAnimationMap). */
    public final HashMap<Integer, AnimationData> animations = new HashMap<>();

    /** The list shown, empty until a tab is chosen (UiUpdateObserver 7 shows the error while it is); then "none" leads it. */
    public final ArrayList<MaterialsCutContent> shownContents = new ArrayList<>();

    /** The tabs' columns. */
    public final ArrayList<MaterialsCutContent> columns = new ArrayList<>();

    /** When the columns were asked for. */
    public long requestTime;

    public TabTopLayout tabLayout;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_text_animate;
    }

    @Override
    public int getMenuId() {
        return EditorMenu.MENU_STICKER_ANIMATION;
    }

    @Override
    public void bindViews(View view) {
        tabLayout = view.findViewById(R.id.text_animate_tab);
        G = view.findViewById(R.id.text_animate_duration_layout);
        q = view.findViewById(R.id.text_animate_duration);
        loadingIndicator = view.findViewById(R.id.text_animate_loading);
        errorLayout = view.findViewById(R.id.text_animate_error_layout);
        errorText = view.findViewById(R.id.text_animate_error_text);
        p = view.findViewById(R.id.text_animate_list);
    }

    @Override
    public void initData() {
        VideoClipsActivity host = (VideoClipsActivity) i;
        r = new ViewModelProvider(i, host.viewModelFactory).get(EditorViewModel.class);
        s = new ViewModelProvider(this).get(MaterialsViewModel2.class);
        s.editor = EditorHolder.Holder.INSTANCE.getEditor();
        HVEAsset asset = r.h();
        if (asset != null && asset.getType() == HVEAsset.HVEAssetType.STICKER) {
            F = asset;
            A = F.a_6;
            B = F.b_4;
        }
        readAnimations();
        z = new AnimationItemAdapter(i);
        z.b(shownContents);
        z.g = new AnimationItemAdapter.a_2() {
            @Override
            public void a(int position) {
                MaterialsCutContent content = shownContents.get(position);
                z.e.put(content.c, content);
                s.downloadMaterial(selectedPosition, position, content);
            }

            @Override
            public void a(int position, boolean h) {
                int previous = selectedPosition;
                selectedPosition = position;
                z.f = position;
                z.notifyItemChanged(previous);
                z.notifyItemChanged(position);
                P(position, animations);
            }
        };
        p.setLayoutManager(new GridLayoutManager(i, 4));
        p.setAdapter(z);
        q.setMax((int) (B - A));
    }

    @Override
    public void initListener() {
        tabLayout.listeners.add((position, old, span) -> {
            selectedTab = position;
            page = 0;
            selectedPosition = 0;
            shownContents.clear();
            shownContents.addAll(MaterialsViewModel2.createNoneList());
            z.b(shownContents);
            s.loadPage(columns.get(position), page);
        });
        errorLayout.setOnClickListener(view -> {
            errorLayout.setVisibility(View.GONE);
            loadingIndicator.setVisibility(View.VISIBLE);
            s.i(STICKER_ANIMATION_COLUMN);
        });
        q.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                E = Math.max(seekBar.getProgress(), 100);
                if (selectedPosition > 0) {
                    P(selectedPosition, animations);
                }
            }
        });
    }

    @Override
    public void initObserver() {
        int normal = ContextCompat.getColor(i, R.color.animation_tab_normal);
        int selected = ContextCompat.getColor(i, R.color.animation_tab_selected);
        s.contentsData.observe(getViewLifecycleOwner(), list -> {
            if (list == null || list.isEmpty()) {
                return;
            }
            MaterialCacheEvent.reportCache(requestTime, System.currentTimeMillis(), 18, true);
            columns.clear();
            columns.addAll(list);
            List<TextSpan> tabs = new ArrayList<>();
            for (MaterialsCutContent column : list) {
                tabs.add(new TextSpan(column.b, true, normal, selected, 14, 14));
            }
            tabLayout.setTabs(tabs);
            loadingIndicator.a();
            tabLayout.selectTab(tabs.get(Math.min(selectedTab, tabs.size() - 1)));
        });
        s.listData.observe(getViewLifecycleOwner(), new LiveDataDispatcher(this, 10));
        s.loadingData.observe(getViewLifecycleOwner(), new ObserverDispatcher2(this, 8));
        s.errorData.observe(getViewLifecycleOwner(), new UiUpdateObserver(this, 7));
        s.downloadSuccessData.observe(getViewLifecycleOwner(), new ObserverSwitch(this, 12));
        s.downloadFailData.observe(getViewLifecycleOwner(), cutInfo -> {
            z.a(cutInfo.name);
            z.h = true;
            z.notifyItemChanged(cutInfo.endOffset);
            Toast.makeText(i, getString(R.string.result_illegal), Toast.LENGTH_SHORT).show();
            MaterialDownloadEvent.reportDownload(cutInfo.content, false, 2);
        });
    }

    @Override
    public void onAfterInit() {
        loadingIndicator.setVisibility(View.VISIBLE);
        requestTime = System.currentTimeMillis();
        s.i(STICKER_ANIMATION_COLUMN);
    }

    /** Reads the sticker's enter, leave and combined animations into animations. */
    private void readAnimations() {
        MaterialsViewModel2.resetAnimationMap(animations);
        if (F != null) {
            MaterialsViewModel2.collectAnimations(F, animations, HVEEffect.HVEEffectType.ANIMATION);
        }
    }

    /**
     * Puts a downloaded animation on the sticker in the selected tab's slot, the slot's animations
     * having been taken off (ObserverSwitch 12; replace is false for the combined tab).
     */
    public final void Q(MaterialsCutContent content, boolean replace) {
        if (F == null || (selectedTab != 0 && selectedTab != 1)) {
            return;
        }
        boolean in = selectedTab == 0;
        s.addAnimation(r, F, content.b, content.e, content.c, in ? A : B - E, in ? A + E : B, in, replace);
        G.setVisibility(View.VISIBLE);
        readAnimations();
        r.X();
    }

    /**
     * Puts the animation at a position on the sticker in the selected tab's slot (enter at its
     * start, leave at its end) through the undo history, taking off the one there before; "none"
     * only takes it off.
     */
    public final void P(int position, HashMap<Integer, AnimationData> map) {
        if (F == null || (selectedTab != 0 && selectedTab != 1)) {
            return;
        }
        MaterialsViewModel2.clearAnimation(r, F, map, selectedTab);
        if (position > 0) {
            MaterialsCutContent content = shownContents.get(position);
            boolean in = selectedTab == 0;
            long start = in ? A : B - E;
            long end = in ? A + E : B;
            s.addAnimation(r, F, content.b, content.e, content.c, start, end, in, true);
        }
        G.setVisibility(position > 0 ? View.VISIBLE : View.INVISIBLE);
        readAnimations();
        r.X();
    }
}
