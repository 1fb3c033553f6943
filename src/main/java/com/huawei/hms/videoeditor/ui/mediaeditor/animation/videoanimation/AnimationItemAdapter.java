package com.huawei.hms.videoeditor.ui.mediaeditor.animation.videoanimation;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.ui.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.media4.AnimationItemClickListener;
import app.media4.MediaItemClickListener;

/**
 * The animations of a tab: "none" first, then the column's materials; a material not downloaded
 * shows a download mark, one being downloaded a progress mark, the chosen one is selected.
 */
public class AnimationItemAdapter extends RecyclerView.Adapter<AnimationItemAdapter.ViewHolder> {
    public final Context context;

    public List<MaterialsCutContent> d = new ArrayList<>();

    /** The materials being downloaded, by id. */
    public final HashMap<String, MaterialsCutContent> e = new HashMap<>();

    /** The chosen position. */
    public int f;

    public a_2 g;

    public boolean h;

    public AnimationItemAdapter(Context context) {
        this.context = context;
    }

    /** Takes the list to show. */
    public final void b(List<MaterialsCutContent> list) {
        d = list;
        notifyDataSetChanged();
    }

    /** A download ended. */
    public final void a(String contentId) {
        e.remove(contentId);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_animation_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MaterialsCutContent content = d.get(position);
        holder.name.setText(content.b);
        if (content.x != 0) {
            holder.icon.setImageResource(content.x);
        }
        boolean downloading = e.containsKey(content.c);
        boolean toDownload = position != 0 && TextUtils.isEmpty(content.e) && !downloading;
        holder.e.setVisibility(toDownload ? View.VISIBLE : View.GONE);
        holder.f.setVisibility(downloading ? View.VISIBLE : View.GONE);
        holder.itemView.setSelected(position == f);
        holder.e.setOnClickListener(new AnimationItemClickListener(this, content, position, holder));
        holder.itemView.setOnClickListener(new MediaItemClickListener(this, position, content, holder, 0));
    }

    @Override
    public int getItemCount() {
        return d.size();
    }

    /** What a tap on an animation asks of the panel. */
    public interface a_2 {
        /** Download the material at a position. */
        void a(int position);

        /** Choose the animation at a position. */
        void a(int position, boolean h);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView name;
        /** The download mark. */
        public final View e;
        /** The progress mark. */
        public final View f;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.animation_item_icon);
            name = itemView.findViewById(R.id.animation_item_name);
            e = itemView.findViewById(R.id.animation_item_download);
            f = itemView.findViewById(R.id.animation_item_progress);
        }
    }
}
