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

    public final ArrayList<MaterialsCutContent> filters = new ArrayList<>();

    /**
     * The error part ObserverDispatcher2 (7) shows when the list can't be had (errorLayout, its text errorText), and
     * the time the list was asked for; the list itself shows none.
     */
    public View errorLayout;

    public TextView errorText;

    public long requestTime;

    public RecyclerView filterList;

    public SeekBar strengthBar;

    public EditorViewModel editorViewModel;

    public MaterialsViewModel materialsViewModel;

    /** The filter this panel put on the clip. */
    public HVEEffect effect;

    /** The "no filter" item: takes the filter put on off (the merged ClickListener 8). */
    public View noneView;

    /** The filter put on from this panel (at 0, a FilterMaterialItem); none after "no filter". */
    public final HashMap<Integer, Object> appliedFilter = new HashMap<>();

    public HuaweiVideoEditor editor;

    /** The clip the filter is on. */
    public HVEAsset clip;

    /** Whether the filter is on the clip itself (else on an effect lane). */
    public boolean onClip;

    /** The filter list's adapter. */
    public TransitionItemAdapter filterAdapter;

    /** The page asked for last, and the loading layout and its indicator (shown until a page comes). */
    public int page;

    public View loadingLayout;

    public LoadingIndicatorView loadingIndicator;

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
        filterList = view.findViewById(R.id.filter_list);
        strengthBar = view.findViewById(R.id.filter_strength);
        noneView = view.findViewById(R.id.filter_none);
        loadingLayout = view.findViewById(R.id.filter_loading_layout);
        loadingIndicator = view.findViewById(R.id.filter_loading);
    }

    @Override
    public void initData() {
        editorViewModel = new ViewModelProvider(i, ((VideoClipsActivity) i).viewModelFactory).get(EditorViewModel.class);
        materialsViewModel = new ViewModelProvider(i).get(MaterialsViewModel.class);
        strengthBar.setProgress(80);
        editor = EditorViewModel.getEditor();
    }

    @Override
    public void initListener() {
        noneView.setOnClickListener(new ClickListener(this, 8));
        strengthBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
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
        filterAdapter = new TransitionItemAdapter();
        filterAdapter.items = filters;
        filterAdapter.show(filterList, getViewLifecycleOwner(), materialsViewModel, FILTER_COLUMN, new PanelDispatchObserver(this, 6),
                filterAdapter.finished(this::applyFilter), this::applyFilter);
    }

    @Override
    public void onAfterInit() {
    }

    public final void applyFilter(MaterialsCutContent content) {
        HVEAsset asset = editorViewModel.h();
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
        filter.N(strengthBar.getProgress() / 100.0F, STRENGTH);
        if (new EffectInsertOp("filter", (TimelineAsset) asset, filter, asset.E()).execute()) {
            effect = filter;
            appliedFilter.put(0, new FilterMaterialItem(filter, strengthBar.getProgress() / 100.0F, content.c));
            clip = asset;
            onClip = true;
            noneView.setSelected(false);
            Q(true);
            editorViewModel.X();
        }
    }

    /** Shows the strength bar while a filter is on. */
    public final void Q(boolean shown) {
        strengthBar.setVisibility(shown ? View.VISIBLE : View.INVISIBLE);
    }
}
