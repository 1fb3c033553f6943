package com.huawei.hms.videoeditor.ui.mediaeditor.trackview.view;

import android.content.Context;
import android.graphics.Canvas;

import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;
import com.huawei.hms.videoeditor.sdk.asset.HVEWordAsset;
import com.huawei.hms.videoeditor.ui.R;

import java.util.List;

/** A sticker lane on the timeline: a block a sticker or text, a text block showing its words. */
public class StickerTrackView extends BaseTrackView {
    public StickerTrackView(Context context, String viewUUID, List<HVEAsset> assets) {
        super(context, viewUUID, assets);
        paint.setColor(context.getColor(R.color.vviews_sticker_lane));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (HVEAsset asset : assets) {
            if (asset instanceof HVEWordAsset) {
                drawLabel(canvas, toPixels(asset.a_6), toPixels(asset.b_4), ((HVEWordAsset) asset).text);
            }
        }
    }
}
