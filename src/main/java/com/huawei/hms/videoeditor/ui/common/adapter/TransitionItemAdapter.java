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
    public interface a_2 {
        void a(int position);
    }

    public List<MaterialsCutContent> d = new ArrayList<>();

    /** Items shown before the list (none here); positions of d's items come after them. */
    public final List<Object> c = new ArrayList<>();

    /** The chosen item, -1 for none. */
    public int f = -1;

    public a_2 g;

    /**
     * The selection the filter panel's merged observers reset (k, -1 none), the ids downloading (e)
     * and whether the last download has ended (h), as the merged ObserverDispatcher2 reaches them.
     */
    public int k = -1;

    public final Map<String, MaterialsCutContent> e = new HashMap<>();

    public boolean h;

    /**
     * Shows the list (d) in a row and asks for the column's first page; while the owner lives, its
     * pages go to the panel's observer, a tap marks an item and downloads it when it has no folder
     * yet, else applies it, and a finished download goes to the panel's download observer.
     */
    public void show(RecyclerView list, LifecycleOwner owner, MaterialsViewModel materials, String column,
            Observer<List<MaterialsCutContent>> pages, Observer<CutInfo> downloaded, Consumer<MaterialsCutContent> apply) {
        list.setLayoutManager(new LinearLayoutManager(list.getContext(), LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(this);
        g = position -> {
            MaterialsCutContent content = d.get(position);
            f = position;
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
            if (d.contains(info.content)) {
                apply.accept(info.content);
            }
        };
    }

    /** A page replaces the list (the mask panel). */
    public void page(List<MaterialsCutContent> page) {
        d.clear();
        d.addAll(page);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_transition_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.name.setText(d.get(position).b);
        holder.itemView.setSelected(position == f);
        holder.itemView.setOnClickListener(v -> {
            if (g != null) {
                int tapped = holder.getAdapterPosition();
                if (tapped != RecyclerView.NO_POSITION) {
                    g.a(tapped);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return d.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView name;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.transition_item_name);
        }
    }
}
