package com.huawei.hms.videoeditor.ui.common.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.videoeditor.ui.R;

import java.util.List;

/**
 * The lanes the move panel can put a clip on, one row each; the chosen row is marked, and a tap
 * goes to the click listener with its position, the lane's index.
 */
public class MoveAdapter extends RecyclerView.Adapter<MoveAdapter.Holder> {
    /** Told the position tapped. */
    public interface OnItemClickListener {
        void a(int position);
    }

    public final List<String> names;

    /** The chosen position. */
    public int selectedPosition;

    public OnItemClickListener clickListener;

    public MoveAdapter(List<String> names) {
        this.names = names;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.vviews_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.name.setText(names.get(position));
        holder.itemView.setSelected(position == selectedPosition);
        holder.itemView.setOnClickListener(view -> clickListener.a(position));
    }

    @Override
    public int getItemCount() {
        return names.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView name;

        public Holder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.vviews_item_name);
        }
    }
}
