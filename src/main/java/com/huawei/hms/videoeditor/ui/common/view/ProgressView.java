package com.huawei.hms.videoeditor.ui.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Veils the part of the export preview that is not exported yet: c is the progress in percent,
 * e the pixels of one percent.
 */
public class ProgressView extends View {
    public int c;
    public float e;
    private final Paint paint = new Paint();

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0x99000000);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(c * e, 0, getWidth(), getHeight(), paint);
    }
}
