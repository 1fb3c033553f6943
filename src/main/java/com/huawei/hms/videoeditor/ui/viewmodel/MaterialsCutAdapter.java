/*
 * Binds MaterialsCutContent entries into square grid cells sized from the screen width, each
 * showing a rounded cover and a selection mark. The download icon and progress view appear only
 * under a condition on the entry's e and c fields. selectedIndex decides which position shows the
 * selection overlay and progress instead of the download icon. Taps go through a debounced click
 * handler that gets this adapter, the entry and its position.
 */
package com.huawei.hms.videoeditor.ui.viewmodel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import app.media2.DimensionUtils;
import app.media2.ScreenUtils;
import app.ui.materials.DebouncedClickListener;
import app.ui.materials.GlideLoadListener;
import app.ui.materials.MaterialItemClickHandler;
import app.util.StringUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.huawei.hms.audioeditor.ui.common.adapter.comment.RViewHolder;
import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.adapter.comment.RCommonAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class MaterialsCutAdapter extends RCommonAdapter {
    public final int itemWidth;
    public final int itemHeight;
    public Listener listener;
    /** The materials whose download runs, by id. */
    public final LinkedHashMap downloadingMap;
    /** The materials whose picture is still loading, by id. */
    public final LinkedHashMap loadingImages;
    /**
     * Starts at 0 and is not read or changed in convert.
     */
    public int pendingIndex;
    /**
     * -1 matches no position, so nothing shows as selected until it is set. Being volatile, a
     * write from one thread is seen by reads on another.
     */
    public volatile int selectedIndex;

    public MaterialsCutAdapter(FragmentActivity activity, ArrayList data, int resId) {
        super(activity, data, resId);
        this.downloadingMap = new LinkedHashMap<>();
        this.loadingImages = new LinkedHashMap<>();
        this.pendingIndex = 0;
        this.selectedIndex = -1;
        // A quarter of the screen width less 62 dp; e.g. a 1080 px screen where 62 dp is 186 px
        // gives (1080 - 186) / 4 = 223 by integer division. Height equals width, so cells are
        // square.
        this.itemWidth =
            (ScreenUtils.getScreenWidth(this.context) - DimensionUtils.dp2Px(this.context, 62.0F)) / 4;
        this.itemHeight = this.itemWidth;
    }

    @Override
    public final void convert(RViewHolder holder, Object t, int viewType, int position) {
        MaterialsCutContent data = (MaterialsCutContent)t;
        ConstraintLayout itemContent = (ConstraintLayout)holder.getView(R.id.item_content);
        // Stores the adapter position on the content view so code holding only the view can find
        // its row.
        itemContent.setTag(position);
        View view = holder.getView(R.id.item_select_view);
        ImageView cover = (ImageView)holder.getView(R.id.item_image_view);
        ImageView download = (ImageView)holder.getView(R.id.item_download_view);
        View progress = holder.getView(R.id.item_progress);
        TextView name = (TextView)holder.getView(R.id.item_name);
        // Layout params are set on every bind because holders are recycled between positions.
        holder.itemView.setLayoutParams(new ConstraintLayout.LayoutParams(this.itemWidth, this.itemHeight));
        itemContent.setLayoutParams(new ConstraintLayout.LayoutParams(this.itemWidth, this.itemHeight));
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(this.itemWidth, this.itemWidth);
        view.setLayoutParams(params);
        params = new ConstraintLayout.LayoutParams(this.itemWidth, this.itemWidth);
        cover.setLayoutParams(params);
        // INVISIBLE rather than GONE keeps the overlay's space in the layout.
        view.setVisibility(this.selectedIndex == position ? View.VISIBLE : View.INVISIBLE);
        // Load the remote image when present, otherwise fall back to the local resource
        Object imageSource = StringUtils.isEmpty(data.i)
            ? Integer.valueOf(data.x) : data.i;
        // The cover is cut to 4 dp rounded corners, and GlideLoadListener is told about this
        // adapter and entry.
        Glide.with(this.context).load(imageSource)
            .apply(new RequestOptions().transform(
                new MultiTransformation<>(new RoundedCorners(DimensionUtils.dp2Px(this.context, 4.0F)))))
            .listener(new GlideLoadListener(this, data))
            .into(cover);
        cover.setVisibility(View.VISIBLE);
        name.setText(data.b);
        // The name text is set but hidden in this layout.
        name.setVisibility(View.GONE);
        // For the selected position progress replaces the download icon; all other positions
        // meeting this condition show the icon. Entries failing it hide both views.
        if (StringUtils.isEmpty(data.e) && !data.c.equals("-1")) {
            download.setVisibility(this.selectedIndex == position ? View.INVISIBLE : View.VISIBLE);
            progress.setVisibility(this.selectedIndex == position ? View.VISIBLE : View.INVISIBLE);
        } else {
            download.setVisibility(View.GONE);
            progress.setVisibility(View.GONE);
        }

        // A new listener per bind captures the current data and position, so a recycled holder
        // never fires for its old entry.
        holder.itemView.setOnClickListener(
            new DebouncedClickListener(new MaterialItemClickHandler(this, data, position)));
    }

    /** The owner's answer to a tap: download a material, or use a downloaded one. */
    public interface Listener {
        void onDownload(int position);

        void onSelect(int position);
    }
}
