package com.huawei.hms.videoeditor.ui.mediaeditor.crop;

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
public class CropNewAdapter extends RecyclerView.Adapter<CropNewAdapter.a_2> {
    /** Index of the chosen ratio. */
    public int f;

    /** Applies a chosen ratio to the crop. */
    public AspectRatioHelper g;

    private final String[] names;

    public CropNewAdapter(String[] names) {
        this.names = names;
    }

    @NonNull
    @Override
    public a_2 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new a_2(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_cropitem_style, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull a_2 holder, int position) {
        holder.name.setText(names[position]);
        holder.itemView.setSelected(position == f);
    }

    @Override
    public int getItemCount() {
        return names.length;
    }

    public final class a_2 extends RecyclerView.ViewHolder {
        public final TextView name;

        public a_2(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_crop_ratio);
            itemView.setOnClickListener(v -> {
                int position = getAdapterPosition();
                // Only a changed selection repaints. The old item at f is repainted unless f is 0,
                // and applyCropRatio runs even when the same item is clicked again.
                if (f != position) {
                    if (f != 0) {
                        notifyItemChanged(f);
                    }
                    f = position;
                    notifyItemChanged(position);
                }
                if (g != null) {
                    g.applyCropRatio(position);
                }
            });
        }
    }
}
