/*
 * Shows a list of SoundFieldCommonStyleBean entries as icon-and-title rows and reports a tapped
 * icon through a ResultCallback. onBindViewHolder reads each entry's styleName, enabled flag and
 * styleIcon. Each view holder's icon click looks up the entry by the holder's current adapter
 * position and passes the index and entry to listener.onResult. Repeated taps within 500 ms are
 * dropped by the debouncing wrapper.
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

import java.util.ArrayList;
import java.util.List;

import app.sound.SoundFieldCommonStyleBean;
import app.ui.materials.DebouncedClickListener;
import app.ui.throttle.ResultCallback;

public class EffectTypeAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final ResultCallback<SoundFieldCommonStyleBean> listener;
    /**
     * Not final: replaceItems may swap in a new list, and the click handler reads this field at
     * click time, so a tap always sees the current contents.
     */
    public List<SoundFieldCommonStyleBean> items;

    public EffectTypeAdapter(Context context, List<SoundFieldCommonStyleBean> items,
                             ResultCallback<SoundFieldCommonStyleBean> listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    /**
     * Clears the list and copies data into it, keeping the same list object when one exists, so a
     * list passed to the constructor is changed too. It does not notify RecyclerView, so the
     * caller must do that afterwards. A null data makes addAll throw.
     */
    public void replaceItems(List<SoundFieldCommonStyleBean> data) {
        if (items == null) {
            items = new ArrayList<>();
        }
        items.clear();
        items.addAll(data);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the RecyclerView stays empty rather than failing.
        return items == null ? 0 : items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.audio_adapter_voice_change_item, parent, false);
        return new EffectTypeViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        EffectTypeViewHolder viewHolder = (EffectTypeViewHolder) holder;
        viewHolder.title.setText(items.get(position).styleName);
        boolean enabled = items.get(position).enabled;
        // The enabled flag picks the checked corner background, otherwise the plain one; styleIcon
        // is used as a drawable resource id.
        viewHolder.icon.setBackground(enabled ? ContextCompat.getDrawable(context, R.drawable.audio_panel_list_item_corner_checked_style) : ContextCompat.getDrawable(context, R.drawable.audio_panel_list_item_corner_style));
        viewHolder.icon.setImageDrawable(ContextCompat.getDrawable(context, items.get(position).styleIcon));
    }

    public final class EffectTypeViewHolder extends RecyclerView.ViewHolder {

        public final TextView title;
        public final ImageView icon;

        public EffectTypeViewHolder(View v) {
            super(v);
            title = v.findViewById(R.id.tv_style);
            icon =  v.findViewById(R.id.iv_icon);
            icon.setOnClickListener(new DebouncedClickListener(v1 -> {
                // NO_POSITION is returned while the holder is being removed or the data changed
                // before the next layout; returning here avoids calling items.get(-1).
                int index = getAdapterPosition();
                if (index == RecyclerView.NO_POSITION) {
                    return;
                }
                listener.onResult(index, items.get(index));
            }, 500L));
        }
    }
}
