package com.huawei.hms.videoeditor.ui.mediaeditor.menu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.videoeditor.ui.R;

import java.util.List;

import menu.listener.EditMenuItem;
import menu.listener.MenuItemClickListener;

/**
 * The edit menu's items of one group; a tap on an enabled item goes to the click callback with
 * the group and the item's position.
 */
public class EditMenuAdapter extends RecyclerView.Adapter<EditMenuAdapter.ItemHolder> {
    /** The item click callback: onItemClick(group, child). */
    public interface OnItemClickListener {
        void onItemClick(int groupIndex, int childIndex);
    }

    public final List<EditMenuItem> items;

    public final int groupIndex;

    public OnItemClickListener clickCallback;

    /** Whether a title is wider than an item. */
    public boolean wideTitle;

    public EditMenuAdapter(List<EditMenuItem> items, int groupIndex) {
        this.items = items;
        this.groupIndex = groupIndex;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.audio_edit_menu_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        EditMenuItem item = items.get(position);
        holder.name.setText(item.nameRes);
        holder.itemView.setOnClickListener(new MenuItemClickListener(this, item, groupIndex, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class ItemHolder extends RecyclerView.ViewHolder {
        public final TextView name;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_menu_name);
        }
    }
}
