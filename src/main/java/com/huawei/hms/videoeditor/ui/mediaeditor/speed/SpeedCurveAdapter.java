package com.huawei.hms.videoeditor.ui.mediaeditor.speed;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;

import java.util.List;

/**
 * The speed panel's list of curves (GeneralSpeedFragment.E): a row a curve by its name, k the
 * selected row (-1 none), shown selected.
 */
public class SpeedCurveAdapter extends RecyclerView.Adapter<SpeedCurveAdapter.Holder> {
    public final List<MaterialsCutContent> curves;

    public int k = -1;

    public SpeedCurveAdapter(List<MaterialsCutContent> curves) {
        this.curves = curves;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(new TextView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        TextView name = (TextView) holder.itemView;
        name.setText(curves.get(position).b);
        name.setSelected(position == k);
    }

    @Override
    public int getItemCount() {
        return curves.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public Holder(@NonNull TextView itemView) {
            super(itemView);
        }
    }
}
