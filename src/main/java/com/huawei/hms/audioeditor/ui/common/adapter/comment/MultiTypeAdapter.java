/*
 * Lays out a RecyclerView as header views, then data items, then footer views, and lets registered
 * delegates pick a layout and binding per item. getItemViewType maps a position to a header or
 * footer key, or to the key of the delegate matching the item. onCreateViewHolder uses that key to
 * return a header view, a footer view or an inflated delegate layout. onBindViewHolder binds data
 * rows only, through the same delegate.
 */
package com.huawei.hms.audioeditor.ui.common.adapter.comment;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.binding.ItemClickListener;
import app.binding.ItemLongClickListener;
import binding.ItemViewDelegate;
import app.binding.StatementBinder;
import app.ui.materials.DebouncedClickListener;

public class MultiTypeAdapter<T> extends RecyclerView.Adapter {
    /**
     * Keyed by view type, each value being the ready-made view for that type; keys must not clash
     * with delegate keys, because onCreateViewHolder checks headers and footers first.
     */
    public final SparseArray<View> headers = new SparseArray<>();

    public final SparseArray<View> footers = new SparseArray<>();

    public final StatementBinder delegateManager;
    public final Context context;
    public final List<T> data;

    public MultiTypeAdapter(Context context, List<T> data) {
        this.context = context;
        this.data = data;
        this.delegateManager = new StatementBinder();
    }

    public final int getDataCount() {
        // Equals data.size(), since getItemCount adds the header and footer counts back in.
        return getItemCount() - headers.size() - footers.size();
    }

    @Override
    public final int getItemCount() {
        return data.size() + headers.size() + footers.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Example with 2 headers, 5 data items and 1 footer: positions 0 and 1 are headers, 7 maps
        // to footers.keyAt(0), and 3 becomes data index 1.
        if (position < headers.size()) return headers.keyAt(position);
        if (position >= headers.size() + getDataCount())
            return footers.keyAt(position - getDataCount() - headers.size());
        position -= headers.size();
        SparseArrayCompat delegates = (SparseArrayCompat) delegateManager.statement;
        if (delegates.size() <= 0) {
            return super.getItemViewType(position);
        }

        T t = data.get(position);

        int delegatesCount = delegates.size();
        // Delegates are tried from the last registered to the first, so a later delegate wins over
        // an earlier one that also matches.
        for (int i = delegatesCount - 1; i >= 0; i--) {
            ItemViewDelegate<T> delegate = (ItemViewDelegate<T>) delegates.valueAt(i);
            if (delegate.isForViewType(t, position)) {
                return delegates.keyAt(i);
            }
        }
        throw new IllegalArgumentException(
                "No ItemViewDelegate added that matches position=" + position + " in data source");
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        RViewHolder holder = (RViewHolder) viewHolder;

        // Header and footer views are shown as created and get no binding.
        if (position < headers.size()) return;
        if (position >= headers.size() + getDataCount()) return;
        position -= headers.size();
        T t = data.get(position);
        int adpPostion = holder.getAdapterPosition();
        SparseArrayCompat delegates = (SparseArrayCompat) delegateManager.statement;
        if (delegates.size() <= 0) {
            throw new IllegalArgumentException("No ItemViewDelegateManager added that matches position="
                    + adpPostion + " in data source");
        }

        // The delegate is found by the holder's view type, the key getItemViewType returned;
        // convert receives both the index into data and the holder's adapter position.
        ItemViewDelegate<T> delegate = (ItemViewDelegate<T>) delegates.get(holder.getItemViewType());
        delegate.convert(holder, t, position, adpPostion);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (this.headers.indexOfKey(viewType) >= 0) {
            View view = headers.get(viewType);
            return new RViewHolder(view);
        }
        if (this.footers.indexOfKey(viewType) >= 0) {
            View view = footers.get(viewType);
            return new RViewHolder(view);
        }
        ItemViewDelegate<T> delegate = (ItemViewDelegate<T>) ((SparseArrayCompat) delegateManager.statement).get(viewType);
        int layoutId = delegate.getItemViewLayoutId();
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        RViewHolder holder = new RViewHolder(itemView);
        // Only delegate-inflated rows get click and long-click handlers; header and footer holders
        // are returned without them.
        DebouncedClickListener clickListener = new DebouncedClickListener(new ItemClickListener(this));
        holder.itemView.setOnClickListener(clickListener);
        holder.itemView.setOnLongClickListener(new ItemLongClickListener(this));
        return holder;
    }
}
