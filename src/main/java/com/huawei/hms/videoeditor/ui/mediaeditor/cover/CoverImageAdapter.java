/*
 * Pages MediaData rows into a grid for the cover home page. DiffUtil matches rows by their e value
 * and rebinds them when dateModified changes. Each bound row loads its coverUri through Glide into
 * its square and gets a click listener built from this adapter, the row's position and 1.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.cover;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.bean.MediaData;

import com.welsalia.common.module.mine.httplog.AdapterItemClickListener;

/** The device's pictures on the cover home page, a square each; a tap hands on its position. */
public class CoverImageAdapter extends PagedListAdapter<MediaData, CoverImageAdapter.Holder> {
    /** The page the adapter's picks are for. */
    public interface a_2 {
    }

    public final Context context;

    /**
     * Set by the host page after the adapter is built, and null until then.
     */
    public a_2 e;

    public CoverImageAdapter(Context context) {
        super(new DiffUtil.ItemCallback<MediaData>() {
            @Override
            public boolean areItemsTheSame(@NonNull MediaData oldItem, @NonNull MediaData newItem) {
                // Rows with the same e count as one item, so a reloaded page keeps their places. e
                // is read on the old item, so it must be set.
                return oldItem.e.equals(newItem.e);
            }

            @Override
            public boolean areContentsTheSame(@NonNull MediaData oldItem, @NonNull MediaData newItem) {
                // An item whose dateModified changed is rebound, which loads its picture again.
                return oldItem.dateModified == newItem.dateModified;
            }
        });
        this.context = context;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the adapter's own context rather than the parent's.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.adapter_cover_image_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        MediaData data = getItem(position);
        // getItem can return null for a row that is not paged in yet. Then no picture is loaded,
        // but the click is still set.
        if (data != null) {
            Glide.with(context).load(data.coverUri).into(holder.cover);
        }
        // The position is fixed when the row is bound, so the listener carries the index the row
        // had at that time.
        holder.itemView.setOnClickListener(new AdapterItemClickListener(this, position, 1));
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final ImageView cover;

        public Holder(@NonNull View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.cover_image_item);
        }
    }
}
