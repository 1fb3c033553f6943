/*
 * Feeds the device's pictures page by page into MediaPickAdapter's row layout and ViewHolder. The
 * pick-order badge is hidden, because only one picture is chosen. A tap on a row passes its
 * MediaData to the activity's returnPicture.
 */
package com.huawei.hms.videoeditor.ui.mediapick.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;

import com.bumptech.glide.Glide;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.bean.MediaData;
import com.huawei.hms.videoeditor.ui.mediapick.activity.PicturePickActivity;

/** The device's pictures a page at a time; a tap chooses one for the picture pick page. */
public class PicturePickAdapter extends PagedListAdapter<MediaData, MediaPickAdapter.ViewHolder> {
    public final PicturePickActivity activity;

    /** The listener type the merged CallbackDispatcher implements; no line of the tree calls it. */
    public interface a_2 {
    }

    public PicturePickAdapter(PicturePickActivity activity) {
        super(new DiffUtil.ItemCallback<MediaData>() {
            @Override
            public boolean areItemsTheSame(@NonNull MediaData oldItem, @NonNull MediaData newItem) {
                // Rows are the same item when their e values are equal.
                return oldItem.e.equals(newItem.e);
            }

            @Override
            public boolean areContentsTheSame(@NonNull MediaData oldItem, @NonNull MediaData newItem) {
                // Contents always count as unchanged, so an item whose e is kept is never rebound
                // by the diff.
                return true;
            }
        });
        this.activity = activity;
    }

    @NonNull
    @Override
    public MediaPickAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MediaPickAdapter.ViewHolder holder = new MediaPickAdapter.ViewHolder(
            LayoutInflater.from(activity).inflate(R.layout.item_media_pick, parent, false));
        // Hidden once, when the holder is made; the bind never touches indexText, so the badge
        // stays hidden when the holder is reused.
        holder.indexText.setVisibility(View.GONE);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MediaPickAdapter.ViewHolder holder, int position) {
        MediaData mediaData = getItem(position);
        // A paged list can hold null placeholders for pages not loaded yet. Such a row keeps
        // whatever cover and listener it had before.
        if (mediaData == null) {
            return;
        }
        Glide.with(activity).load(mediaData.coverUri).into(holder.cover);
        // The tapped item is captured when the row is bound, not looked up again by position.
        holder.itemView.setOnClickListener(v -> activity.returnPicture(mediaData));
    }
}
