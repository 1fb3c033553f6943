/*
 * Draws a live bar waveform of recorded amplitudes. addSample clamps each value into 800..35000,
 * appends it to samples and invalidates. onDraw turns each kept sample into one vertical line
 * whose height is its share of 35000 times the view height. Bars run left to right, lineWidth +
 * lineSpace pixels apart, and once more samples exist than fit, only the newest visibleCount are
 * drawn, so the wave appears to scroll left. The rwvType attribute picks bars rising from the
 * bottom (1) or centred vertically (0).
 */
package com.huawei.hms.audioeditor.ui.common.widget.wave;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.huawei.hms.audioeditor.ui.R;

import java.util.ArrayList;

/**
 * RecorderWaveView
 */
public class RecorderWaveView extends View {
    public final Integer waveType;

    public final Paint linePaint;

    /**
     * Upper clamp for samples and the divisor of scale, so a sample of 35000 fills the full view
     * height.
     */
    public final int maxAmplitude = 35000;

    public final int unitValue = 1;

    /**
     * Chooses the onDraw branch; when false, addSample also requests a layout pass on every
     * sample.
     */
    public boolean fixedMode = true;

    /**
     * Raw list of Integer amplitudes, created by the first addSample; onDraw unboxes each entry
     * with an int cast.
     */
    public ArrayList samples;

    public int lineWidth = 2;

    public int lineSpace = 4;

    /**
     * Fraction of view height per amplitude unit, set to 1/35000 on each addSample.
     */
    public float scale = 0.0F;

    public int scrollOffset = 0;

    public int alignOffset = 0;

    public int visibleCount;

    public int startX = 0;

    public int endX = 0;

    public int startY = 0;

    public int endY = 0;

    public RecorderWaveView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        Color.parseColor("#FFDAA601");

        // Styled attributes are read once here, so waveType is fixed for the view's lifetime; the
        // array is recycled right after the last read.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.RecorderWaveView);
        waveType = typedArray.getInt(R.styleable.RecorderWaveView_rwvType, 0);
        int lineColor = typedArray.getColor(R.styleable.RecorderWaveView_rwvLineColor,
                ContextCompat.getColor(context, R.color.wave_line_color));
        // Dimension values come back in pixels, and the 2 and 4 fallbacks are taken as pixels too.
        lineWidth = typedArray.getDimensionPixelSize(R.styleable.RecorderWaveView_rwvLineWidth, 2);
        lineSpace = typedArray.getDimensionPixelSize(R.styleable.RecorderWaveView_rwvLineSpace, 4);
        int centerLineWidth = typedArray.getDimensionPixelSize(R.styleable.RecorderWaveView_rwvCenterLineWidth, 2);
        int centerLineColor = typedArray.getColor(R.styleable.RecorderWaveView_rwvCenterLineColor, Color.WHITE);
        typedArray.recycle();

        Paint centerLinePaint = new Paint();
        centerLinePaint.setStrokeWidth(centerLineWidth);
        centerLinePaint.setColor(centerLineColor);

        linePaint = new Paint();
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setAntiAlias(true);
        linePaint.setColor(lineColor);
    }

    /**
     * addSample
     *
     * @param data data
     */
    public final void addSample(int data) {
        // Clamps into 800..35000 so even silence draws a short bar: in a 100 px tall view, 800
        // gives (int)(800 / 35000 * 100) = 2 px.
        if (data <= 800) {
            data = 800;
        }

        if (data > 35000) {
            data = 35000;
        }

        // Casting before the division keeps this from being integer 0: it yields 1f / 35000.
        scale = (float) unitValue / maxAmplitude;

        if (samples == null) {
            samples = new ArrayList();
        }

        samples.add(data);
        if (!fixedMode) {
            requestLayout();
        }
        invalidate();
    }

    /**
     * clearSamples
     */
    public final void clearSamples() {
        if (samples != null && samples.size() > 0) {
            samples.clear();
        }
        invalidate();
        // Reset after invalidate; onDraw recomputes visibleCount from the width anyway.
        visibleCount = 0;
        requestLayout();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Horizontal pitch of one bar: a drawn bar sits at (index - first drawn index) * space +
        // lineWidth / 2.
        int space = lineWidth + lineSpace;
        if (fixedMode) {
            visibleCount = getWidth() / space;
            if (samples != null) {
                int from;

                // Keeps only the newest bars that fit: width 300 and space 6 give visibleCount 50,
                // so with 70 samples drawing starts at index 20, and that bar lands at x = 1 for
                // lineWidth 2.
                if (samples.size() > visibleCount) {
                    from = samples.size() - visibleCount;
                } else {
                    from = 0;
                }

                for (int i = from; i < samples.size(); i++) {
                    // Bar height in pixels: sample 17500 in a 100 px view gives 0.5 * 100 = 50.
                    int sample = (int) (scale * (int) samples.get(i) * getHeight());
                    int lineX;
                    int lineTop;
                    int lineBottom;
                    switch (waveType) {
                        // Bottom-anchored bar running from height - sample down to the bottom
                        // edge.
                        case 1:
                            lineTop = getHeight() - sample;
                            lineBottom = getHeight();
                            lineX = (i - from) * space + lineWidth / 2 - 0;
                            break;
                        // Centred bar: with height 100 and sample 50 it spans 25 to 75.
                        case 0:
                            lineTop = (getHeight() - sample) / 2;
                            lineBottom = (getHeight() - sample) / 2 + sample;
                            lineX = (i - from) * space + lineWidth / 2 - 0;
                            break;
                        // Any other type draws a zero-length line at the origin.
                        default:
                            lineX = 0;
                            lineTop = 0;
                            lineBottom = 0;
                            break;
                    }
                    canvas.drawLine(lineX, lineTop, lineX, lineBottom, linePaint);
                }
            }
        } else {
            visibleCount = getWidth() / space;
            if (samples != null) {
                // scrollOffset is raised here only when samples overflow the width; otherwise it
                // keeps its value, which the loop sets back to 0 once the last sample is drawn.
                if (samples.size() > visibleCount) {
                    scrollOffset = samples.size() - visibleCount;
                }
                int offset = 0;
                // offset is 0, so alignOffset is 0 and bars start at the same x as in fixed mode.
                alignOffset = offset % space;
                for (int i = scrollOffset; i < samples.size(); i++) {
                    int sample = (int) (scale * (int) samples.get(i) * getHeight());
                    switch (waveType) {
                        case 1:
                            startY = getHeight() - sample;
                            endY = getHeight();
                            startX = (i - scrollOffset) * space + lineWidth / 2 - alignOffset;
                            endX = startX;
                            break;
                        case 0:
                            startY = (getHeight() - sample) / 2;
                            endY = startY + sample;
                            startX = (i - scrollOffset) * space + lineWidth / 2 - alignOffset;
                            endX = startX;

                            break;
                    }

                    if (i == samples.size() - 1) {
                        scrollOffset = 0;
                    }
                    canvas.drawLine(startX, startY, endX, endY, linePaint);
                }
            }
        }
    }
}
