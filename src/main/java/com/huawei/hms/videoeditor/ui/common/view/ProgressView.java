package com.huawei.hms.videoeditor.ui.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Veils the part of the export preview that is not exported yet: progress in percent,
 * pixelsPerPercent the pixels of one percent.
 */
public class ProgressView extends View {
    public int progress;
    public float pixelsPerPercent;
    private final Paint paint = new Paint();

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0x99000000);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(progress * pixelsPerPercent, 0, getWidth(), getHeight(), paint);
    }
}
