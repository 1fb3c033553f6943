/*
 * Binds each HVEAsset of the list to one inflated row whose text is the vviews_object_item string
 * filled with a name and asset.f_3 plus one. The row at selectedPosition is drawn selected, and a
 * tap hands the row's position to clickListener. The adapter never changes selectedPosition
 * itself, so moving the mark is left to whoever sets that field and notifies the rows.
 */
package com.huawei.hms.videoeditor.ui.common.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;
import com.huawei.hms.videoeditor.ui.R;

import java.io.File;
import java.util.List;

/**
 * The clips of the object panel, one row each (its file and lane); the chosen row is marked by
 * the listener, which a tap tells its position.
 */
public class ObjectAdapter extends RecyclerView.Adapter<ObjectAdapter.Holder> {
    /** Told the position tapped. */
    public interface OnItemClickListener {
        void a(int position);
    }

    public final List<HVEAsset> assets;

    /** The chosen position; -1 for none. */
    public int selectedPosition = -1;

    public OnItemClickListener clickListener;

    public ObjectAdapter(List<HVEAsset> assets) {
        this.assets = assets;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.vviews_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        HVEAsset asset = assets.get(position);
        // A null h falls back to the asset type's enum name; otherwise only the last part of the
        // path is shown, so a path ending in /clips/a.mp4 shows a.mp4.
        String name = asset.h == null ? asset.getType().name() : new File(asset.h).getName();
        holder.name.setText(holder.itemView.getContext().getString(R.string.vviews_object_item, name, asset.f_3 + 1));
        holder.itemView.setSelected(position == selectedPosition);
        holder.itemView.setOnClickListener(view -> {
            // With no listener set, taps do nothing.
            if (clickListener != null) {
                clickListener.a(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return assets.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView name;

        public Holder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.vviews_item_name);
        }
    }
}
