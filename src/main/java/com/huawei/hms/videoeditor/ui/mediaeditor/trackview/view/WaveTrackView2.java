package com.huawei.hms.videoeditor.ui.mediaeditor.trackview.view;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.huawei.hms.videoeditor.sdk.asset.AudioAsset;
import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.viewmodel.EditorViewModel;

import java.util.List;

import app.media2.ScreenUtils;

/**
 * An audio lane on the timeline: a block a clip with its name, and a dot at each of its beats
 * (footprints).
 */
public class WaveTrackView2 extends BaseTrackView {
    public static int x0;

    /** The editor's activity. */
    public final Activity T;

    public final EditorViewModel u;

    /** While set, changes don't redraw the track. */
    public boolean w0;

    public final Paint beatPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WaveTrackView2(Activity activity, EditorViewModel viewModel, String viewUUID, List<HVEAsset> assets) {
        super(activity, viewUUID, assets);
        this.T = activity;
        this.u = viewModel;
        paint.setColor(activity.getColor(R.color.vviews_audio_lane));
        beatPaint.setColor(activity.getColor(R.color.vviews_beat));
    }

    /** Lays the track out again and redraws it, after its clips changed. */
    public final void v() {
        requestLayout();
        invalidate();
    }

    /** Where a beat of a clip (its in point plus the time into the clip) lies on the timeline. */
    public static long beatTime(AudioAsset asset, float beat) {
        return asset.a_6 + (long) (beat - asset.c_3);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (HVEAsset asset : assets) {
            if (!(asset instanceof AudioAsset)) {
                continue;
            }
            AudioAsset audio = (AudioAsset) asset;
            drawLabel(canvas, toPixels(asset.a_6), toPixels(asset.b_4), audio.w);
            if (audio.v == null) {
                continue;
            }
            for (Float beat : audio.v) {
                long time = beatTime(audio, beat);
                if (time >= asset.a_6 && time <= asset.b_4) {
                    drawBeat(canvas, toPixels(time), beat);
                }
            }
        }
    }

    public void drawBeat(Canvas canvas, float x, Float beat) {
        canvas.drawCircle(x, getHeight() - ScreenUtils.dpToPx(6), ScreenUtils.dpToPx(3), beatPaint);
    }
}
