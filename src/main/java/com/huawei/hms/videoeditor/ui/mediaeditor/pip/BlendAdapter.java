package com.huawei.hms.videoeditor.ui.mediaeditor.pip;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.videoeditor.ui.R;

import ui.blend.BlendItemClickListener;

/**
 * The blend modes of a picture laid over the video, one row each; the chosen row (d) is marked and
 * a tap on another goes to the listener f with its position, the blend mode's number.
 */
public class BlendAdapter extends RecyclerView.Adapter<BlendAdapter.Holder> {
    /** Told the position of the blend mode tapped. */
    public interface a {
        void a(int position);
    }

    public final String[] names;

    /** The chosen position. */
    public int d;

    public a f;

    public BlendAdapter(String[] names) {
        this.names = names;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.pip_blend, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.name.setText(names[position]);
        holder.itemView.setSelected(position == d);
        holder.itemView.setOnClickListener(new BlendItemClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return names.length;
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView name;

        public Holder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.blend_name);
        }
    }
}
