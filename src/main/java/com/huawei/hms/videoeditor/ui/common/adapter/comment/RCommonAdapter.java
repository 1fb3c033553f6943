package com.huawei.hms.videoeditor.ui.common.adapter.comment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.huawei.hms.audioeditor.ui.common.adapter.comment.RViewHolder;

import java.util.List;

/**
 * Adapter of one item layout over a list the owner keeps: subclasses bind an item in convert; its
 * touches and long presses go to the listener of RBaseAdapter.
 */
public abstract class RCommonAdapter extends RBaseAdapter {
    public final Context context;

    public final List list;

    public final int layoutId;

    public RCommonAdapter(Context context, List list, int layoutId) {
        this.context = context;
        this.list = list;
        this.layoutId = layoutId;
    }

    public abstract void convert(RViewHolder holder, Object t, int viewType, int position);

    @NonNull
    @Override
    public RViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return listen(new RViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false)));
    }

    @Override
    public void onBindViewHolder(@NonNull RViewHolder holder, int position) {
        convert(holder, list.get(position), holder.getItemViewType(), position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
