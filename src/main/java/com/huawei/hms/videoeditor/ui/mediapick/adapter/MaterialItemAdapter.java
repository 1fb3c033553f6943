/*
 * Binds each MaterialsCutContent of items to a cover loaded through Glide from i and a name from
 * b, and picks each row's state from two checks: a non-empty e counts as downloaded, and an id c
 * found in downloadingContents counts as a running download. A downloaded row gets an
 * ActionClickListener that carries the material and a MediaData marked "material". Any other row
 * gets a tap handler that marks the id as downloading, rebinds the row and then hands the material
 * to downloadListener. The owning fragment shares downloadingContents and removes an id from it
 * when a download fails.
 */
package com.huawei.hms.videoeditor.ui.mediapick.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.bean.MediaData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.ui.materials.MediaSelectionManager;
import dalnetia.listener.ActionClickListener;

/**
 * The materials of a column of the picker's material page: a tap downloads a material, a tap on a
 * downloaded one previews it (ActionClickListener 0), where its check picks it like a device item.
 */
public class MaterialItemAdapter extends RecyclerView.Adapter<MaterialItemAdapter.ViewHolder> {
    public final Context context;
    /**
     * The caller's list itself is kept, not a copy, so the owner's later changes show after a
     * notify. Every element is cast to MaterialsCutContent when bound, so the list may hold
     * nothing else.
     */
    public final List<Object> items;
    /** Materials whose download runs, by id. */
    public final Map<String, MaterialsCutContent> downloadingContents = new HashMap<>();
    /** The row tapped last, -1 for none. */
    public int tappedPosition = -1;

    /** The column has a next page (the merged ObserverDispatcher's last branch sets it). */
    public boolean hasNextPage;
    /**
     * The one shared selection manager, so this column's picks count together with the device
     * lists' picks.
     */
    public final MediaSelectionManager selectionManager = MediaSelectionManager.Holder.instance;
    /**
     * With no listener set, a tap on a row that is not downloaded does nothing.
     */
    public OnDownloadListener downloadListener;

    /** Asks the list's owner to download the material of a row. */
    public interface OnDownloadListener {
        void onDownload(int position, MaterialsCutContent content);
    }

    public MaterialItemAdapter(Context context, List<Object> list) {
        this.context = context;
        this.items = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_material_pick, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MaterialsCutContent content = (MaterialsCutContent) items.get(position);
        Glide.with(context).load(content.i).into(holder.cover);
        holder.name.setText(content.b);
        // Rows fall into three states. Downloaded: no mark and no progress. Downloading: progress
        // only. Neither: mark only. For example, an empty e with c in the map shows the progress
        // bar.
        boolean downloaded = !TextUtils.isEmpty(content.e);
        boolean downloading = downloadingContents.containsKey(content.c);
        holder.downloadMark.setVisibility(downloaded || downloading ? View.GONE : View.VISIBLE);
        holder.progress.setVisibility(downloading ? View.VISIBLE : View.GONE);
        if (downloaded) {
            MediaData mediaData = new MediaData();
            mediaData.d = "material";
            mediaData.name = content.b;
            holder.itemView.setOnClickListener(new ActionClickListener(0, this, content, mediaData));
        } else {
            holder.itemView.setOnClickListener(v -> {
                // The map check stops a second tap on the same material from starting a second
                // download while the first one runs.
                if (!downloadingContents.containsKey(content.c) && downloadListener != null) {
                    tappedPosition = holder.getAdapterPosition();
                    // The id goes into the map before notifyItemChanged, so the rebind already
                    // sees the row as downloading and swaps the mark for the progress bar. Only
                    // then is the owner told.
                    downloadingContents.put(content.c, content);
                    notifyItemChanged(tappedPosition);
                    downloadListener.onDownload(tappedPosition, content);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView cover;
        public final TextView name;
        public final ProgressBar progress;
        /** The download mark. */
        public final View downloadMark;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.item_material_cover);
            name = itemView.findViewById(R.id.item_material_name);
            progress = itemView.findViewById(R.id.item_progress);
            downloadMark = itemView.findViewById(R.id.item_material_download);
        }
    }
}
