package com.huawei.hms.videoeditor.ui.mediaeditor.trackview.view;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.huawei.hms.videoeditor.sdk.asset.AudioAsset;
import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;
import com.huawei.hms.videoeditor.ui.viewmodel.EditorViewModel;

import java.util.Collections;

import app.media2.ScreenUtils;

/**
 * The beat panel's track: one audio clip where the timeline has it, its beats as dots, the one
 * under the play position ringed.
 */
public class WaveTrackWithFootPrintsView extends WaveTrackView2 {
    /** Pixels a millisecond. */
    public final float l0;

    /** The position on the panel's scale. */
    public int m;

    public long currentTime;

    /** The beat under the play position, null for none. */
    public Float checkedFootPrint;

    public final Paint checkedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WaveTrackWithFootPrintsView(Activity activity, EditorViewModel viewModel, AudioAsset asset) {
        super(activity, viewModel, asset.l, Collections.singletonList(asset));
        l0 = (float) (pixelScale / 1000.0);
        checkedPaint.setColor(beatPaint.getColor());
        checkedPaint.setStyle(Paint.Style.STROKE);
        checkedPaint.setStrokeWidth(ScreenUtils.dpToPx(2));
    }

    public HVEAsset getAsset() {
        return assets.get(0);
    }

    public long getTimeInPoint() {
        return getAsset().c_3;
    }

    /** Where the clip starts on the track. */
    public float getStartX() {
        return toPixels(getAsset().a_6);
    }

    public void setCurrentTime(Long time) {
        currentTime = time;
    }

    public void setFootPrintChecked(Float footPrint) {
        checkedFootPrint = footPrint;
        invalidate();
    }

    @Override
    public void drawBeat(Canvas canvas, float x, Float beat) {
        super.drawBeat(canvas, x, beat);
        if (beat.equals(checkedFootPrint)) {
            canvas.drawCircle(x, getHeight() - ScreenUtils.dpToPx(6), ScreenUtils.dpToPx(6), checkedPaint);
        }
    }
}
