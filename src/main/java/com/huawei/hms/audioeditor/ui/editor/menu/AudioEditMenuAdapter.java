/*
 * Shows the edit menu's entries in a RecyclerView, one text row per MenuItemBean. The list is the
 * one passed in, and AudioEditMenuModel.setLevel clears and refills it and then calls
 * notifyDataSetChanged. Each holder keeps its adapter in this$0 and attaches one ClickHandler
 * (action 3) to its row when it is created.
 */
package com.huawei.hms.audioeditor.ui.editor.menu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.bean.MenuItemBean;
import com.welsalia.common.module.base.ClickHandler;

import java.util.List;

/**
 * The items of the edit menu; a tap on one goes to the menu fragment (ClickHandler 3).
 */
public class AudioEditMenuAdapter extends RecyclerView.Adapter<AudioEditMenuAdapter.AudioEditMenuViewHolder> {
    /**
     * The constructor keeps this list as given, without copying it, so outside changes show after
     * a notify call.
     */
    public final List<MenuItemBean> items;

    public final AudioEditMenuFragment menuFragment;

    public AudioEditMenuAdapter(List<MenuItemBean> items, AudioEditMenuFragment listener) {
        this.items = items;
        this.menuFragment = listener;
    }

    @NonNull
    @Override
    public AudioEditMenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.audio_edit_menu_item, parent, false);
        return new AudioEditMenuViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(@NonNull AudioEditMenuViewHolder holder, int position) {
        // Only the name is bound; a row's click listener is set once in the holder and is reused
        // across positions.
        holder.name.setText(items.get(position).getMenuName());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** this$0 is its adapter, under the name the merged ClickHandler reaches. */
    public static final class AudioEditMenuViewHolder extends RecyclerView.ViewHolder {
        public final AudioEditMenuAdapter this$0;

        public final TextView name;

        public AudioEditMenuViewHolder(AudioEditMenuAdapter adapter, @NonNull View itemView) {
            super(itemView);
            this$0 = adapter;
            name = itemView.findViewById(R.id.tv_menu_name);
            // The listener is created once per holder, not per bind, and receives the holder
            // itself.
            itemView.setOnClickListener(new ClickHandler(this, 3));
        }
    }
}
