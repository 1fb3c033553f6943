package com.huawei.hms.videoeditor.ui.mediaeditor.effect.fragment;

import android.view.View;
import android.widget.ProgressBar;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.audioeditor.ui.common.widget.dialog.LoadingIndicatorView;
import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.BaseFragment;
import com.huawei.hms.videoeditor.ui.viewmodel.CutContentAdapter;
import com.huawei.hms.videoeditor.ui.viewmodel.EffectViewModel;
import com.huawei.hms.videoeditor.ui.viewmodel.MaterialsViewModel2;
import com.welsalia.common.module.base.ActionClickListener;

import java.util.ArrayList;

import app.editor.observer.LiveDataDispatcher;

/**
 * One tab of the effects panel: the effects of a column, four a row. A tap runs the adapter's
 * EffectItemClickListener: it downloads an effect (its progress shows on the tile) or chooses a
 * downloaded one for the panel; a downloaded effect still chosen goes to the panel too.
 */
public class EffectItemFragment extends BaseFragment {
    /** Read by the merged observers before their cast; no line shows more. */
    public static int E;

    /** The flag the page's observer (ChangeDispatcher 6) stores; no line reads it. */
    public Boolean C;

    public static final String COLUMN_ID = "columnId";

    /** The adapter's listener; the click listener reaches the fragment through it. */
    public static final class b implements CutContentAdapter.ItemSelectListener {
        public final EffectItemFragment this$0;

        public b(EffectItemFragment fragment) {
            this.this$0 = fragment;
        }
    }

    /** The panel's view model, which takes the chosen effect. */
    public EffectViewModel u;

    /** Pages and downloads of this column. */
    public MaterialsViewModel2 v;

    public RecyclerView recyclerView;

    public CutContentAdapter p;

    /** The effects shown; the adapter binds this list. */
    public final ArrayList<MaterialsCutContent> x = new ArrayList<>();

    /** The position chosen before the last download tap, -1 for none. */
    public int z = -1;

    /** The position tapped last on a downloaded effect. */
    public int D;

    /** The column the effects come from. */
    public final MaterialsCutContent w = new MaterialsCutContent();

    /** The page asked for next. */
    public int y;

    /** The load error view (a tap asks again: ActionClickListener 5), the loading part and its indicator. */
    public View q;

    public View s;

    public LoadingIndicatorView t;

    /** Whether the service has another page. */
    public boolean hasNextPage;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_effect_item;
    }

    @Override
    public int getMenuId() {
        return 0;
    }

    @Override
    public void bindViews(View view) {
        recyclerView = view.findViewById(R.id.effect_item_list);
        q = view.findViewById(R.id.effect_item_error);
        s = view.findViewById(R.id.effect_item_loading_layout);
        t = view.findViewById(R.id.effect_item_loading);
    }

    @Override
    public void initData() {
        w.c = requireArguments().getString(COLUMN_ID);
        u = new ViewModelProvider(requireParentFragment()).get(EffectViewModel.class);
        v = new ViewModelProvider(this).get(MaterialsViewModel2.class);
        p = new CutContentAdapter(i, x, R.layout.adapter_sticker_item);
        p.listener = new b(this);
        recyclerView.setLayoutManager(new GridLayoutManager(i, 4));
        recyclerView.setAdapter(p);
    }

    @Override
    public void initListener() {
        q.setOnClickListener(new ActionClickListener(this, 5));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                if (hasNextPage && dy > 0 && !view.canScrollVertically(1)) {
                    hasNextPage = false;
                    v.f.loadContentPage(w, y);
                }
            }
        });
    }

    @Override
    public void initObserver() {
        v.loadingData.observe(getViewLifecycleOwner(), next -> hasNextPage = next);
        v.listData.observe(getViewLifecycleOwner(), contents -> {
            s.setVisibility(View.GONE);
            t.a();
            y++;
            int start = x.size();
            x.addAll(contents);
            p.notifyItemRangeInserted(start, contents.size());
        });
        // 0: the page failed (the error shows while nothing is listed); 1: the column has no more.
        v.statusData.observe(getViewLifecycleOwner(), status -> {
            s.setVisibility(View.GONE);
            t.a();
            if (status == 0 && x.isEmpty()) {
                q.setVisibility(View.VISIBLE);
            }
        });
        v.downloadProgressData.observe(getViewLifecycleOwner(), info -> {
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(info.startOffset);
            if (holder != null) {
                ((ProgressBar) holder.itemView.findViewById(R.id.item_progress)).setProgress(info.mode);
            }
        });
        // A download's end: its row takes the material, and the effect still chosen goes on the lane.
        v.downloadSuccessData.observe(getViewLifecycleOwner(), new LiveDataDispatcher(this, 6));
        v.downloadFailData.observe(getViewLifecycleOwner(), new LiveDataDispatcher(this, 6));
    }

    @Override
    public void onAfterInit() {
        t.start();
        v.f.loadContentPage(w, y);
    }
}
