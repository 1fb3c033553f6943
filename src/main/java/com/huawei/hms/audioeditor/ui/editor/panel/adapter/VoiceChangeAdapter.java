/*
 * Shows VoiceTypeBean entries as round icon rows with a checked or plain circle background, and
 * reports an icon tap with its index and entry through a ResultCallback. a(float) marks as
 * selected every entry whose type equals a given value and rebinds the list, which is how the
 * selection shown here follows a value set elsewhere.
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

import java.util.List;

import app.sound.VoiceTypeBean;
import app.ui.materials.DebouncedClickListener;
import app.ui.throttle.ResultCallback;

public class VoiceChangeAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final ResultCallback<VoiceTypeBean> listener;
    public List<VoiceTypeBean> d;

    public VoiceChangeAdapter(Context context, List<VoiceTypeBean> items,
                              ResultCallback<VoiceTypeBean> listener) {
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
        View v = LayoutInflater.from(context).inflate(R.layout.audio_adapter_voice_change_item, parent, false);
        return new VoiceViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        VoiceViewHolder viewHolder = (VoiceViewHolder) holder;
        viewHolder.title.setText(d.get(position).voiceName);
        boolean selected = d.get(position).selected;
        // Uses the circle backgrounds, unlike the corner ones in the other adapters here;
        // styleIcon is a drawable resource id.
        viewHolder.icon.setBackground(selected ? ContextCompat.getDrawable(context, R.drawable.audio_panel_list_item_cilcle_checked_style) : ContextCompat.getDrawable(context, R.drawable.audio_panel_list_item_cilcle_style));
        viewHolder.icon.setImageDrawable(ContextCompat.getDrawable(context, d.get(position).styleIcon));
    }

    /**
     * Selects each entry whose type is within 0.0000001 of value and clears all the others, so the
     * comparison does not depend on exact float equality. For example, types [0.8, 1.0, 1.2] with
     * value 1.0 give [false, true, false]; a value of 1.1 matches none and leaves nothing
     * selected. Equal types would all be selected.
     */
    public void a(float value) {
        for (int i = 0; i < d.size(); i++) {
            if (Math.abs(d.get(i).type - value) < 0.0000001f) {
                d.get(i).selected = true;
            } else {
                d.get(i).selected = false;
            }
        }
        notifyDataSetChanged();
    }

    public final class VoiceViewHolder extends RecyclerView.ViewHolder {

        public final ImageView icon;
        public final TextView title;

        public VoiceViewHolder(View v) {
            super(v);
            title = v.findViewById(R.id.tv_style);
            icon = v.findViewById(R.id.iv_icon);
            icon.setOnClickListener(new DebouncedClickListener(v1 -> {
                // NO_POSITION means the holder is being removed or is waiting for layout;
                // returning avoids d.get(-1), and taps within 500 ms are dropped.
                int index = getAdapterPosition();
                if (index == RecyclerView.NO_POSITION) {
                    return;
                }
                listener.onResult(index, d.get(index));
            }, 500L));
        }
    }
}
