/*
 * Lists the device's audio files from a paged list, one row each with a name, a formatted duration
 * and a use button. PagedListAdapter supplies the rows and uses AudioDataDiffCallback to compare
 * pages. A tap on a row goes to LocalMusicItemClick with the bound position and item, while the
 * use button hands the item to the owner set in c.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.audio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.bean.AudioData;

import app.media2.TimeFormatter;
import ui.audio.listeners.AudioDataDiffCallback;
import ui.audio.listeners.LocalMusicItemClick;

/**
 * The device's audio files page by page: a tap plays or pauses one, its use button adds it.
 */
public class LocalMusicAdapter extends PagedListAdapter<AudioData, LocalMusicAdapter.ViewHolder> {
    public final Context context;

    /**
     * This is the owner that receives the used item; until it is set, a tap on the use button does
     * nothing.
     */
    public a_2 c;

    /** The list's owner: plays a row (LocalMusicItemClick reaches it) and takes the one used. */
    public interface a_2 {
        void a(AudioData audioData);
    }

    public LocalMusicAdapter(Context context) {
        super(new AudioDataDiffCallback());
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_local_music, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AudioData audioData = getItem(position);
        // A null item is the placeholder of a page not loaded yet, and the row keeps whatever it
        // showed before.
        if (audioData == null) {
            return;
        }
        holder.name.setText(audioData.name);
        holder.duration.setText(TimeFormatter.formatDuration(audioData.duration));
        // The row's selected look mirrors the item's playing flag, so the row changes only when it
        // is bound again after that flag changes.
        holder.itemView.setSelected(audioData.playing);
        holder.itemView.setOnClickListener(new LocalMusicItemClick(this, position, audioData));
        holder.use.setOnClickListener(v -> {
            if (c != null) {
                c.a(audioData);
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView duration;
        public final View use;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.item_local_music_name);
            duration = itemView.findViewById(R.id.item_local_music_duration);
            use = itemView.findViewById(R.id.item_local_music_use);
        }
    }
}
