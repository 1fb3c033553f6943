package com.huawei.hms.videoeditor.ui.common.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import animation.CutInfo;

import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.viewmodel.MaterialsViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * The material names of a column in a row (the transition, filter and mask panels): a name an
 * item, the chosen one marked, a bar while it downloads.
 */
public class TransitionItemAdapter extends RecyclerView.Adapter<TransitionItemAdapter.ViewHolder> {
    /** Told the position of a tapped item. */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public List<MaterialsCutContent> items = new ArrayList<>();

    /** Items shown before the list (none here); positions of the items come after them. */
    public final List<Object> headers = new ArrayList<>();

    /** The chosen item, -1 for none. */
    public int selectedPosition = -1;

    public OnItemClickListener clickListener;

    /**
     * The selection the filter panel's merged observers reset (-1 none), the ids downloading
     * and whether the last download has ended, as the merged ObserverDispatcher2 reaches them.
     */
    public int downloadedPosition = -1;

    public final Map<String, MaterialsCutContent> downloadingContents = new HashMap<>();

    public boolean downloadEnded;

    /**
     * Shows the items in a row and asks for the column's first page; while the owner lives, its
     * pages go to the panel's observer, a tap marks an item and downloads it when it has no folder
     * yet, else applies it, and a finished download goes to the panel's download observer.
     */
    public void show(RecyclerView list, LifecycleOwner owner, MaterialsViewModel materials, String column,
            Observer<List<MaterialsCutContent>> pages, Observer<CutInfo> downloaded, Consumer<MaterialsCutContent> apply) {
        list.setLayoutManager(new LinearLayoutManager(list.getContext(), LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(this);
        clickListener = position -> {
            MaterialsCutContent content = items.get(position);
            selectedPosition = position;
            notifyDataSetChanged();
            if (TextUtils.isEmpty(content.e)) {
                materials.downloadManager.startDownload(position, position, content);
            } else {
                apply.accept(content);
            }
        };
        materials.contentList.observe(owner, pages);
        materials.errorInfo.observe(owner, info -> {
            // Count 2 is a finished download: the material now has its folder.
            if (info.count == 2) {
                downloaded.onChanged(info);
            }
        });
        MaterialsCutContent columnContent = new MaterialsCutContent();
        columnContent.c = column;
        materials.downloadManager.loadContentPage(columnContent, 0);
    }

    /** A finished download of an item in the list applies it (the filter panel). */
    public Observer<CutInfo> finished(Consumer<MaterialsCutContent> apply) {
        return info -> {
            if (items.contains(info.content)) {
                apply.accept(info.content);
            }
        };
    }

    /** A page replaces the list (the mask panel). */
    public void page(List<MaterialsCutContent> page) {
        items.clear();
        items.addAll(page);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_transition_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.name.setText(items.get(position).b);
        holder.itemView.setSelected(position == selectedPosition);
        holder.itemView.setOnClickListener(v -> {
            if (clickListener != null) {
                int tapped = holder.getAdapterPosition();
                if (tapped != RecyclerView.NO_POSITION) {
                    clickListener.onItemClick(tapped);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView name;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.transition_item_name);
        }
    }
}
