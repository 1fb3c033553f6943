package com.huawei.hms.videoeditor.ui.mediapick.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.bean.MediaData;

import app.ui.materials.MediaSelectionManager;

/**
 * One page-by-page list of the device's videos or pictures; a tap picks an item or, when it is
 * picked already, puts it back.
 */
public class MediaPickAdapter extends PagedListAdapter<MediaData, MediaPickAdapter.ViewHolder> {
    public final Context context;
    public final MediaSelectionManager selectionManager;

    public MediaPickAdapter(Context context, MediaSelectionManager selectionManager) {
        super(new DiffUtil.ItemCallback<MediaData>() {
            @Override
            public boolean areItemsTheSame(@NonNull MediaData oldItem, @NonNull MediaData newItem) {
                return oldItem.path.equals(newItem.path);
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
        holder.c.setText(mediaData.index != 0 ? String.valueOf(mediaData.index) : "");
        holder.c.setSelected(mediaData.index != 0);
        holder.itemView.setOnClickListener(v -> {
            // The pick/put-back path of app.media4.MediaItemClickListener (multi-select), which
            // stays out of the build with the animation list it also serves.
            if (mediaData.index != 0) {
                holder.c.setContentDescription(context.getString(R.string.check_out));
                if (position < getItemCount()) {
                    MediaData clickedItem = getItem(position);
                    if (clickedItem != null) {
                        for (int i = clickedItem.index; i < selectionManager.selectedMedia.size(); i++) {
                            MediaData mediaData2 = (MediaData) selectionManager.selectedMedia.get(i);
                            mediaData2.index = i;
                            selectionManager.notifyListeners(mediaData2);
                        }
                        selectionManager.removeMedia(mediaData);
                    }
                }
                return;
            }
            holder.c.setContentDescription(context.getString(R.string.checked));
            if (!selectionManager.addMedia(mediaData)) {
                int maxCount = selectionManager.maxCount;
                Toast.makeText(context, context.getResources().getQuantityString(
                    R.plurals.media_max_send_images_or_videos_format, maxCount, maxCount), Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView cover;
        /** The pick order badge. */
        public final TextView c;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.media_pick_cover);
            c = itemView.findViewById(R.id.media_pick_index);
        }
    }
}
