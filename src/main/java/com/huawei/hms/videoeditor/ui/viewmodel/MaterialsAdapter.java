/*
 * Lays out a four-column grid of square template thumbnails and binds each material to one cell.
 * convert sizes every cell from itemWidth and loads the thumbnail with rounded corners. Only the
 * cell at currentPosition shows its selection frame and progress view, and the download icon
 * appears only on items with an empty e. Taps on the download icon go to FrameGrabber and taps on
 * the cell to TextTemplateClickListener, each inside a DebouncedClickListener.
 */
package com.huawei.hms.videoeditor.ui.viewmodel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.adapter.comment.RCommonAdapter;
import com.huawei.hms.audioeditor.ui.common.adapter.comment.RViewHolder;

import app.media2.DimensionUtils;
import app.media2.ScreenUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import app.ui.materials.DebouncedClickListener;
import app.ui.materials.TemplateImageLoadListener;
import app.ui.materials.TextTemplateClickListener;

import util.StringUtils2;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class MaterialsAdapter extends RCommonAdapter {
    public final LinkedHashMap selectedMap = new LinkedHashMap<>();

    public final LinkedHashMap downloadingMap = new LinkedHashMap<>();

    public final int itemWidth;

    public final int itemHeight;

    public int selectedIndex = 0;

    /**
     * -1 matches no adapter position, so until it is set no cell shows its selection frame or
     * progress view.
     */
    public volatile int currentPosition = -1;

    public Callback2 callback;

    public MaterialsAdapter(FragmentActivity activity, ArrayList<MaterialsCutContent> core, int trackIndex) {
        super(activity, core, trackIndex);
        // Four cells share the screen width minus 62dp, with integer division: on a 1080px screen
        // at density 3, 62dp is 186px and (1080 - 186) / 4 = 223px. itemHeight is set to the same
        // value, so cells are square.
        itemWidth = (ScreenUtils.getScreenWidth(context) - DimensionUtils.dp2Px(context, 62f)) / 4;
        itemHeight = itemWidth;
    }

    @Override
    public final void convert(RViewHolder helper, Object item, int viewType, int location) {
        MaterialsCutContent content = (MaterialsCutContent) item;
        ConstraintLayout contentLayout = (ConstraintLayout) helper.getView(R.id.item_content);
        contentLayout.setTag(location);
        final View selectView = helper.getView(R.id.item_select_view);
        final ImageView coreView = (ImageView) helper.getView(R.id.item_image_view);
        final ImageView downloadView = (ImageView) helper.getView(R.id.item_download_view);
        final View progressView = helper.getView(R.id.item_progress);
        TextView nameView = (TextView) helper.getView(R.id.item_name);
        helper.itemView.setLayoutParams(new ConstraintLayout.LayoutParams(itemWidth, itemHeight));
        contentLayout.setLayoutParams(new ConstraintLayout.LayoutParams(itemWidth, itemHeight));
        selectView.setLayoutParams(new ConstraintLayout.LayoutParams(itemWidth, itemWidth));
        coreView.setLayoutParams(new ConstraintLayout.LayoutParams(itemWidth, itemWidth));

        selectView.setVisibility(currentPosition == location ? View.VISIBLE : View.INVISIBLE);
        progressView.setVisibility(currentPosition == location ? View.VISIBLE : View.INVISIBLE);
        // A non-empty i is loaded as the image source; otherwise x is loaded, which createNoneList
        // in MaterialsViewModel2 sets to a drawable resource id.
        Glide.with(context).load(!StringUtils2.isEmpty(content.i) ? content.i : (Object) content.x)
                .apply(new RequestOptions().transform(new MultiTransformation<>(new RoundedCorners(DimensionUtils.dp2Px(context, 4f)))))
                .listener(new TemplateImageLoadListener(this, content)).into(coreView);
        coreView.setVisibility(View.VISIBLE);
        nameView.setText(content.b);
        nameView.setVisibility(View.GONE);
        // An item with a non-empty e or the id "-1" gets neither download icon nor progress view.
        // Any other item shows the download icon except at currentPosition, where the progress
        // view shows instead.
        if (!StringUtils2.isEmpty(content.e) || content.c.equals("-1")) {
            downloadView.setVisibility(View.GONE);
            progressView.setVisibility(View.GONE);
        } else {
            downloadView.setVisibility(currentPosition == location ? View.INVISIBLE : View.VISIBLE);
        }
        // New listeners are set on every bind, so a recycled cell's taps carry the item and
        // position it shows now.
        downloadView.setOnClickListener(new DebouncedClickListener(new FrameGrabber(this, content, location, downloadView, progressView)));
        helper.itemView.setOnClickListener(new DebouncedClickListener(new TextTemplateClickListener(this, content, location, downloadView, progressView)));
    }

    /** The owner's answer to a tap on a template not downloaded: download the template at a position. */
    public interface Callback2 {
        void a(int position);
    }
}
