/*
 * Lists the ratio names from the array given to the constructor, one row each, and marks as
 * selected the row whose index equals selectedPosition when that row is bound. Each holder keeps
 * its adapter and hands its row's clicks to a PanelClickListener built from the holder. A change
 * to selectedPosition shows only once the affected rows are bound again.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.crop;

import com.welsalia.common.module.base.PanelClickListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.videoeditor.ui.R;

import crop.ui.AspectRatioHelper;

/**
 * The crop ratios (free, original, 9:16, 16:9, 1:1, 4:3, 3:4, 2.35:1, 9:21, 21:9); the chosen one
 * is shown selected.
 */
public class CropNewAdapter extends RecyclerView.Adapter<CropNewAdapter.RatioHolder> {
    /** Index of the chosen ratio. */
    public int selectedPosition;

    /** Applies a chosen ratio to the crop. */
    public AspectRatioHelper ratioHelper;

    /**
     * Kept by reference, not copied, so its length is the item count and its entries are the row
     * texts.
     */
    private final String[] names;

    public CropNewAdapter(String[] names) {
        this.names = names;
    }

    @NonNull
    @Override
    public RatioHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, so RecyclerView attaches the row itself.
        return new RatioHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_cropitem_style, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RatioHolder holder, int position) {
        holder.name.setText(names[position]);
        // Only one row can match, and a selectedPosition outside 0 to length minus 1 marks none.
        holder.itemView.setSelected(position == selectedPosition);
    }

    @Override
    public int getItemCount() {
        return names.length;
    }

    public static final class RatioHolder extends RecyclerView.ViewHolder {
        public final TextView name;

        /** The list the item belongs to. */
        public final CropNewAdapter this$0;

        public RatioHolder(CropNewAdapter adapter, @NonNull View itemView) {
            super(itemView);
            this$0 = adapter;
            name = itemView.findViewById(R.id.tv_crop_ratio);
            // The listener gets the holder, and through this$0 it can reach the adapter.
            itemView.setOnClickListener(new PanelClickListener(this, 8));
        }
    }
}
