/*
 * Binds MaterialsCutContent items into fixed-size grid cells sized from the screen width. Each
 * bind sizes the cell, shows the highlight only at selectedPosition and loads the thumbnail
 * through Glide with 4 dp rounded corners. It also sets the name and picks the download or
 * progress indicator. Image loading reports to MaterialImageLoadListener, and clicks go,
 * debounced, to EffectItemClickListener. Both receive this adapter and the item, and the click
 * listener also gets the position.
 */
package com.huawei.hms.videoeditor.ui.viewmodel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import app.log.LogUtils;
import app.media2.DimensionUtils;
import app.media2.ScreenUtils;
import app.ui.materials.DebouncedClickListener;
import app.ui.materials.EffectItemClickListener;
import app.ui.materials.MaterialImageLoadListener;
import util.StringUtils2;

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

public class CutContentAdapter extends RCommonAdapter {

    /**
     * -1 means no cell is selected; volatile makes a write from another thread visible to the next
     * bind.
     */
    public volatile int selectedPosition = -1;
    // Four items per row
    public final int itemWidth = (ScreenUtils.getScreenWidth(context) - DimensionUtils.dp2Px(context, 2 * (15 + 16))) / 4;
    /**
     * Field initializers run after the superclass constructor, so context is already set here.
     * Taking dp2Px(62) as 186 px on a 1080 px screen, itemWidth is (1080 - 186) / 4 = 223 after
     * integer division. itemHeight is then dp2Px(26), 78 px, plus 223, giving 301.
     */
    public final int itemHeight = DimensionUtils.dp2Px(context, 13+13) + itemWidth;

    public final LinkedHashMap cacheMap = new LinkedHashMap();
    public final LinkedHashMap indexMap = new LinkedHashMap();
    public int selectedIndex = 0;
    public ItemSelectListener listener;

    public interface ItemSelectListener  { }

    public CutContentAdapter(FragmentActivity activity, ArrayList arrayList, int maxSize) {
        super(activity, arrayList, maxSize);
    }

    @Override
    public final void convert(RViewHolder holder, Object item, int i, int pos) {
        final MaterialsCutContent contentItem = (MaterialsCutContent) item;
        LogUtils.logDebug("onBindViewHolder:" + pos + "&&" + contentItem.i);

        ConstraintLayout itemLayout = (ConstraintLayout)holder.getView(R.id.item_content);
        itemLayout.setTag(pos);

        View selectedView = holder.getView(R.id.item_select_view);

        ImageView imageView = (ImageView) holder.getView(R.id.item_image_view);
        ImageView downloadIv = (ImageView) holder.getView(R.id.item_download_view);
        View progressView =  holder.getView(R.id.item_progress);
        TextView textView = (TextView) holder.getView(R.id.item_name);

        // Sizes are reapplied on every bind. The image and highlight are squares of itemWidth,
        // which leaves itemHeight - itemWidth (26 dp) of the cell outside the square.
        holder.itemView.setLayoutParams(new ConstraintLayout.LayoutParams(itemWidth,itemHeight));
        itemLayout.setLayoutParams(new ConstraintLayout.LayoutParams(itemWidth,itemHeight));
        selectedView.setLayoutParams(new ConstraintLayout.LayoutParams(itemWidth, itemWidth));
        imageView.setLayoutParams(new ConstraintLayout.LayoutParams(itemWidth, itemWidth));

        // INVISIBLE rather than GONE keeps the highlight's space in unselected cells.
        selectedView.setVisibility(selectedPosition == pos ? View.VISIBLE : View.INVISIBLE);

        Glide.with(context)
                .load(StringUtils2.isEmpty(contentItem.i) ? contentItem.x : contentItem.i)
                .apply(new RequestOptions().transform(new MultiTransformation<>(new RoundedCorners(DimensionUtils.dp2Px(context, 4)))))
                .listener(new MaterialImageLoadListener(this, contentItem))
                .into(imageView);

        imageView.setVisibility(View.VISIBLE);
        textView.setText(contentItem.b);
        textView.setVisibility(View.VISIBLE);

        // Indicators appear only when e is empty and c is not "-1". In that case the selected cell
        // shows progress in place of the download icon; every other item hides both with GONE.
        if (StringUtils2.isEmpty(contentItem.e) && !contentItem.c.equals("-1")) {
            downloadIv.setVisibility(selectedPosition == pos ? View.INVISIBLE : View.VISIBLE);
            progressView.setVisibility(selectedPosition == pos ? View.VISIBLE : View.INVISIBLE);
        } else {
            downloadIv.setVisibility(View.GONE);
            progressView.setVisibility(View.GONE);
        }

        // A fresh listener on each bind captures the position now bound, since recycled holders
        // move between positions.
        holder.itemView.setOnClickListener(new DebouncedClickListener(new EffectItemClickListener(this, contentItem, pos)));
    }



}
