package com.huawei.hms.videoeditor.ui.mediaeditor.filter;

import android.view.View;
import android.widget.TextView;
import android.widget.SeekBar;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;
import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;
import com.huawei.hms.videoeditor.sdk.asset.TimelineAsset;
import com.huawei.hms.videoeditor.sdk.effect.EffectFactory;
import com.huawei.hms.videoeditor.sdk.effect.HVEEffect;
import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.audioeditor.ui.common.widget.dialog.LoadingIndicatorView;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.BaseFragment;
import com.huawei.hms.videoeditor.ui.common.adapter.TransitionItemAdapter;
import com.huawei.hms.videoeditor.ui.mediaeditor.VideoClipsActivity;
import com.huawei.hms.videoeditor.ui.viewmodel.EditorViewModel;
import com.huawei.hms.videoeditor.ui.viewmodel.MaterialsViewModel;

import java.util.ArrayList;
import java.util.HashMap;

import animation.FilterMaterialItem;
import app.dispatch.PanelDispatchObserver;
import app.listeners.ClickListener;
import app.media3.EffectInsertOp;
import app.media3.EffectMapCommand;

/**
 * The filter panel: the filters of the material column, and a strength bar. A tap on a filter
 * downloads it when it has no folder yet and puts it on the selected clip (else the clip under the
 * play position) at the bar's strength; moving the bar changes the strength of the filter put on.
 * Both go through the undo history.
 */
public class FilterPanelFragment extends BaseFragment {
    /** The material column of filters (the app's own; nothing in the tree names it). */
    public static final String FILTER_COLUMN = "filter";

    /** read (and unused) by the merged listeners */
    public static int X;

    public static final String STRENGTH = "FILTER_STRENTH_KEY";

    public final ArrayList<MaterialsCutContent> E = new ArrayList<>();

    /**
     * The error part ObserverDispatcher2 (7) shows when the list can't be had (s, its text t), and
     * the time the list was asked for (U); the written list shows none.
     */
    public View s;

    public TextView t;

    public long U;

    public RecyclerView q;

    public SeekBar r;

    public EditorViewModel w;

    public MaterialsViewModel materialsViewModel;

    /** The filter this panel put on the clip. */
    public HVEEffect effect;

    /** The "no filter" item: takes the filter put on off (the merged ClickListener 8). */
    public View G;

    /** The filter put on from this panel (at 0, a FilterMaterialItem); none after "no filter". */
    public final HashMap<Integer, Object> Q = new HashMap<>();

    public HuaweiVideoEditor y;

    /** The clip the filter is on. */
    public HVEAsset R_2;

    /** Whether the filter is on the clip itself (else on an effect lane). */
    public boolean P;

    /** The filter list's adapter. */
    public TransitionItemAdapter F;

    /** The page asked for last, and the loading layout and its indicator (shown until a page comes). */
    public int M;

    public View u;

    public LoadingIndicatorView v;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_filter_panel;
    }

    @Override
    public int getMenuId() {
        return 0;
    }

    @Override
    public void bindViews(View view) {
        q = view.findViewById(R.id.filter_list);
        r = view.findViewById(R.id.filter_strength);
        G = view.findViewById(R.id.filter_none);
        u = view.findViewById(R.id.filter_loading_layout);
        v = view.findViewById(R.id.filter_loading);
    }

    @Override
    public void initData() {
        w = new ViewModelProvider(i, ((VideoClipsActivity) i).viewModelFactory).get(EditorViewModel.class);
        materialsViewModel = new ViewModelProvider(i).get(MaterialsViewModel.class);
        r.setProgress(80);
        y = EditorViewModel.getEditor();
    }

    @Override
    public void initListener() {
        G.setOnClickListener(new ClickListener(this, 8));
        r.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (effect != null) {
                    HashMap<String, Float> values = new HashMap<>(effect.b);
                    values.put(STRENGTH, progress / 100.0F);
                    new EffectMapCommand(effect, values).execute();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    @Override
    public void initObserver() {
        F = new TransitionItemAdapter();
        F.d = E;
        F.show(q, getViewLifecycleOwner(), materialsViewModel, FILTER_COLUMN, new PanelDispatchObserver(this, 6),
                F.finished(this::applyFilter), this::applyFilter);
    }

    @Override
    public void onAfterInit() {
    }

    public final void applyFilter(MaterialsCutContent content) {
        HVEAsset asset = w.h();
        if (asset == null) {
            asset = EditorViewModel.getAssetAtTime();
        }
        if (!(asset instanceof TimelineAsset)) {
            return;
        }
        HVEEffect filter = EffectFactory.create(asset.p, new HVEEffect.Descriptor(content.b, content.c, content.e));
        if (filter == null) {
            return;
        }
        filter.N(r.getProgress() / 100.0F, STRENGTH);
        if (new EffectInsertOp("filter", (TimelineAsset) asset, filter, asset.E()).execute()) {
            effect = filter;
            Q.put(0, new FilterMaterialItem(filter, r.getProgress() / 100.0F, content.c));
            R_2 = asset;
            P = true;
            G.setSelected(false);
            Q(true);
            w.X();
        }
    }

    /** Shows the strength bar while a filter is on. */
    public final void Q(boolean shown) {
        r.setVisibility(shown ? View.VISIBLE : View.INVISIBLE);
    }
}
