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
import com.huawei.hms.videoeditor.ui.viewmodel.MaterialsViewModel2;

import java.util.ArrayList;

/**
 * What the sticker and effect pages share: a column's materials, four a row, paged from the material service
 * (the next page when the list is scrolled to its end), a download's progress on its tile, and a failed page's
 * error, which a tap asks for again. The pages add their adapter, their retry, their load state and their
 * download's end.
 */
public abstract class ColumnPageFragment extends BaseFragment {
    public static final String COLUMN_ID = "columnId";

    /** Pages and downloads of this column. */
    public MaterialsViewModel2 v;

    public RecyclerView recyclerView;

    /** The error text; q is the whole error part. */
    public TextView r;

    public View q;

    /** The loading part and its indicator. */
    public View s;

    public LoadingIndicatorView t;

    /** The materials shown; the adapter binds this list. */
    public final ArrayList<MaterialsCutContent> x = new ArrayList<>();

    /** The column the materials come from. */
    public final MaterialsCutContent w = new MaterialsCutContent();

    /** The page asked for next. */
    public int y;

    /** Whether the service has another page. */
    public boolean hasNextPage;

    /** The position chosen before the last download tap, -1 for none. */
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
        s = view.findViewById(R.id.sticker_item_loading_layout);
        t = view.findViewById(R.id.sticker_item_loading);
    }

    @Override
    public void initData() {
        w.c = requireArguments().getString(COLUMN_ID);
        v = new ViewModelProvider(this).get(MaterialsViewModel2.class);
        recyclerView.setLayoutManager(new GridLayoutManager(i, 4));
    }

    @Override
    public void initListener() {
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
            // A page already held (the page fetch may deliver one page more than once) is skipped.
            if (x.containsAll(contents)) {
                return;
            }
            y++;
            int start = x.size();
            x.addAll(contents);
            recyclerView.getAdapter().notifyItemRangeInserted(start, contents.size());
        });
        v.downloadProgressData.observe(getViewLifecycleOwner(), info -> {
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(info.startOffset);
            if (holder != null) {
                ((ProgressBar) holder.itemView.findViewById(R.id.item_progress)).setProgress(info.mode);
            }
        });
    }

    @Override
    public void onAfterInit() {
        t.start();
        v.f.loadContentPage(w, y);
    }
}
