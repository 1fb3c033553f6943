/*
 * Binds one sound effect row: its name and duration, and which of the progress frame, download
 * icon and use button show. That choice comes from three inputs: whether the effect has a local
 * file (e), whether its id is in k, and whether its row is l. The owning fragment sets k and l and
 * calls notify to redraw. Each bind also gives the row, its download icon and its use button new
 * click listeners carrying this adapter and the position.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.audio.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.hms.audioeditor.ui.common.adapter.comment.RViewHolder;
import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.adapter.comment.RCommonAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.media2.TimeFormatter;
import app.util.StringUtils;
import ui.audio.listeners.SoundEffectApplyClick;
import ui.audio.listeners.SoundEffectDownloadClick;
import ui.audio.listeners.SoundEffectItemClick;

/**
 * The sound effects of a column: a tap downloads an effect or plays the downloaded one; the chosen
 * one offers its use button, which applies it.
 */
public class SoundEffectAdapter extends RCommonAdapter {
    /** Effects whose download runs, by material id. */
    public final Map<String, MaterialsCutContent> k = new HashMap<>();

    /** The chosen row, -1 for none. */
    public int l = -1;

    /**
     * SoundEffectItemFragment sets this to its b right after building the adapter.
     */
    public OnDownloadListener downloadListener;

    /** The owner of the list, told of a download asked for. */
    public interface OnDownloadListener {
        /**
         * The click listeners built in convert get the same position for both arguments.
         */
        void a(int position, int dataIndex);
    }

    /**
     * Every row uses item_music; the list is shared with the owner, which changes it in place.
     */
    public SoundEffectAdapter(Context context, List list) {
        super(context, list, R.layout.item_music);
    }

    @Override
    public void convert(RViewHolder holder, Object t, int viewType, int position) {
        // Every item must be a MaterialsCutContent, or the cast throws.
        MaterialsCutContent content = (MaterialsCutContent) t;
        ((TextView) holder.getView(R.id.item_music_name)).setText(content.b);
        ((TextView) holder.getView(R.id.item_music_duration)).setText(TimeFormatter.formatDuration(content.d_3 * 1000L));
        FrameLayout progressFrame = holder.getView(R.id.item_music_progress_frame);
        ImageView download = holder.getView(R.id.item_music_download);
        boolean downloaded = !StringUtils.isEmpty(content.e);
        // k is keyed by material id c, so a row keeps its downloading state after being rebound or
        // recycled.
        boolean downloading = k.containsKey(content.c);
        progressFrame.setVisibility(downloading ? View.VISIBLE : View.GONE);
        // INVISIBLE rather than GONE keeps the icon's space, so the row does not shift. While
        // downloading, the frame shows and the icon hides.
        download.setVisibility(downloaded || downloading ? View.INVISIBLE : View.VISIBLE);
        // The use button shows only on the chosen row, and only once the file is there.
        holder.getView(R.id.item_music_use).setVisibility(downloaded && position == l ? View.VISIBLE : View.GONE);
        holder.itemView.setSelected(position == l);
        // Listeners are rebuilt on each bind because they capture the position and views; a
        // recycled holder would otherwise act for its previous row.
        holder.itemView.setOnClickListener(new SoundEffectItemClick(this, content, position, position, progressFrame, download));
        download.setOnClickListener(new SoundEffectDownloadClick(this, content, position, position, progressFrame, download));
        holder.getView(R.id.item_music_use).setOnClickListener(new SoundEffectApplyClick(this, position, position));
    }
}
