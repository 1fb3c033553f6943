package com.huawei.hms.videoeditor.ui.mediaeditor.audio.adapter;

import android.content.Context;
import android.widget.TextView;

import com.huawei.hms.audioeditor.ui.common.adapter.comment.RViewHolder;
import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.adapter.comment.RCommonAdapter;

import java.util.List;

/** The music columns of a page of the music library's banner; a tap opens the column. */
public class MusicLibraryBannerAdapter extends RCommonAdapter {
    public a_2 m;

    /** Opens the column at a position. */
    public interface a_2 {
        void a(int position);
    }

    public MusicLibraryBannerAdapter(Context context, List list) {
        super(context, list, R.layout.item_music_column);
    }

    @Override
    public void convert(RViewHolder holder, Object t, int viewType, int position) {
        ((TextView) holder.itemView).setText(((MaterialsCutContent) t).b);
        holder.itemView.setOnClickListener(v -> m.a(position));
    }
}
