package com.huawei.hms.videoeditor.ui.mediapick.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.bean.MediaData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.ui.materials.MediaSelectionManager;
import dalnetia.listener.ActionClickListener;

/**
 * The materials of a column of the picker's material page: a tap downloads a material, a tap on a
 * downloaded one previews it (ActionClickListener 0), where its check picks it like a device item.
 */
public class MaterialItemAdapter extends RecyclerView.Adapter<MaterialItemAdapter.ViewHolder> {
    public final Context c;
    public final List<Object> d;
    /** Materials whose download runs, by id. */
    public final Map<String, MaterialsCutContent> g = new HashMap<>();
    /** The row tapped last, -1 for none. */
    public int j = -1;

    /** The column has a next page (the merged ObserverDispatcher's last branch sets it). */
    public boolean p;
    public final MediaSelectionManager l = MediaSelectionManager.Holder.instance;
    public a_2 m;

    /** Asks the list's owner to download the material of a row. */
    public interface a_2 {
        void a(int position, MaterialsCutContent content);
    }

    public MaterialItemAdapter(Context context, List<Object> list) {
        this.c = context;
        this.d = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(c).inflate(R.layout.item_material_pick, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MaterialsCutContent content = (MaterialsCutContent) d.get(position);
        Glide.with(c).load(content.i).into(holder.a);
        holder.b.setText(content.b);
        boolean downloaded = !TextUtils.isEmpty(content.e);
        boolean downloading = g.containsKey(content.c);
        holder.d.setVisibility(downloaded || downloading ? View.GONE : View.VISIBLE);
        holder.c.setVisibility(downloading ? View.VISIBLE : View.GONE);
        if (downloaded) {
            MediaData mediaData = new MediaData();
            mediaData.d = "material";
            mediaData.name = content.b;
            holder.itemView.setOnClickListener(new ActionClickListener(0, this, content, mediaData));
        } else {
            holder.itemView.setOnClickListener(v -> {
                if (!g.containsKey(content.c) && m != null) {
                    j = holder.getAdapterPosition();
                    g.put(content.c, content);
                    notifyItemChanged(j);
                    m.a(j, content);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return d.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView a;
        public final TextView b;
        public final ProgressBar c;
        /** The download mark. */
        public final View d;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            a = itemView.findViewById(R.id.item_material_cover);
            b = itemView.findViewById(R.id.item_material_name);
            c = itemView.findViewById(R.id.item_progress);
            d = itemView.findViewById(R.id.item_material_download);
        }
    }
}
