/*
 * Shows each string of names in one proportion_item row and keeps the selection itself. A tap
 * moves selectedPosition to the tapped row, asks both the old and the new row to rebind so only
 * their marks change, and then tells clickListener.
 */
package com.huawei.hms.videoeditor.ui.common.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.videoeditor.ui.R;

/** The canvas proportions, one row each; the chosen one is marked and a tap goes to the listener. */
public class ProportionAdapter extends RecyclerView.Adapter<ProportionAdapter.Holder> {
    /** Told the position of the proportion tapped. */
    public interface OnItemClickListener {
        void a(int position);
    }

    public final String[] names;

    /**
     * Starts at 0, so the first proportion is marked until the owner sets another.
     */
    public int selectedPosition;

    public OnItemClickListener clickListener;

    public ProportionAdapter(String[] names) {
        this.names = names;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.proportion_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.name.setText(names[position]);
        holder.itemView.setSelected(position == selectedPosition);
        holder.itemView.setOnClickListener(v -> {
            // The old position is kept before it is overwritten; tapping row 2 while row 0 is
            // chosen rebinds rows 0 and 2.
            int old = selectedPosition;
            selectedPosition = position;
            notifyItemChanged(old);
            notifyItemChanged(position);
            // The listener is told after the mark has moved, and it may be null.
            if (clickListener != null) {
                clickListener.a(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return names.length;
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView name;

        public Holder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.proportion_name);
        }
    }
}
