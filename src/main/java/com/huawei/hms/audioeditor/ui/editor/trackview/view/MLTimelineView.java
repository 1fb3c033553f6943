package com.huawei.hms.audioeditor.ui.editor.trackview.view;

import app.common.AppUtils;
import util.log.LogUtil;
import app.buffer2.MediaHelper;
import util.StringUtils2;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;

import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.viewmodel.EditTrackViewModel;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Implement dynamic time axis. The time axis length can be adjusted.
 * When the tick spacing reaches the upper limit {@link MLTimelineView#maxTickWidth} or
 * lower limit {@link MLTimelineView#minTickWidth}, the zoom level changes.
 * After that, the tick spacing will resume its default value.
 *
 */
public class MLTimelineView extends View {

    /**
     * Normal mode
     */
    public static final int INITIAL_MODE = 0;

    /**
     * Current zoom level
     */
    public int zoomLevel = 5;

    /**
     * Paint for ticks and labels
     */
    public final Paint paint = new Paint();

    /**
     * In milliseconds; updateLabels divides it by 1000-based steps.
     */
    public long duration = 0L;
    public Activity activity;

    public EditTrackViewModel viewModel;

    /**
     * Use to save the labels of the ruler
     */
    public final ArrayList<String> labels = new ArrayList<>();

    /**
     * Minimum graduated interval
     */
    public float minTickWidth = 0;

    /**
     * Maximum graduated interval
     */
    public float maxTickWidth = 0;

    /**
     * Current tick spacing
     */
    public double tickWidth = 0f;

    /**
     * Screen width, half of it is used as left padding.
     */
    public int topInset = 0;

    /**
     * labels size
     */
    public int labelCount = 0;

    /**
     * Current timeline width
     */
    public double totalWidth = 0f;

    /**
     * Whether the scaling in updateOffset is applied
     */
    public boolean isScalable = false;

    /**
     * The initial spacing between each section.
     */
    public final float unitWidth = AppUtils.dpToPx(70);

    public MLTimelineView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // The context must be an Activity or this cast throws.
        this.activity = (Activity) context;
        topInset = AppUtils.getScreenWidth(this.activity);

        // The tick width may range from half to twice unitWidth: 35 dp to 140 dp around a 70 dp
        // start.
        minTickWidth = unitWidth * 0.5f;
        maxTickWidth = unitWidth * 2.0f;
        tickWidth = unitWidth;
        // The left padding is half the screen width, and onDraw places time 0 at that padding.
        setPadding(topInset / 2, 0, 20, 0);

        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.MLTimelineView);
        paint.setStrokeWidth(3);
        paint.setColor(attributes.getColor(R.styleable.MLTimelineView_textColor,
            ContextCompat.getColor(context, R.color.white)));
        paint.setTextSize(AppUtils.dpToPx(9));
        attributes.recycle();
    }

    public int lastZoomLevel;

    /**
     * offset is a multiplying factor: above 1 widens the ticks, below 1 narrows them. Level 1 is
     * the widest scale and level 9 the narrowest; further widening at 1 and narrowing at 9 are
     * ignored.
     */
    public final void updateOffset(double offset) {

        LogUtil.logInfo("updateOffset:  " + offset);
        boolean isZoomChanged = true;
        // Check whether the scaling value reaches the upper or lower limit.
        if (zoomLevel == 1 && AppUtils.isGreaterThan(offset, 1)) {
            return;
        }

        if (zoomLevel == 9 && AppUtils.isGreaterThan(1, offset)) {
            return;
        }

        if (isScalable) {

            // Calculate the scaling value.
            tickWidth = AppUtils.multiplyDouble(tickWidth, offset);
            LogUtil.logInfo(StringUtils2.newStringBuilder("updateOffset width:  ").append(tickWidth).toString());

            // check if the scaling value reaches to the upper limit, reset to the default value.
            if (tickWidth >= maxTickWidth) {
                // For example, a tickWidth of 133 dp times 1.1 gives 146.3, which is at least 140,
                // so the level drops by one and the width snaps back to 70 dp.
                zoomLevel--;
                tickWidth = unitWidth;
            } else if (tickWidth <= minTickWidth) {

                // check if the scaling value reaches to the lower limit, reset to the default value.
                zoomLevel++;
                tickWidth = unitWidth;
            } else {
                isZoomChanged = false;
            }

            // update the zoom value.
            if (isZoomChanged) {
                // The zoom level is posted only when it changed, but the tick width is posted on
                // every scaled call.
                viewModel.modeLiveData.postValue(zoomLevel);
            }

            // update the scaling value.
            viewModel.volumeLiveData.postValue(tickWidth);
        }
    }

    public final void updateLabels() {

        // If the duration is equal or less than zero, the ruler is empty.
        if (duration <= 0L) {

            // delete the measure data.
            labels.clear();
            return;
        }

        Calendar.getInstance();

        // Build the labels for the current zoom level.
        switch (zoomLevel) {

            case 1:

                // get the measure count.
                int totalSize1 = (int) ((duration / 1000L) + 1);

                // The measure width relative to the asset's duration.
                totalWidth = AppUtils.multiplyFloat(duration, 5);

                // refresh the measure data.
                labels.clear();
                for (long i = 0; i < totalSize1; i++) {
                    labels.add(formatTime(i * 1000L));
                    if (labels != null) {
                        for (int j = 1; j < 5; j++) {
                            labels.add("*");
                        }
                    }
                }
                break;

            case 2:

                // get the measure count.
                int totalSize2 = (int) ((duration / 1000L) + 1);

                // The measure width relative to the asset's duration.
                totalWidth = AppUtils.multiplyFloat(duration, 4);

                // refresh the measure data.
                labels.clear();
                for (long i = 0; i < totalSize2; i++) {
                    labels.add(formatTime(i * 1000L));
                    if (labels != null) {
                        for (int j = 1; j < 4; j++) {
                            labels.add("*");
                        }
                    }
                }
                break;

            case 3:

                // get the measure count.
                int totalSize3 = (int) ((duration / 1000L) + 1);

                // The measure width relative to the asset's duration.
                totalWidth = AppUtils.multiplyFloat(duration, 2);

                // refresh the measure data.
                labels.clear();
                for (long i = 0; i < totalSize3; i++) {
                    labels.add(formatTime(i * 1000L));
                    labels.add("*");
                }
                break;

            case 4:

                // get the measure count.
                int totalSize4 = (int) ((duration / 1000L) + 1);

                // The measure width relative to the asset's duration.
                totalWidth = duration;

                // refresh the measure data.
                labels.clear();
                for (long i = 0; i < totalSize4; i++) {
                    labels.add(formatTime(i * 1000L));
                }
                break;

            case 5:

                // get the measure count.
                int totalSize5 = (int) ((duration / 2000L) + 1);

                // The measure width relative to the asset's duration.
                totalWidth = AppUtils.divideFloat(duration, 2);

                // refresh the measure data.
                labels.clear();
                for (long i = 0; i < totalSize5; i++) {
                    labels.add(formatTime(i * 2000L));
                }
                break;

            case 6:

                // get the measure count.
                int totalSize6 = (int) ((duration / 3000L) + 1);

                // The measure width relative to the asset's duration.
                totalWidth = AppUtils.divideFloat(duration, 3);

                // refresh the measure data.
                labels.clear();
                for (long i = 0; i < totalSize6; i++) {
                    labels.add(formatTime(i * 3000L));
                }
                break;

            case 7:

                // get the measure count.
                int totalSize7 = (int) ((duration / 5000L) + 1);

                // The measure width relative to the asset's duration.
                totalWidth = AppUtils.divideFloat(duration, 5);

                // refresh the measure data.
                labels.clear();
                for (long i = 0; i < totalSize7; i++) {
                    labels.add(formatTime(i * 5000L));
                }
                break;

            case 8:

                // get the measure count.
                int totalSize8 = (int) ((duration / 10000L) + 1);

                // The measure width relative to the asset's duration.
                totalWidth = AppUtils.divideFloat(duration, 10);

                // refresh the measure data.
                labels.clear();
                for (long i = 0; i < totalSize8; i++) {
                    labels.add(formatTime(i * 10000L));
                }
                break;

            case 9:

                // get the measure count.
                int totalSize9 = (int) ((duration / 20000L) + 1);

                // The measure width relative to the asset's duration.
                totalWidth = AppUtils.divideFloat(duration, 20);

                // refresh the measure data.
                labels.clear();
                for (long i = 0; i < totalSize9; i++) {
                    labels.add(formatTime(i * 20000L));
                }
                break;

            default:
                break;
        }

        // Any other level leaves labels unchanged, and the count is taken from whatever they hold.
        labelCount = labels.size();
    }

    @Override
    public final void onDraw(@Nullable Canvas canvas) {
        super.onDraw(canvas);
        float prevRight = (float) (getPaddingLeft());

        int mTickPadding = AppUtils.dpToPx(8);

        // Draw timeline, labels, and ticks.
        for (int index = 0; index < labelCount; index++) {
            String label = labels.get(index);
            Rect rect = new Rect();

            paint.getTextBounds(label, 0, label.length(), rect);
            float labelHeight = rect.height();
            float lableWidthHalf = (float) AppUtils.divideDouble(rect.width(), 2);

            // With a null canvas nothing is drawn and the position does not advance.
            if (canvas != null) {
                float labelDrawX = prevRight - lableWidthHalf;
                float tickPosX = labelDrawX + lableWidthHalf;
                if ("*".equals(label)) {

                    // draw a tick without label.
                    canvas.drawLine(tickPosX, mTickPadding - 8, tickPosX,
                        mTickPadding + 16, paint);
                } else {

                    // draw timeline label.
                    canvas.drawLine(tickPosX, mTickPadding - 8, tickPosX,
                        mTickPadding + 16, paint);

                    Typeface font = Typeface.create("Huawei-Sans", Typeface.NORMAL);
                    paint.setTypeface(font);
                    canvas.drawText(label, labelDrawX,
                        mTickPadding + labelHeight + 24, paint);
                }

                // draw timeline ticks.
                int tickCount2 = 2;
                // Sub-ticks between entries: 10 at level 1, 5 at level 2, and 2 elsewhere, which
                // draws a single middle tick.
                if (zoomLevel == 1) {
                    tickCount2 = 10;
                } else if (zoomLevel == 2) {
                    tickCount2 = 5;
                }
                drawTicks(canvas, tickCount2, tickPosX, mTickPadding);

                prevRight = (float) (labelDrawX + tickWidth + lableWidthHalf);
            }
        }

        // Seek again when the zoom level has changed.
        if (lastZoomLevel != zoomLevel) {
            LiveData durationLiveData = viewModel.positionLiveData;
            if (durationLiveData != null && durationLiveData.getValue() != null) {
                long time = (Long) durationLiveData.getValue();
                viewModel.audioEditor.g(time);
                Long timeValue = time;
                viewModel.seekTime = timeValue;
                viewModel.positionLiveData.postValue(timeValue);
                viewModel.previewFragment.scrollToTime(time);
            }
            lastZoomLevel = zoomLevel;

        }
    }

    public final void drawTicks(@NonNull Canvas canvas, int tickCount,
                                float prevRight, float mTickPadding) {

        // calculate the measure width for measure style.
        float tickInset = (float) AppUtils.divideDouble(tickWidth, tickCount);

        // draw measure item.
        for (int i = 0; i < tickCount - 1; i++) {
            prevRight = prevRight + tickInset;
            canvas.drawLine(prevRight, mTickPadding - 8, prevRight,
                mTickPadding + 8, paint);
        }
    }

    /**
     * Zoom multiple
     *
     * @return Width of the entire item axis
     */
    public final double getTotalWidth() {
        // At level 4 totalWidth equals duration, so 10000 ms with a tickWidth of 70 gives 700, or
        // ten ticks.
        return AppUtils.multiplyDouble(totalWidth, (AppUtils.divideDouble(tickWidth, 1000)));
    }

    public final StringBuilder timeBuilder = new StringBuilder();

    /**
     * Time formatting.
     * <p>
     * Each part is padded with a leading 0. The drawn time label has the format 00:00 or, with hours, 00:00:00.
     *
     * @param millisecond Millisecond data to be formatted
     * @return Formatted time data
     */
    public final String formatTime(long millisecond) {
        // Milliseconds under one second are dropped. For example, 3725000 splits into hour 1,
        // minute 2 and second 5, each padded with zero when below 10. Hours appear only when above
        // 0.
        String zero = MediaHelper.formatInt(0);
        if (millisecond <= 0) {
            return zero + zero + ":" + zero + zero;
        } else {
            // The shared builder is reset and reused on every call, so each returned string is
            // built fresh from it.
            timeBuilder.delete(0, timeBuilder.length());

            // Change to hour format.
            long hour = (millisecond / (1000 * 3600));
            if (hour > 0) {
                if (hour < 10) {
                    timeBuilder.append(zero);
                }
                timeBuilder.append(MediaHelper.formatFloat(hour))
                    .append(":");
                millisecond = millisecond % (1000 * 3600);
            }

            // change to minute format.
            long minute = millisecond / (1000 * 60);
            if (minute < 10) {
                timeBuilder.append(zero);
            }
            timeBuilder.append(MediaHelper.formatFloat(minute))
                .append(":");

            // change to second format.
            millisecond = millisecond % (1000 * 60);
            long second = millisecond / 1000;

            if (second < 10) {
                timeBuilder.append(zero);
            }
            timeBuilder.append(MediaHelper.formatFloat(second));

            return timeBuilder.toString();
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The width of the timeline changes when the scaling value is changed.
        // So we need to reset the width of the main timeline view.
        int width = (int) (getTotalWidth() + topInset);
        int height = getMeasuredHeight();
        setMeasuredDimension(width, height);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }
}
