/*
 * Shows the device's videos from a paged list as grid cells, each with a cover, a duration, a
 * selection mark and a preview button. PagedListAdapter supplies the items and uses
 * MediaDataDiffCallback to compare pages. Each bind passes the row's position and MediaData to
 * AudioExtractItemClick and AudioExtractPreviewClick, and the selection mark follows the chosen
 * row held in h.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.audio.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.bean.MediaData;

import java.lang.ref.WeakReference;

import app.media2.TimeFormatter;
import app.ui.materials.MediaSelectionManager;
import ui.audio.listeners.AudioExtractItemClick;
import ui.audio.listeners.AudioExtractPreviewClick;
import ui.audio.listeners.MediaDataDiffCallback;

/**
 * The device's videos page by page: a tap chooses one, its preview button opens it in the preview
 * screen.
 */
public class AudioExtractAdapter extends PagedListAdapter<MediaData, AudioExtractAdapter.ViewHolder> {
    /**
     * The activity is held weakly, so the adapter does not keep it alive after it is finished.
     */
    public final WeakReference<Activity> c;
    /** The selection the preview screen reads. */
    public final MediaSelectionManager e = MediaSelectionManager.Holder.instance;
    public a_2 g;
    /** The chosen row, -1 for none. */
    public int h = -1;
    /** A preview chooses the row too. */
    public boolean i = true;

    /** The owner of the list, told of a choice through AudioExtractItemClick. */
    public interface a_2 {
    }

    public AudioExtractAdapter(Activity activity) {
        // The diff callback lets the paging adapter compare old and new pages item by item when a
        // new list is submitted.
        super(new MediaDataDiffCallback());
        this.c = new WeakReference<>(activity);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_audio_extract, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MediaData mediaData = getItem(position);
        // getItem returns null for the placeholder of a page that has not loaded yet, and the row
        // is left as it was until the item arrives and the row is bound again.
        if (mediaData == null) {
            return;
        }
        Glide.with(holder.itemView).load(mediaData.coverUri).into(holder.cover);
        holder.duration.setText(TimeFormatter.formatDuration(mediaData.l));
        // Only the row whose position equals h shows the mark; with h = 3, only the fourth cell
        // shows it, and with h = -1 none does.
        holder.select.setVisibility(position == h ? View.VISIBLE : View.GONE);
        // Both listeners capture this bind's position and item, so a row whose choice changed
        // shows it only once that row is bound again.
        holder.itemView.setOnClickListener(new AudioExtractItemClick(this, position, mediaData));
        holder.preview.setOnClickListener(new AudioExtractPreviewClick(this, position, mediaData));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView cover;
        public final View select;
        public final TextView duration;
        public final View preview;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.item_audio_extract_cover);
            select = itemView.findViewById(R.id.item_audio_extract_select);
            duration = itemView.findViewById(R.id.item_audio_extract_duration);
            preview = itemView.findViewById(R.id.item_audio_extract_preview);
        }
    }
}
