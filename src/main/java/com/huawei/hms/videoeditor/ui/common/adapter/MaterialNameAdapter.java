package com.huawei.hms.videoeditor.ui.common.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A panel's list of materials (the speed panel's curves, the canvas panel's pictures): a row a
 * material by its name, the selected row (-1 none) shown selected.
 */
public class MaterialNameAdapter extends RecyclerView.Adapter<MaterialNameAdapter.Holder> {
    public final List<MaterialsCutContent> materials;

    public int selectedPosition = -1;

    /** Materials being downloaded, by name. */
    public final Map<String, MaterialsCutContent> downloadingContents = new HashMap<>();

    public MaterialNameAdapter(List<MaterialsCutContent> materials) {
        this.materials = materials;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(new TextView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        TextView name = (TextView) holder.itemView;
        name.setText(materials.get(position).b);
        name.setSelected(position == selectedPosition);
    }

    @Override
    public int getItemCount() {
        return materials.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public Holder(@NonNull TextView itemView) {
            super(itemView);
        }
    }
}
