/*
 * Adapts a list to a single row layout: the constructor registers one delegate that inflates the
 * given layout for every item and forwards binding to the abstract convert, so a subclass only
 * fills in each row.
 */
package com.huawei.hms.audioeditor.ui.common.adapter.comment;

import android.content.Context;

import androidx.collection.SparseArrayCompat;

import java.util.List;

import binding.ItemViewDelegate;

public abstract class BaseDelegateAdapter<T> extends MultiTypeAdapter<T> {
    public abstract void convert(RViewHolder holder, T t, int dataPosition, int holderPosition);

    public BaseDelegateAdapter(Context context, List<T> data, final int layoutId) {
        super(context, data);

        // A single delegate that inflates layoutId for every item and binds through convert()
        ItemViewDelegate<T> delegate = new ItemViewDelegate<T>() {
            @Override
            public int getItemViewLayoutId() {
                return layoutId;
            }

            @Override
            public boolean isForViewType(T item, int position) {
                return true;
            }

            @Override
            public void convert(RViewHolder holder, T t, int dataPosition, int holderPosition) {
                BaseDelegateAdapter.this.convert(holder, t, dataPosition, holderPosition);
            }
        };
        SparseArrayCompat delegates = (SparseArrayCompat) delegateManager.statement;
        // Uses the current delegate count as the view-type key, so this delegate gets key 0 when
        // none is registered yet.
        delegates.put(delegates.size(), delegate);
    }
}
