package com.huawei.hms.videoeditor.ui.mediaeditor.sticker.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.audioeditor.ui.common.widget.dialog.LoadingIndicatorView;
import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.BaseFragment;
import com.huawei.hms.videoeditor.ui.viewmodel.MaterialsCutAdapter;
import com.huawei.hms.videoeditor.ui.viewmodel.MaterialsViewModel2;

import java.util.ArrayList;

import animation.CutInfo;
import app.analytics.MaterialDownloadEvent;

/**
 * One tab of the sticker panel: the stickers of a column, four a row. A tap downloads a sticker
 * (its progress shows on the tile) and hands a downloaded one to the panel to add.
 */
public class StickerItemFragment extends BaseFragment implements MaterialsCutAdapter.Listener {
    public static final String COLUMN_ID = "columnId";

    public MaterialsViewModel2 viewModel;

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

    public MaterialsCutAdapter adapter;

    /** The stickers shown; the adapter binds this list. */
    public final ArrayList<MaterialsCutContent> x = new ArrayList<>();

    /** The column the stickers come from. */
    public final MaterialsCutContent column = new MaterialsCutContent();

    /** The page asked for next. */
    public int y;

    /** Whether the service has another page. */
    public boolean hasNextPage;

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
        column.c = requireArguments().getString(COLUMN_ID);
        viewModel = new ViewModelProvider(this).get(MaterialsViewModel2.class);
        adapter = new MaterialsCutAdapter(i, x, R.layout.adapter_sticker_item);
        adapter.listener = this;
        recyclerView.setLayoutManager(new GridLayoutManager(i, 4));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                if (hasNextPage && dy > 0 && !view.canScrollVertically(1)) {
                    hasNextPage = false;
                    viewModel.loadPage(column, y);
                }
            }
        });
    }

    @Override
    public void initObserver() {
        viewModel.loadingData.observe(getViewLifecycleOwner(), next -> hasNextPage = next);
        viewModel.listData.observe(getViewLifecycleOwner(), contents -> {
            y++;
            int start = x.size();
            x.addAll(contents);
            adapter.notifyItemRangeInserted(start, contents.size());
        });
        viewModel.errorData.observe(getViewLifecycleOwner(), message -> {
            if (x.isEmpty()) {
                r.setText(message);
                r.setVisibility(View.VISIBLE);
            }
        });
        viewModel.downloadProgressData.observe(getViewLifecycleOwner(), info -> {
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(info.startOffset);
            if (holder != null) {
                ((ProgressBar) holder.itemView.findViewById(R.id.item_progress)).setProgress(info.mode);
            }
        });
        viewModel.downloadSuccessData.observe(getViewLifecycleOwner(), info -> {
            adapter.downloadingMap.remove(info.name);
            if (!isAt(info)) {
                return;
            }
            x.set(info.startOffset, info.content);
            adapter.notifyItemChanged(info.startOffset);
            // Only the sticker still chosen is added.
            if (info.startOffset == adapter.selectedIndex) {
                ((StickerPanelFragment) getParentFragment()).q.selectedContent.setValue(info.content);
            }
        });
        viewModel.downloadFailData.observe(getViewLifecycleOwner(), info -> {
            adapter.downloadingMap.remove(info.name);
            if (isAt(info)) {
                adapter.notifyItemChanged(info.startOffset);
            }
            Toast.makeText(i, getString(R.string.result_illegal), Toast.LENGTH_SHORT).show();
            MaterialDownloadEvent.reportDownload(info.content, false, 0);
        });
    }

    @Override
    public void onAfterInit() {
        viewModel.loadPage(column, y);
    }

    /** Whether the list still holds the downloaded material where it was tapped. */
    private boolean isAt(CutInfo info) {
        return info.startOffset >= 0 && info.startOffset < x.size() && info.name.equals(x.get(info.startOffset).c);
    }

    /** Chooses the sticker at a position; the one chosen before shows as not chosen. */
    private int choose(int position) {
        int previous = adapter.selectedIndex;
        adapter.selectedIndex = position;
        if (previous != -1 && previous != position) {
            adapter.notifyItemChanged(previous);
        }
        adapter.notifyItemChanged(position);
        return previous;
    }

    @Override
    public void onDownload(int position) {
        MaterialsCutContent content = x.get(position);
        int previous = choose(position);
        adapter.downloadingMap.put(content.c, content);
        viewModel.downloadMaterial(previous, position, content);
    }

    @Override
    public void onSelect(int position) {
        choose(position);
        ((StickerPanelFragment) getParentFragment()).q.selectedContent.setValue(x.get(position));
    }
}
