package com.welsalia.base.arch.list;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.welsalia.base.arch.BaseVMFragment;
import com.welsalia.base.arch.list.adapter.BaseAdapter;
import com.welsalia.base.arch.list.loadmore.LoadMoreType;
import com.welsalia.common.R;

import status.StatusView;

/**
 * A fragment that lists its view model's items: the first RecyclerView of its layout shows them
 * through {@link #getAdapter()}, a SwipeRefreshLayout (if any) refreshes, scrolling to the end loads
 * the next page, and the empty layout shows while there are none. Item clicks reach
 * {@link #onItemClick}, which passes them to {@link #onItemChildClick} unless overridden.
 */
public abstract class BaseListFragment<VB extends ViewBinding, VM extends BaseListViewModel<T>, T>
        extends BaseVMFragment<VB, VM>
        implements BaseAdapter.OnItemClickListener<T>, BaseAdapter.OnItemLongClickListener<T> {

    @NonNull
    public abstract BaseAdapter<T> getAdapter();

    @NonNull
    public LoadMoreType getLoadMoreType() {
        return LoadMoreType.AUTO;
    }

    public boolean isPullRefreshEnabled() {
        return true;
    }

    @NonNull
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(requireContext());
    }

    /** The empty layout; the default one unless a subclass changes it. */
    @NonNull
    public StatusView.Config getStatusConfig() {
        StatusView.Config config = new StatusView.Config();
        config.setEmptyLayoutId(R.layout.base_layout_empty);
        return config;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_fragment_list;
    }

    @Override
    public void onItemClick(@NonNull View itemView, @NonNull View view, T item, int position) {
        onItemChildClick(itemView, view, item, position);
    }

    /** A click on the item (view is itemView) or on one of its views. */
    public void onItemChildClick(@NonNull View itemView, @NonNull View view, T item, int position) {
    }

    @Override
    public boolean onItemLongClick(@NonNull View itemView, @NonNull View view, T item) {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getViewModel().loadArguments(getArguments());
    }

    @Override
    public void onViewReady(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewReady(view, savedInstanceState);
        VM viewModel = getViewModel();
        BaseAdapter<T> adapter = getAdapter();
        adapter.setItems(viewModel.getItems());
        RecyclerView recyclerView = findView(view, RecyclerView.class);
        recyclerView.setLayoutManager(getLayoutManager());
        recyclerView.setAdapter(adapter);
        SwipeRefreshLayout refreshLayout = findView(view, SwipeRefreshLayout.class);
        if (refreshLayout != null) {
            refreshLayout.setEnabled(isPullRefreshEnabled());
            refreshLayout.setOnRefreshListener(viewModel::refresh);
        }
        if (getLoadMoreType() != LoadMoreType.NONE) {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView list, int newState) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && !list.canScrollVertically(1)
                            && Boolean.TRUE.equals(viewModel.getHasMore().getValue())) {
                        viewModel.loadMore();
                    }
                }
            });
        }
        ViewGroup statusContainer = view.findViewById(R.id.app_page_state_container);
        if (statusContainer == null) {
            statusContainer = (ViewGroup) view;
        }
        StatusView statusView = new StatusView(statusContainer, getStatusConfig());
        viewModel.getItemsChanged().observe(getViewLifecycleOwner(), changed -> {
            adapter.notifyDataSetChanged();
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(false);
            }
            if (viewModel.getItems().isEmpty()) {
                statusView.showEmpty();
            } else {
                statusView.showContent();
            }
        });
    }

    @Nullable
    private static <V extends View> V findView(View view, Class<V> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                V found = findView(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
