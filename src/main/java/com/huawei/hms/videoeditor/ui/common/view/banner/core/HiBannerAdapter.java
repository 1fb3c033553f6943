package com.huawei.hms.videoeditor.ui.common.view.banner.core;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** The pages of a HiBanner: one view of the layout a model, filled by the bind adapter. */
public final class HiBannerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<Object> models = new ArrayList<>();
    public int layoutResId;
    public IBindAdapter bindAdapter;

    /** Shows a page of the layout for each model. */
    public void setBannerData(int layoutResId, List<?> models) {
        this.layoutResId = layoutResId;
        this.models.clear();
        this.models.addAll(models);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (bindAdapter != null) {
            bindAdapter.onBind(holder.itemView, models.get(position), position);
        }
    }

    @Override
    public int getItemCount() {
        return models.size();
    }
}
