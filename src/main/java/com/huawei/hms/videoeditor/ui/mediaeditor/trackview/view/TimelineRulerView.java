package com.huawei.hms.videoeditor.ui.mediaeditor.trackview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.huawei.hms.videoeditor.ui.viewmodel.EditorViewModel;

import app.media2.ScreenUtils;
import util.TimeFormatter;

/**
 * The timeline's ruler: a mark a second, written every few seconds, as wide as the timeline at its
 * zoom; a pinch zooms it, and the zoom goes to the editor's view model for the tracks.
 */
public class TimelineRulerView extends View {
    public static final double MIN_ZOOM = 0.25;

    public static final double MAX_ZOOM = 8.0;

    public final EditorViewModel m;

    /** A pinch is under way. */
    public boolean n;

    /** The zoom, 1 at 60 dp a second. */
    public double zoom = 1.0;

    public int timeLineWidth;

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TimelineRulerView(Context context, EditorViewModel viewModel) {
        super(context);
        this.m = viewModel;
        paint.setColor(Color.LTGRAY);
        paint.setTextSize(ScreenUtils.dpToPx(9));
    }

    /** Zooms by a pinch's factor, within its bounds. */
    public final void a(double scale) {
        zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom * scale));
        m.scale.setValue(zoom);
        requestLayout();
        invalidate();
    }

    /** The timeline's length in ms. */
    public final long getDuration() {
        return m.timelineLengthValue;
    }

    /** The timeline's new length (ObserverDispatcher 10): the ruler takes its width again. */
    public final void setDuration(Long duration) {
        m.timelineLengthValue = duration;
        requestLayout();
        invalidate();
    }

    public final int getTimeLineWidth() {
        return timeLineWidth;
    }

    /** Pixels a second. */
    public final double pixelsPerSecond() {
        return ScreenUtils.dpToPx(60.0F) * zoom;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        timeLineWidth = (int) (getDuration() * pixelsPerSecond() / 1000.0);
        setMeasuredDimension(timeLineWidth, ScreenUtils.dpToPx(20));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        double perSecond = pixelsPerSecond();
        // Labels at least 60 dp apart.
        int labelEvery = Math.max(1, (int) Math.ceil(ScreenUtils.dpToPx(60.0F) / perSecond));
        for (int second = 0; second * 1000L <= getDuration(); second++) {
            float x = (float) (second * perSecond);
            boolean labelled = second % labelEvery == 0;
            canvas.drawLine(x, getHeight() - (labelled ? ScreenUtils.dpToPx(6) : ScreenUtils.dpToPx(3)), x, getHeight(), paint);
            if (labelled) {
                canvas.drawText(TimeFormatter.format(second * 1000L, false), x + 2, paint.getTextSize(), paint);
            }
        }
    }
}
