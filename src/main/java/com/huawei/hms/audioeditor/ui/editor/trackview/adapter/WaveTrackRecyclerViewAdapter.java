/*
 * Binds each asset of e to one WaveTrackView row. onCreateViewHolder wraps a new WaveTrackView,
 * built for the activity and EditTrackViewModel, in a bare view holder. onBindViewHolder sets the
 * row's trackId from the asset's l and hands it the asset.
 */
package com.huawei.hms.audioeditor.ui.editor.trackview.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.audioeditor.sdk.asset.AudioAsset;
import com.huawei.hms.audioeditor.sdk.asset.HAEAsset;
import com.huawei.hms.audioeditor.ui.editor.trackview.view.WaveTrackView;
import com.huawei.hms.audioeditor.ui.viewmodel.EditTrackViewModel;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The wave rows of a lane list shown on its own: one WaveTrackView a row, for the assets in e.
 */
public class WaveTrackRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Activity activity;
    public final EditTrackViewModel viewModel;
    /** The assets shown, a row each. */
    public final CopyOnWriteArrayList<HAEAsset> e = new CopyOnWriteArrayList<>();

    public WaveTrackRecyclerViewAdapter(Activity activity, EditTrackViewModel viewModel) {
        this.activity = activity;
        this.viewModel = viewModel;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The anonymous subclass is needed because RecyclerView.ViewHolder is abstract. viewType
        // is ignored, so every row is the same kind of view.
        return new RecyclerView.ViewHolder(new WaveTrackView(activity, viewModel)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HAEAsset asset = e.get(position);
        WaveTrackView trackView = (WaveTrackView) holder.itemView;
        trackView.trackId = asset.l;
        // Every asset is cast to AudioAsset, so an HAEAsset of any other type in e throws
        // ClassCastException here.
        trackView.setAsset((AudioAsset) asset);
    }

    @Override
    public int getItemCount() {
        // The count follows e directly, so the adapter must be notified after e changes.
        return e.size();
    }
}
