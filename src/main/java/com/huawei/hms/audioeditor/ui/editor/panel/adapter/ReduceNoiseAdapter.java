/*
 * Shows SoundStyleItem entries as icon-and-title rows with a checked or plain corner background,
 * and reports an icon tap with its index and item through a ResultCallback. a(boolean) treats the
 * first two items as a two-way switch and refreshes the list. The debounced click handler reads d
 * at click time, so it always sees the current list.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.audioeditor.ui.R;

import app.sound.SoundStyleItem;
import app.ui.materials.DebouncedClickListener;
import app.ui.throttle.ResultCallback;

import java.util.List;

public class ReduceNoiseAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final ResultCallback<SoundStyleItem> listener;
    public List<SoundStyleItem> d;

    public ReduceNoiseAdapter(Context context, List<SoundStyleItem> items,
                              ResultCallback<SoundStyleItem> listener) {
        this.context = context;
        this.d = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return d == null ? 0 : d.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.adapter_sound_field_common_style_item, parent, false);
        return new NoiseViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NoiseViewHolder viewHolder = (NoiseViewHolder) holder;
        // The title comes from the item's id field, and the icon image comes from its index field,
        // used as a drawable resource id.
        viewHolder.title.setText(d.get(position).id);
        boolean selected = d.get(position).selected;
        viewHolder.icon.setBackground(selected ? ContextCompat.getDrawable(context, R.drawable.audio_panel_list_item_corner_checked_style) : ContextCompat.getDrawable(context, R.drawable.audio_panel_list_item_corner_style));
        viewHolder.icon.setImageDrawable(ContextCompat.getDrawable(context, d.get(position).index));
    }

    /**
     * Marks item 1 selected when isOpen is true and item 0 otherwise, then rebinds all rows. For
     * example, a(true) gives [false, true] and a(false) gives [true, false]. A list with fewer
     * than two items is neither changed nor refreshed, and items after index 1 are never touched.
     */
    public void a(boolean isOpen) {
        if (d.size() > 1) {
            d.get(0).selected = !isOpen;
            d.get(1).selected = isOpen;
            notifyDataSetChanged();
        }
    }

    public final class NoiseViewHolder extends RecyclerView.ViewHolder {

        public final ImageView icon;
        public final TextView title;

        public NoiseViewHolder(View v) {
            super(v);
            icon = v.findViewById(R.id.iv_icon);
            title = v.findViewById(R.id.tv_style);
            icon.setOnClickListener(new DebouncedClickListener(v1 -> {
                // Skips taps while the holder has no adapter position, so d.get(-1) is never
                // reached; taps within 500 ms of the last are dropped.
                int index = getAdapterPosition();
                if (index == RecyclerView.NO_POSITION) {
                    return;
                }
                listener.onResult(index, d.get(index));
            }, 500L));
        }
    }
}
