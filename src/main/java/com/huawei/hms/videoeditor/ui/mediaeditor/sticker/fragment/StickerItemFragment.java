package com.huawei.hms.videoeditor.ui.mediaeditor.sticker.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.audioeditor.ui.common.widget.dialog.LoadingIndicatorView;
import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.BaseFragment;
import com.huawei.hms.videoeditor.ui.viewmodel.MaterialsCutAdapter;
import com.huawei.hms.videoeditor.ui.viewmodel.MaterialsViewModel;
import com.huawei.hms.videoeditor.ui.viewmodel.MaterialsViewModel2;
import com.huawei.hms.videoeditor.ui.viewmodel.ha_2;

import app.editor.observer.ObserverDispatcher;

import java.util.ArrayList;


/**
 * One tab of the sticker panel: the stickers of a column, four a row. A tap downloads a sticker
 * (its progress shows on the tile) and hands a downloaded one to the panel to add.
 */
public class StickerItemFragment extends BaseFragment implements MaterialsCutAdapter.Listener {
    public static final String COLUMN_ID = "columnId";

    public MaterialsViewModel2 v;

    public RecyclerView recyclerView;

    /** The error text (the written layout's error view is its whole error part, q). */
    public TextView r;

    public View q;

    /**
     * The loading part and its indicator that UiChangeObserver (10) hides; the written layout has
     * none.
     */
    public View s;

    public LoadingIndicatorView t;

    /** read (and unused) by the merged observers */
    public static int D;

    public MaterialsCutAdapter p;

    /** The panel's sticker model, where a chosen sticker is handed on (ObserverDispatcher 9). */
    public ha_2 u;

    /** The stickers shown; the p binds this list. */
    public final ArrayList<MaterialsCutContent> x = new ArrayList<>();

    /** The column the stickers come from. */
    public final MaterialsCutContent w = new MaterialsCutContent();

    /** The page asked for next. */
    public int y;

    /** Whether the service has another page. */
    public boolean hasNextPage;

    /** The row the merged ObserverDispatcher (6) keeps as chosen before (-1 none). */
    public int z = -1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sticker_item;
    }

    @Override
    public int getMenuId() {
        return 0;
    }

    @Override
    public void bindViews(View view) {
        recyclerView = view.findViewById(R.id.sticker_item_list);
        r = view.findViewById(R.id.sticker_item_error);
        q = r;
    }

    @Override
    public void initData() {
        w.c = requireArguments().getString(COLUMN_ID);
        v = new ViewModelProvider(this).get(MaterialsViewModel2.class);
        u = ((StickerPanelFragment) requireParentFragment()).q;
        p = new MaterialsCutAdapter(i, x, R.layout.adapter_sticker_item);
        p.listener = this;
        recyclerView.setLayoutManager(new GridLayoutManager(i, 4));
        recyclerView.setAdapter(p);
    }

    @Override
    public void initListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                if (hasNextPage && dy > 0 && !view.canScrollVertically(1)) {
                    hasNextPage = false;
                    v.loadPage(w, y);
                }
            }
        });
    }

    @Override
    public void initObserver() {
        v.loadingData.observe(getViewLifecycleOwner(), next -> hasNextPage = next);
        v.listData.observe(getViewLifecycleOwner(), contents -> {
            y++;
            int start = x.size();
            x.addAll(contents);
            p.notifyItemRangeInserted(start, contents.size());
        });
        v.errorData.observe(getViewLifecycleOwner(), message -> {
            if (x.isEmpty()) {
                r.setText(message);
                r.setVisibility(View.VISIBLE);
            }
        });
        v.downloadProgressData.observe(getViewLifecycleOwner(), info -> {
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(info.startOffset);
            if (holder != null) {
                ((ProgressBar) holder.itemView.findViewById(R.id.item_progress)).setProgress(info.mode);
            }
        });
        v.downloadSuccessData.observe(getViewLifecycleOwner(), new ObserverDispatcher(this, 9));
        v.downloadFailData.observe(getViewLifecycleOwner(), new ObserverDispatcher(this, 9));
    }

    @Override
    public void onAfterInit() {
        v.loadPage(w, y);
    }

    /** Chooses the sticker at a position; the one chosen before shows as not chosen. */
    private int choose(int position) {
        int previous = p.selectedIndex;
        p.selectedIndex = position;
        if (previous != -1 && previous != position) {
            p.notifyItemChanged(previous);
        }
        p.notifyItemChanged(position);
        return previous;
    }

    @Override
    public void onDownload(int position) {
        MaterialsCutContent content = x.get(position);
        int previous = choose(position);
        p.downloadingMap.put(content.c, content);
        v.downloadMaterial(previous, position, content);
    }

    @Override
    public void onSelect(int position) {
        choose(position);
        u.c.setValue(x.get(position));
    }
}
