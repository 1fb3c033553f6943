package com.huawei.hms.videoeditor.ui.common.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.ui.viewmodel.MaterialsViewModel;

import java.util.List;
import java.util.function.Consumer;

/**
 * The names of a material column in a row (the filter, transition and mask panels): a tap on a
 * material with no folder yet downloads it, on one with its folder applies it; a finished download
 * of a material in the list applies it too.
 */
public final class MaterialNameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<MaterialsCutContent> contents;

    /** The item: a TextView. */
    private final int layoutId;

    private final MaterialsViewModel materials;

    private final Consumer<MaterialsCutContent> apply;

    public MaterialNameAdapter(List<MaterialsCutContent> contents, int layoutId, MaterialsViewModel materials,
            Consumer<MaterialsCutContent> apply) {
        this.contents = contents;
        this.layoutId = layoutId;
        this.materials = materials;
        this.apply = apply;
    }

    /** Shows the list in a row and asks for the column's first page; the owner's life bounds the following of pages and downloads. */
    public void show(RecyclerView list, LifecycleOwner owner, String column) {
        list.setLayoutManager(new LinearLayoutManager(list.getContext(), LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(this);
        materials.contentList.observe(owner, page -> {
            contents.clear();
            contents.addAll(page);
            notifyDataSetChanged();
        });
        materials.errorInfo.observe(owner, info -> {
            // Count 2 is a finished download: the material now has its folder.
            if (info.count == 2 && contents.contains(info.content)) {
                apply.accept(info.content);
            }
        });
        MaterialsCutContent columnContent = new MaterialsCutContent();
        columnContent.c = column;
        materials.downloadManager.loadContentPage(columnContent, 0);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(contents.get(position).b);
        holder.itemView.setOnClickListener(v -> {
            int at = holder.getAdapterPosition();
            MaterialsCutContent content = contents.get(at);
            if (TextUtils.isEmpty(content.e)) {
                materials.downloadManager.startDownload(at, at, content);
            } else {
                apply.accept(content);
            }
        });
    }

    @Override
    public int getItemCount() {
        return contents.size();
    }
}
