/*
 * Animates four narrow white bars whose top edges are set to new random heights on each tick while
 * animating is true. onDraw starts a tick only when tickTimer is null. The tick's task, running on
 * the Timer thread, writes all four heights and then posts to refreshHandler, which clears
 * tickTimer and invalidates. Every bar shares one bottom edge at 90% of baseHeight.
 */
package com.huawei.hms.audioeditor.ui.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.huawei.hms.audioeditor.ui.R;

import app.sync.AppUtil;

import java.util.Timer;
import java.util.TimerTask;

import display.DensityUtils;

public class AudioColumnView extends View {

    /**
     * Raw column_height attribute as an integer, 0 when the attribute is absent; it is converted
     * to pixels only through baseHeight.
     */
    public final int columnHeight;

    /**
     * Pixel form of columnHeight; it is passed as the bound to AppUtil.secureNextInt for every bar
     * top and fixes the shared bottom edge.
     */
    public final int baseHeight;

    /**
     * Top y of each bar in pixels, written on the Timer thread and read in onDraw; all start at 0,
     * so the first frame draws each bar from the top of the view down to the shared bottom.
     */
    public int barHeight1;

    public int barHeight2;

    public int barHeight3;

    public int barHeight4;

    public final Paint barPaint;

    public final RectF bar1Rect;

    public final RectF bar2Rect;

    public final RectF bar3Rect;

    public final RectF bar4Rect;

    /**
     * When false, onDraw starts no new tick, so the bars hold their last heights after any pending
     * tick has fired.
     */
    public boolean animating = true;

    /**
     * Non-null from scheduling until the handler runs, which keeps a single tick pending even when
     * onDraw runs several times in between.
     */
    private Timer tickTimer;

    @SuppressLint("HandlerLeak")
    public final Handler refreshHandler = new Handler() {
        @Override
        public final void handleMessage(Message msg) {
            // Matches the code the timer task sends; any other message is ignored and leaves
            // tickTimer set.
            if (msg.what == 0x1234) {
                tickTimer = null;
                invalidate();
            }
        }
    };

    public AudioColumnView(Context context, AttributeSet attr) {
        super(context, attr, -1);

        TypedArray typedArray = context.obtainStyledAttributes(attr, R.styleable.AudioColumnView);
        columnHeight = typedArray.getInteger(R.styleable.AudioColumnView_column_height, 0);
        baseHeight = DensityUtils.dpToPx(getContext(), columnHeight);
        typedArray.recycle();

        barPaint = new Paint();
        barPaint.setColor(Color.WHITE);
        barPaint.setStyle(Paint.Style.FILL);

        bar1Rect = new RectF();
        bar2Rect = new RectF();
        bar3Rect = new RectF();
        bar4Rect = new RectF();
    }

    @SuppressLint("DrawAllocation")
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (animating && tickTimer == null) {
            // A draw schedules one one-shot tick on a new Timer when none is pending. The tick causes
            // the next draw, which schedules the next tick, and that keeps the loop going.
            Timer timer = new Timer();
            tickTimer = timer;
            timer.schedule(new TimerTask() {
                @Override
                public final void run() {
                    barHeight1 = AppUtil.secureNextInt(baseHeight);
                    barHeight2 = AppUtil.secureNextInt(baseHeight);
                    barHeight3 = AppUtil.secureNextInt(baseHeight);
                    barHeight4 = AppUtil.secureNextInt(baseHeight);
                    // Each tick creates its own Timer, and cancelling it after its one run lets
                    // that timer's thread end.
                    timer.cancel();
                    refreshHandler.sendEmptyMessage(0x1234);
                }
            }, 150);
        }
        // Bars are 2dp wide with a 5dp pitch (x 0–2, 5–7, 10–12, 15–17dp); if baseHeight is 40px,
        // every bottom is at 36px.
        bar1Rect.set(0.0f, barHeight1, DensityUtils.dpToPx(getContext(), 2.0f), (float)(baseHeight * 0.9));
        bar2Rect.set(DensityUtils.dpToPx(getContext(), 5.0f), barHeight2, DensityUtils.dpToPx(getContext(), 7.0f), (float) (baseHeight * 0.9));
        bar3Rect.set(DensityUtils.dpToPx(getContext(), 10.0f), barHeight3, DensityUtils.dpToPx(getContext(), 12.0f), (float)(baseHeight * 0.9));
        bar4Rect.set(DensityUtils.dpToPx(getContext(), 15.0f), barHeight4, DensityUtils.dpToPx(getContext(), 17.0f), (float)(baseHeight * 0.9));

        canvas.drawRect(bar1Rect, barPaint);
        canvas.drawRect(bar2Rect, barPaint);
        canvas.drawRect(bar3Rect, barPaint);
        canvas.drawRect(bar4Rect, barPaint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
