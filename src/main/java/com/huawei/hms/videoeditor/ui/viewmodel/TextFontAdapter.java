package com.huawei.hms.videoeditor.ui.viewmodel;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.huawei.hms.audioeditor.ui.common.adapter.comment.RViewHolder;
import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.adapter.comment.RCommonAdapter;

import java.util.LinkedHashMap;
import java.util.List;

import app.ui.materials.DebouncedClickListener;
import app.ui.materials.MaterialDownloadClickListener;
import app.ui.materials.MaterialItemClickListener;
import util.StringUtils2;

/**
 * The text's fonts from the material service: a font not downloaded shows a download mark, one
 * being downloaded its progress, the chosen one is selected.
 */
public class TextFontAdapter extends RCommonAdapter {
    /** The fonts being downloaded, by id. */
    public final LinkedHashMap<String, MaterialsCutContent> downloadingFonts = new LinkedHashMap<>();

    /** The fonts shown so far, by id, and their count. */
    public final LinkedHashMap<String, MaterialsCutContent> shownFonts = new LinkedHashMap<>();

    public int shownCount;

    /** The chosen position, -1 for none. */
    public int selectedPosition = -1;

    public OnFontClickListener clickListener;

    /** What a tap on a font asks of its panel: download or choose the font at a position. */
    public interface OnFontClickListener {
        void a(int position, int index);
    }

    public TextFontAdapter(Context context, List<MaterialsCutContent> list) {
        super(context, list, R.layout.adapter_text_font_item);
    }

    /** The page size: a list shorter than this has no next page to ask for. */
    public final int a() {
        return 20;
    }

    @Override
    public final void convert(RViewHolder holder, Object item, int viewType, int position) {
        MaterialsCutContent content = (MaterialsCutContent) item;
        TextView name = holder.getView(R.id.text_font_name);
        ImageView download = holder.getView(R.id.text_font_download);
        ImageView downloading = holder.getView(R.id.text_font_downloading);
        ProgressBar progress = holder.getView(R.id.item_progress);
        name.setText(content.b);
        boolean running = downloadingFonts.containsKey(content.c);
        download.setVisibility(StringUtils2.isEmpty(content.e) && !running ? View.VISIBLE : View.GONE);
        progress.setVisibility(running ? View.VISIBLE : View.GONE);
        downloading.setVisibility(running ? View.VISIBLE : View.GONE);
        holder.itemView.setSelected(position == selectedPosition);
        download.setOnClickListener(new DebouncedClickListener(
                new MaterialDownloadClickListener(this, content, position, position, download, progress, downloading)));
        holder.itemView.setOnClickListener(new DebouncedClickListener(
                new MaterialItemClickListener(this, content, holder, position, position, download, progress, downloading)));
    }
}
