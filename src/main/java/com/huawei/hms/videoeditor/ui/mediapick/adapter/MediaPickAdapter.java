package com.huawei.hms.videoeditor.ui.mediapick.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.bean.MediaData;

import app.media4.MediaItemClickListener;
import app.ui.materials.MediaSelectionManager;

/**
 * One page-by-page list of the device's videos or pictures; a tap picks an item or, when it is
 * picked already, puts it back (MediaItemClickListener); picking one alone returns it at once.
 */
public class MediaPickAdapter extends PagedListAdapter<MediaData, MediaPickAdapter.ViewHolder> {
    public final Context context;
    public final MediaSelectionManager selectionManager;
    /** The shortest video that may be picked, in ms; 0 for any. */
    public long minDuration;
    /** Several items are picked; else a tap returns the one item. */
    public boolean multiSelect = true;

    public MediaPickAdapter(Context context, MediaSelectionManager selectionManager) {
        super(new DiffUtil.ItemCallback<MediaData>() {
            @Override
            public boolean areItemsTheSame(@NonNull MediaData oldItem, @NonNull MediaData newItem) {
                return oldItem.e.equals(newItem.e);
            }

            @Override
            public boolean areContentsTheSame(@NonNull MediaData oldItem, @NonNull MediaData newItem) {
                return oldItem.index == newItem.index;
            }
        });
        this.context = context;
        this.selectionManager = selectionManager;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_media_pick, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MediaData mediaData = getItem(position);
        if (mediaData == null) {
            return;
        }
        Glide.with(context).load(mediaData.coverUri).into(holder.cover);
        holder.indexText.setText(mediaData.index != 0 ? String.valueOf(mediaData.index) : "");
        holder.indexText.setSelected(mediaData.index != 0);
        holder.itemView.setOnClickListener(new MediaItemClickListener(this, position, mediaData, holder, 1));
    }

    /** The item at a position, for the click listener. */
    @Override
    public MediaData getItem(int position) {
        return super.getItem(position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView cover;
        /** The pick order badge. */
        public final TextView indexText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.media_pick_cover);
            indexText = itemView.findViewById(R.id.media_pick_index);
        }
    }
}
