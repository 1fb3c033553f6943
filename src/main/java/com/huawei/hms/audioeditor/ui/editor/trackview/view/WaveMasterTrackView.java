/*
 * Draws a display-only master waveform: each visible volume keyframe becomes a vertical line
 * centred on the track, followed by a three-line centre band. loadAsset copies the speed,
 * duration, start, end, trim and keyframes from an AudioAsset, and drawing positions depend on
 * those values. The edit hooks commitDrag, handleDrag and updateSegment only log, set needsLayout
 * or record an index, so the audio is never changed. onTouchEvent moves two handles inside fixed x
 * limits and keeps the parent from intercepting while either handle is held.
 */
package com.huawei.hms.audioeditor.ui.editor.trackview.view;

import app.common.AppUtils;

import timeline.TimelineScale;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.MotionEvent;

import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.viewmodel.EditTrackViewModel;
import com.huawei.hms.audioeditor.sdk.asset.AudioAsset;
import util.log.LogUtil;
import audio.VolumeKeyframe;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

public class WaveMasterTrackView extends BaseWaveTrackView {
    /**
     * Filled from asset.callbacks in loadAsset; onDraw draws from unusedList, not from this list.
     */
    public final ArrayList<VolumeKeyframe> segments = new ArrayList<>();
    public Bitmap handleBitmap;
    public final Paint centerPaint;
    public final Paint gradientPaint;
    /**
     * A one-element flag array; both setPendingOffset and loadAsset clear it.
     */
    public final boolean[] handleChanged = new boolean[]{false};
    /**
     * While true, onDraw recomputes pixelsPerUnit and startX from the current left edge and width.
     */
    public boolean needsLayout = true;
    /**
     * Track pixels per duration unit, for example a 600 px track over a duration of 3000 gives
     * 0.2.
     */
    public float pixelsPerUnit = 0;
    public boolean draggingLeft;
    public boolean draggingRight;
    /**
     * Handle positions in view pixels, starting at 0.0; touch x is compared against them.
     */
    public double leftHandleX;
    public double rightHandleX;
    /**
     * The left handle never goes below 50, and the right handle never goes beyond 450.
     */
    public final int minHandleX = 50;
    public final double maxHandleX = 50 + 400;
    public int bitmapHeight;
    public int bitmapWidth;
    /**
     * Field initialisers run after the superclass constructor, so getLeftX and edgePadding use
     * state set there.
     */
    public int startX = getLeftX() + edgePadding;
    public int selectedIndex = -1;

    public WaveMasterTrackView(Activity context, EditTrackViewModel viewModel, int gradStartColor, int gradEndColor) {
        super(context, viewModel, 1);
        Color.parseColor("#198981F7");
        Color.parseColor("#198981F7");

        centerPaint = new Paint();
        centerPaint.setAntiAlias(true);
        centerPaint.setColor(Color.parseColor("#FF0D0326"));
        centerPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        // Stroke width is 8 when zoomLevel is 1 or less and 5 otherwise; it is read once, at
        // construction.
        centerPaint.setStrokeWidth(zoomLevel <= 1 ? 8 : 5);
        gradientPaint = new Paint();
        gradientPaint.setAntiAlias(true);
        // The gradient runs from (0,0) to (5,100) and mirrors beyond that, so the colours repeat
        // down the view.
        LinearGradient linearGradient = new LinearGradient(0, 0, 5, 100, gradStartColor, gradEndColor,
                Shader.TileMode.MIRROR);//线性渐变
        gradientPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        gradientPaint.setShader(linearGradient);
        gradientPaint.setStrokeWidth(5);

        if (handleBitmap == null) {
            // The decoded handle's size becomes the touch hit box in onTouchEvent.
            handleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.line_control);
        }
        int handleHeight = handleBitmap.getHeight();//获取控制点的高
        bitmapHeight = handleHeight;
        int handleWidth = handleBitmap.getWidth();//获取控制点的宽
        bitmapWidth = handleWidth;
        float densityScale = 1f;
        float scaleWidth = densityScale * handleWidth, scaleHeight = densityScale * handleHeight;
        Matrix matrix = new Matrix();//新建矩阵对象
        // Each axis factor equals densityScale; with 1f the copy keeps the source size, and the
        // bitmap sizes are re-read from it.
        matrix.postScale(scaleWidth / handleWidth, scaleHeight / handleHeight);
        Bitmap newHandleBitmap = Bitmap.createBitmap(handleBitmap, 0, 0, handleWidth, handleHeight, matrix, true);//把新的控制点以bitmap格式输出
        handleBitmap = newHandleBitmap;
        bitmapHeight = newHandleBitmap.getHeight();//获取控制点的高
        bitmapWidth = newHandleBitmap.getWidth();//获取控制点的宽
    }


    @Override
    public final void setZoomLevel(int zoomLevel) {
        this.zoomLevel = zoomLevel;
        // A zoom change drops the selected segment.
        selectedIndex = -1;
    }

    @Override
    public final void commitDrag(long updateTime, int draggingStart) {
        LogUtil.logWarn( "just display, do nothing event" );
        // Makes no edit; it only forces the next onDraw to recompute the layout and clears the
        // selection.
        needsLayout = true;
        selectedIndex = -1;
    }


    @Override
    public final void handleDrag(int i, int j, MotionEvent event) {
        LogUtil.logWarn( "just display, do nothing event" );
    }

    @Override
    public final void setPendingOffset(double offset) {
        // Rounded to whole units. postInvalidate may be called off the UI thread.
        pendingOffset = AppUtils.roundDouble(offset, 0);
        postInvalidate();
        handleChanged[0] = false;
    }


    @Override
    public final double getTrackWidth() {
        // Example: a duration of 4000, with durationPerUnit 100 and pixelScale 10, gives 400;
        // leftTrim 20 with no other trim leaves 380.
        return duration / TimelineScale.durationPerUnit(zoomLevel) * pixelScale - leftTrim - rightTrim - insetWidth;
    }


    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        updateMeasuredSize(heightMeasureSpec);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        int height = getMeasuredHeight();
        int leftX = getLeftX();
        int edgePadding = this.edgePadding;
        // The track rectangle starts 3 dp below the top and ends at the measured height.
        float top = AppUtils.dpToPx(3);
        float right = (float) (getLeftX() + edgePadding + getTrackWidth());
        RectF trackRectF = new RectF(leftX + edgePadding, top, right, height);

        if (needsLayout) {
            pixelsPerUnit = (trackRectF.right - trackRectF.left) / duration;
        }
        super.onDraw(canvas);
        float centerY = trackRectF.centerY();
        float maxX = trackRectF.left;
        if (needsLayout) {
            startX = getLeftX() + edgePadding;
        }
        // Copies visibleWaves into the reused unusedList, so drawing walks a snapshot that is
        // cleared afterwards.
        CopyOnWriteArrayList<VolumeKeyframe> visibleSegments = visibleWaves;
        if (null != visibleSegments) {
            unusedList.clear();
            unusedList.addAll(visibleWaves);
        }
        ArrayList<VolumeKeyframe> segments = unusedList;
        if (segments.size() > 0) {
            for (VolumeKeyframe seg : segments) {
                if (null == seg) {
                    continue;
                }
                // Segments left of the track's left edge are skipped. The break below assumes the
                // segments are in time order.
                float x = startX + (seg.timeMillis - baseTime) * pixelsPerUnit;
                if (x < trackRectF.left) {
                    continue;
                }
                if (x > trackRectF.right) {
                    break;
                }
                // Half-height is measured height / 2 × volume / index, for example height 100,
                // volume 2 and index 4 give 25 px each side.
                int zoomRatio = seg.index;
                int minY = Math.abs(getMeasuredHeight()) / 2 * seg.volume;
                canvas.drawLine(x, centerY - (float) minY / zoomRatio, x, centerY + (float) (Math.abs(getMeasuredHeight()) / 2 * seg.volume) / zoomRatio, gradientPaint);
            }
            segments.clear();
            int dpAjust = AppUtils.dpToPx(1);
            int diff = dpAjust / 2;
            canvas.drawLine(startX, centerY - dpAjust, trackRectF.right, centerY - dpAjust, gradientPaint);
            canvas.drawLine(startX, centerY + diff, canvas.getWidth(), centerY + diff, centerPaint);
            canvas.drawLine(startX, centerY + dpAjust, trackRectF.right, centerY + dpAjust, gradientPaint);
        }

    }


    public final void loadAsset(AudioAsset asset) {
        Objects.toString(asset);
        zoomScale = asset.speed;
        this.asset = asset;
        updateLayoutWidth();
        handleChanged[0] = false;
        // Example: duration 10000 at speed 2 gives 5000, kept to 5 decimals and then truncated to
        // a long.
        baseTime = (long) AppUtils.divideFloatScaled(asset.duration, zoomScale, 5);
        // When trimIn is 0, pendingStart becomes end minus start; otherwise it keeps trimIn. Both
        // branches set startOffset and duration.
        if ((pendingStart = asset.trimIn) == 0L) {
            pendingStart = duration = (asset.endTime - (startOffset = asset.startTime));
        } else {
            duration = asset.endTime - (startOffset = asset.startTime);
        }
        laneLength = asset.duration;
        LogUtil.logWarn("maxDuration " + laneLength);
        cachedWaves.clear();
        segments.clear();
        if (asset.callbacks.size() > 0) {
            segments.addAll(asset.callbacks);
        }
        selectedIndex = -1;
        // Called last so it runs after the new duration and offsets are in place.
        setStartTime(startTime);
    }

    @Override
    public final void updateSegment(int index) {
        // Only records the index; getCurrentIndex returns it until the zoom, commitDrag or
        // loadAsset resets it to -1.
        selectedIndex = index;
    }

    @Override
    public final int getCurrentIndex() {
        return selectedIndex;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        int action = event.getAction();
        int bitmapWidth = this.bitmapWidth;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // The grab zone is within half the bitmap height of y = 0 and half its width of a
                // handle; the left handle wins when both match.
                boolean isY = Math.abs(y - 0) < bitmapHeight / 2.0;
                boolean isLeftX = Math.abs(x - leftHandleX) < bitmapWidth / 2.0;
                boolean isRightX = Math.abs(x - rightHandleX) < bitmapWidth / 2.0;
                if (isY && isLeftX) {
                    draggingLeft = true;
                } else if (isY && isRightX) {
                    draggingRight = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (draggingLeft) {
                    // Example: with a width of 20 and the right handle at 300, x = 45 passes (it
                    // is at least 40) and is clamped to 50, while x = 285 is rejected for being
                    // too close.
                    if (x <= rightHandleX - bitmapWidth && x >= minHandleX - bitmapWidth / 2) {
                        leftHandleX = (int) x;
                        if (leftHandleX < minHandleX) {
                            leftHandleX = minHandleX;
                        }
                        postInvalidate();
                    }
                } else if (draggingRight && x >= leftHandleX + bitmapWidth && x <= maxHandleX + bitmapWidth / 2.0F) {
                    rightHandleX = (int) x;
                    if (rightHandleX > maxHandleX) {
                        rightHandleX = maxHandleX;
                    }
                    postInvalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                if (draggingRight || draggingLeft) {
                    // 1 for the left handle, -1 for the right handle
                    commitDrag(pendingShift, draggingLeft ? 1 : -1);
                    // After committing, the trims, pendingShift and snapPosition return to their
                    // idle values.
                    rightTrim = leftTrim = 0;
                    pendingShift = 0;
                    snapPosition = -1;
                }
                getParent().requestDisallowInterceptTouchEvent(false);
                draggingLeft = draggingRight = false;
                break;
            default:
                break;
        }
        // While a handle is held the event is consumed; otherwise the superclass handles it.
        if (draggingLeft || draggingRight) {
            getParent().requestDisallowInterceptTouchEvent(true);
            return true;
        } else {
            getParent().requestDisallowInterceptTouchEvent(false);
            return super.onTouchEvent(event);
        }
    }

}
