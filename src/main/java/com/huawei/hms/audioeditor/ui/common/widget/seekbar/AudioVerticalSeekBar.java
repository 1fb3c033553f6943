/*
 * Draws a vertical slider whose integer value runs from minProgress at the bottom of the track to
 * maxProgress at the top. It shades the track from the bottom up to a round thumb and prints the
 * value on the thumb. onSizeChanged must run before any drawing or touch: it derives the track
 * geometry (trackTop, trackBottom, trackLength, pixelsPerUnit, anchorY) and creates the paints
 * that onDraw uses. setProgress recomputes that geometry from the stored size and moves the thumb.
 * A drag starts only when ACTION_DOWN lands in thumbRect, which onDraw rebuilds each frame;
 * updateFromTouch snaps each move to whole units counted from the anchor and reports changes to
 * listener.
 */
package com.huawei.hms.audioeditor.ui.common.widget.seekbar;

import com.huawei.hms.audioeditor.ui.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.Locale;

public class AudioVerticalSeekBar extends View {

    /**
     * Y position of anchorProgress on the track; updateFromTouch counts drag values from here.
     */
    public float anchorY;

    /**
     * Current thumb centre in view pixels; a smaller y means a larger value.
     */
    public float thumbY;

    /**
     * Y where minProgress sits, the lower end of the track.
     */
    public float trackBottom;

    /**
     * X of the track and thumb, half the width left after both paddings.
     */
    public float centerX;

    public float trackLength;

    /**
     * Pixels per progress unit, trackLength / (maxProgress - minProgress).
     */
    public float pixelsPerUnit;

    public int viewWidth;

    public int viewHeight;

    public int leftPadding;

    public int rightPadding;

    /**
     * Bottom padding plus thumbRadius plus 16 px, so the thumb and its touch square fit at the
     * lower end; topInset does the same at the top.
     */
    public int bottomInset;

    public int topInset;

    /**
     * linePaint, thumbPaint and textPaint are created in onSizeChanged.
     */
    public Paint linePaint;

    public Paint thumbPaint;

    public TextPaint textPaint;

    /**
     * Square touch target with half-side thumbRadius + 16, centred on the thumb.
     */
    public Rect thumbRect;

    /**
     * Receives the new progress through a(int) after each change made by touch; setProgress does
     * not call it.
     */
    public a_2 listener;

    public float trackTop;

    /**
     * Replaced in onSizeChanged by 35% of the view width, rounded.
     */
    public int thumbRadius = 20;

    public final int thumbColor = getResources().getColor(R.color.common_line_color);

    public final int textColor = getResources().getColor(R.color.common_text_color);

    /**
     * Value that drag positions are counted from; without the attribute it falls back to
     * minProgress.
     */
    public int anchorProgress = 0;

    public int minProgress = -10;

    public int maxProgress = 10;

    /**
     * Current value; without the attribute it falls back to maxProgress.
     */
    public int progress = 0;

    /**
     * Set on ACTION_DOWN only when the finger lands inside thumbRect; updateFromTouch ignores
     * events while it is false.
     */
    public boolean isDragging = false;

    public final boolean showThumb;

    public Rect textBounds;

    public int mainBgColor;

    /**
     * Stroke width of both track lines, 6 px unless the attribute sets it.
     */
    public float lineWidth;

    public int lineBgColor;

    public int valueBgColor;

    /**
     * Callback for value changes; a(int) receives the new progress.
     */
    public interface a_2 {
        void a(int i);
    }

    public AudioVerticalSeekBar(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        this.showThumb = true;
        this.textBounds = new Rect();
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.MySeekBar);
        this.mainBgColor = obtainStyledAttributes.getColor(R.styleable.MySeekBar_main_bg, getResources().getColor(R.color.menu_panel_background));
        this.lineWidth = obtainStyledAttributes.getDimension(R.styleable.MySeekBar_line_width, 6.0f);
        this.lineBgColor = obtainStyledAttributes.getColor(R.styleable.MySeekBar_line_bg, getResources().getColor(R.color.white));
        this.valueBgColor = obtainStyledAttributes.getColor(R.styleable.MySeekBar_value_bg, getResources().getColor(R.color.import_button_search));
        // Min and max are read before progress and anchor, so those two fall back to the values
        // just read and not to the field initialisers.
        this.minProgress = obtainStyledAttributes.getInt(R.styleable.MySeekBar_progress_min, this.minProgress);
        this.maxProgress = obtainStyledAttributes.getInt(R.styleable.MySeekBar_progress_max, this.maxProgress);
        this.progress = obtainStyledAttributes.getInt(R.styleable.MySeekBar_progress, this.maxProgress);
        this.anchorProgress = obtainStyledAttributes.getInt(R.styleable.MySeekBar_progress_anchor, this.minProgress);
        obtainStyledAttributes.recycle();
    }

    /**
     * Maps the value linearly onto the track: with min -10, max 10, top 40 and length 200,
     * progress 5 gives (1 - 15/20) * 200 + 40 = 90. It uses the size stored by onSizeChanged.
     */
    public final void setProgress(int progress) {
        this.progress = progress;
        float top = this.topInset;
        this.trackTop = top;
        float bottom = this.trackBottom = this.viewHeight - this.bottomInset;
        this.centerX = (this.viewWidth - this.leftPadding - this.rightPadding) / 2.0f;
        float length = bottom - top;
        this.trackLength = length;
        int min = this.minProgress;
        float minValue = min;
        float range = this.maxProgress - min;
        this.thumbY = (1.0f - (progress - minValue) / range) * length + top;
        this.anchorY = (1.0f - (this.anchorProgress - minValue) / range) * length + top;
        this.pixelsPerUnit = length / range;
        invalidate();
    }

    public final void updateFromTouch(MotionEvent motionEvent) {
        if (this.isDragging) {
            float y = motionEvent.getY();
            this.thumbY = y;
            float top = this.trackTop;
            int value;
            if (y > top && y < this.trackBottom) {
                float anchor = this.anchorY;
                // The value is anchorProgress plus the whole units from anchorY, truncated toward
                // zero, and the thumb snaps to that unit. At 10 px per unit, a finger 27 px above
                // the anchor gives anchorProgress + 2 and puts the thumb at anchorY - 20.
                value = this.anchorProgress + (int) ((anchor - y) / this.trackLength * (this.maxProgress - this.minProgress));
                this.thumbY = anchor - (value - this.anchorProgress) * this.pixelsPerUnit;
            } else {
                value = 0;
            }
            // Clamp: a thumb at or below trackBottom means minProgress, at or above trackTop means
            // maxProgress.
            float current = this.thumbY;
            float bottom = this.trackBottom;
            if (current >= bottom) {
                value = this.minProgress;
                this.thumbY = bottom;
            }
            if (this.thumbY <= top) {
                value = this.maxProgress;
                this.thumbY = top;
            }
            // Only a real change redraws and notifies, so moves within the same unit make no
            // callback.
            if (value != this.progress) {
                this.progress = value;
                invalidate();
                a_2 onProgressChangedListener = this.listener;
                if (onProgressChangedListener != null) {
                    onProgressChangedListener.a(this.progress);
                }
            }
        }
    }

    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        // Flags 3 are ANTI_ALIAS_FLAG | FILTER_BITMAP_FLAG, applied to everything drawn on this
        // canvas.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, 3));
        canvas.drawColor(this.mainBgColor);
        this.linePaint.setColor(this.lineBgColor);
        float f = this.centerX;
        // The full track is drawn first; the value colour is then drawn over it from trackBottom
        // to the thumb.
        canvas.drawLine(f, this.trackTop, f, this.trackBottom, this.linePaint);
        this.linePaint.setColor(this.valueBgColor);
        float f2 = this.centerX;
        canvas.drawLine(f2, this.trackBottom, f2, this.thumbY, this.linePaint);
        boolean z = this.showThumb;
        if (!z) {
            throw null;
        }
        this.thumbPaint.setColor(this.thumbColor);
        this.thumbPaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(this.centerX, this.thumbY, this.thumbRadius, this.thumbPaint);
        // Same 16 px margin beyond the radius that the insets reserve.
        int i2 = this.thumbRadius + 10 + 6;
        if (!z) {
            throw null;
        }
        // Touch area around the thumb, checked on ACTION_DOWN
        int i3 = (int) this.centerX;
        int i4 = (int) this.thumbY;
        this.thumbRect = new Rect(i3 - i2, i4 - i2, i3 + i2, i4 + i2);
        // The text is centred on the thumb: x is shifted left by half the bounds width and the
        // baseline sits half the bounds height below thumbY.
        String format = String.format(Locale.getDefault(), "%d", Integer.valueOf(this.progress));
        this.textPaint.getTextBounds(format, 0, format.length(), this.textBounds);
        canvas.drawText(format, this.centerX - (this.textBounds.width() / 2.0f), (this.textBounds.height() / 2.0f) + this.thumbY, this.textPaint);
    }

    @Override // android.view.View
    public final void onLayout(boolean z, int i, int i2, int i3, int i4) {
        super.onLayout(z, i, i2, i3, i4);
    }

    @Override // android.view.View
    public final void onSizeChanged(int i, int i2, int i3, int i4) {
        // Example: a 40 px wide, 300 px high view with no padding gets thumbRadius (int)(14 + 0.5)
        // = 14 and insets of 30. The track runs from 30 to 270, 240 px long, so a range of 20
        // gives 12 px per unit.
        super.onSizeChanged(i, i2, i3, i4);
        this.viewWidth = getWidth();
        this.viewHeight = getHeight();
        this.thumbRadius = (int) (this.viewWidth * 0.7f / 2.0f + 0.5f);
        this.leftPadding = getPaddingLeft();
        this.rightPadding = getPaddingRight();
        this.bottomInset = getPaddingBottom() + this.thumbRadius + 10 + 6;
        float top = this.topInset = getPaddingTop() + this.thumbRadius + 10 + 6;
        this.trackTop = top;
        float bottom = this.trackBottom = this.viewHeight - this.bottomInset;
        this.centerX = (this.viewWidth - this.leftPadding - this.rightPadding) / 2.0f;
        float length = bottom - top;
        this.trackLength = length;
        int max = this.maxProgress;
        float fromMax = (float) max - this.progress;
        int min = this.minProgress;
        float range = max - min;
        // (max - progress) / range equals the 1 - (progress - min) / range form that setProgress
        // uses.
        this.thumbY = fromMax / range * length + top;
        this.anchorY = (1.0f - ((float) this.anchorProgress - min) / range) * length + top;
        this.pixelsPerUnit = length / range;
        this.linePaint = new Paint();
        this.linePaint.setStrokeWidth(this.lineWidth);
        this.linePaint.setStrokeCap(Paint.Cap.ROUND);
        this.linePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.thumbPaint = new Paint();
        this.thumbPaint.setStrokeWidth(10.0f);
        this.textPaint = new TextPaint();
        // Text size equals thumbRadius, so the label scales with the thumb.
        this.textPaint.setTextSize(this.thumbRadius);
        this.textPaint.setColor(this.textColor);
        this.textPaint.setStrokeWidth(10.0f);
    }

    @Override // android.view.View
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        boolean dragging;
        if (action != 0) {
            if (action != 1) {
                if (action != 2) {
                    return true;
                }
                updateFromTouch(motionEvent);
                return true;
            }
            if (this.isDragging) {
                return true;
            }
            // A tap without dragging moves the thumb to the released position
            this.isDragging = true;
            updateFromTouch(motionEvent);
            // After the tap has placed the thumb, dragging ends.
            dragging = false;
        } else {
            // A drag starts only if the press lands inside the thumb's touch square from the last
            // draw.
            dragging = this.thumbRect.contains((int) motionEvent.getX(), (int) motionEvent.getY());
        }
        this.isDragging = dragging;
        return true;
    }
}
