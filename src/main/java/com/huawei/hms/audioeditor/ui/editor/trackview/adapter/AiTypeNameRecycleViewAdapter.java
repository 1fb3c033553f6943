/*
 * Binds each VoiceConfig in a shared list to an inflated row that shows its audio name and a
 * chosen or not-chosen icon. onCreateViewHolder inflates the row and replaces context with the
 * parent's context, and onBindViewHolder then uses that context to load the icons. Taps are
 * forwarded through the listener that is installed during bind.
 */
package com.huawei.hms.audioeditor.ui.editor.trackview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.sound.VoiceConfig;

import com.huawei.hms.audioeditor.ui.R;

import java.util.List;

/**
 * Lists voice configs by their audio name. The select icon shows each item's enabled flag, and
 * taps are reported to e as an adapter position.
 */
public class AiTypeNameRecycleViewAdapter extends RecyclerView.Adapter<AiTypeNameRecycleViewAdapter.NameViewHolder> {
    public ItemClickListener e;
    /**
     * Held by reference to the caller's list, not copied. It must be non-null, because
     * getItemCount and binding read it directly.
     */
    public final List<VoiceConfig> c;
    public Context context;


    public AiTypeNameRecycleViewAdapter(Context context, List<VoiceConfig> items) {
        this.c = items;
        this.context = context;
    }

    public final class NameViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameText;
        public final ImageView selectIcon;
        public NameViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.audio_name);
            selectIcon = itemView.findViewById(R.id.iv_select_name);
        }

    }

    @NonNull
    @Override
    public final NameViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_audio_name_recycle, parent, false);
        // Each created holder resets context to the parent's, so the drawables loaded during
        // binding come from the RecyclerView's context rather than the one given to the
        // constructor.
        context = parent.getContext();
        return new NameViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(@NonNull NameViewHolder holder, int position) {
        holder.nameText.setText(c.get(position).audio.name);
        // An enabled config gets icon_chosen and any other gets icon_chose, so a recycled row
        // always replaces the previous row's icon.
        if(c.get(position).enabled) {
            holder.selectIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_chosen));
        } else {
            holder.selectIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_chose));
        }
        // e is read when the tap happens, so it can be set after binding. While it is null,
        // taps do nothing.
        holder.itemView.setOnClickListener(view -> {
            if(e != null) {
                // Reports the position captured at this bind, not one looked up at tap time.
                e.ItemSelected(position);
            }
        });
    }

    @Override
    public final int getItemCount() {
        return c.size();
    }


    public interface ItemClickListener {
        void ItemSelected(int index);
    }

}
