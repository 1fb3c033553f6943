package com.huawei.hms.videoeditor.ui.common.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.ui.R;

import java.util.ArrayList;
import java.util.List;

/** The transition panel's list: a transition's name an item, the chosen one marked, a bar while it downloads. */
public class TransitionItemAdapter extends RecyclerView.Adapter<TransitionItemAdapter.ViewHolder> {
    /** Told the position of a tapped item. */
    public interface a_2 {
        void a(int position);
    }

    public List<MaterialsCutContent> d = new ArrayList<>();

    /** The chosen item, -1 for none. */
    public int f = -1;

    public a_2 g;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_transition_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.name.setText(d.get(position).b);
        holder.itemView.setSelected(position == f);
        holder.itemView.setOnClickListener(v -> {
            if (g != null) {
                g.a(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return d.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView name;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.transition_item_name);
        }
    }
}
