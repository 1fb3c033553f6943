/*
 * Draws a plain track background: a translucent white rounded band from 10dp to 40dp down,
 * spanning the full width, in a view measured at a fixed 40dp height.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.trackview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

import com.welsalia.base.arch.list.ViewRunnable;

import app.media2.ScreenUtils;

public class NormalTrackView extends View  {

    public NormalTrackView(Context context) {
        super(context);
    }

    private void getLocation() {
        throw null;
    }

    public int getItemType() {
        return 0;

    }


    @Override
    public final void onDraw(Canvas canvas) {
        ((ViewGroup.MarginLayoutParams) this.getLayoutParams()).setMargins(ScreenUtils.dpToPx(18), 0, 0, 0);
        // Needs MarginLayoutParams; the 18dp left margin is set on each draw, then a ViewRunnable
        // is posted to run after it.
        this.post(new ViewRunnable(this, 2));
        super.onDraw(canvas);
        Paint alphaPaint = new Paint();
        alphaPaint.setColor(Color.parseColor("#1AFFFFFF"));
        // 设置抗锯齿
        alphaPaint.setAntiAlias(true);
        // Uses a 4dp corner radius; the band's bottom edge matches the 40dp height set in
        // onMeasure.
        canvas.drawRoundRect((new RectF(0, ScreenUtils.dpToPx(10), getWidth(), ScreenUtils.dpToPx(40))),
                ScreenUtils.dpToPx(4), ScreenUtils.dpToPx(4), alphaPaint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), ScreenUtils.dpToPx(40));
    }


}
