package com.huawei.hms.audioeditor.ui.editor.trackview.view;

import app.common.AppUtils;

import cache.DebugTrace;

import app.download.MarketUtils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Service;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.huawei.hms.audioeditor.sdk.asset.HAEAsset;
import com.huawei.hms.audioeditor.sdk.lane.HAELane;
import com.huawei.hms.audioeditor.ui.viewmodel.EditorSession;

import java.lang.ref.WeakReference;

import app.audio.engine.AudioEngine;

import app.dispatch2.TrackLongClickListener;

import display.DensityUtils;

import util.log.LogUtil;

/**
 * Base class for all track views in the editor timeline
 * This class handles the common functionality like drawing, handling touch events,
 * and calculating measurements that are shared between different track types.
 */
public abstract class BaseTrackView extends View {
    public static final int MODE_NONE = 0;

    // Activity context from which this view was created
    public final Activity activity;

    public final int edgePadding;

    // Handle dimensions for trim controls at the edges of tracks
    public final int handleInset;
    public final int screenWidth;

    // Drawing tools
    public Paint strokePaint;
    public Paint fillPaint;
    public boolean highlighted = false; // Whether this track is currently selected
    public final float handleStrokeWidth;
    public final int handleLength;
    public final int insetWidth;

    // Time Properties
    public long startTime = 0; // Timeline time that dragged edges snap to
    public String selectedId; // ID of currently selected track

    // Drag operation state variables
    public int dragEdge = -1; // Which edge is being dragged (0=left, 1=right)
    public float lastTouchX = 0; // Position of last touch for drag calculations
    public int zoomLevel = 1; // Current zoom level of editor timeline

    // Pixel to time conversion properties
    public double pixelScale = AppUtils.dpToPx(120.0F); // How many pixels per time unit
    public final double timeBase = 1000; // Shortest length a trim may leave, in time units

    // Media Properties
    public long startOffset = 0; // Start position of this track on the timeline
    public long duration = 0; // Total duration of media
    public long laneLength = 0; // Length of lane containing this track

    // Trim properties for trimming start/end of tracks
    public double leftTrim; // Amount trimmed from start
    public double rightTrim; // Amount trimmed from end

    // Visual feedback properties
    public final int highlightColor = Color.WHITE; // Color of the selection border

    // Pending changes
    public double pendingOffset; // Extra horizontal offset applied to the track
    public long pendingShift = 0; // Pending time shift for drag

    // Snap guide properties
    public final int snapThreshold = AppUtils.dpToPx(3.0F);
    public int snapPosition = -1;

    // Asset and track identifiers
    public HAEAsset asset; // Reference to media asset
    public String trackId; // Unique identifier for this track
    // View model reference and touch tracking
    public final WeakReference<EditorSession> viewModelRef; // ViewModel reference
    public float touchStartRawX; // Initial touch position
    public EditorSession viewModel; // Editor session viewModel

    // Constructor initializes all common properties and sets up drawing components
    public BaseTrackView(Activity activity, EditorSession viewModel) {
        super(activity);
        viewModelRef = new WeakReference<>(viewModel); // Store weak reference to viewModel
        this.activity = activity;
        edgePadding = AppUtils.dpToPx(18.0F); // Width of each edge handle (in pixels)
        handleInset = AppUtils.dpToPx(9.0F); // Inset of the square handle background (in pixels)
        handleStrokeWidth = AppUtils.dpToPx(3.0F); // Handle stroke width (in pixels)
        handleLength = AppUtils.dpToPx(140.0F); // Length of trim handles (in pixels)
        insetWidth = AppUtils.dpToPx(2.0F);
        // Calculate screen width for layout calculations
        Rect screenSize = new Rect();
        // Uses the full display rectangle, not the view's own size.
        activity.getWindowManager().getDefaultDisplay().getRectSize(screenSize);
        screenWidth = screenSize.right - screenSize.left;

        // Initialize drawing tools
        fillPaint = new Paint();
        fillPaint.setColor(Color.WHITE); // Paint for filling control areas
        fillPaint.setAntiAlias(true); // Smooth rendering

        strokePaint = new Paint();
        strokePaint.setColor(Color.BLACK); // Paint for drawing handles
        strokePaint.setAntiAlias(true); // Smooth rendering

        // Initialize track properties from viewModel data
        this.viewModel = viewModelRef.get();
        if (this.viewModel != null) {
            // Copy zoom level
            if (this.viewModel.modeLiveData != null && this.viewModel.modeLiveData.getValue() != null) {
                zoomLevel = this.viewModel.modeLiveData.getValue();
            }

            // Copy time scale
            if (this.viewModel.volumeLiveData != null && this.viewModel.volumeLiveData.getValue() != null) {
                // The default pixelScale of 120 dp applies unless the session supplies a value.
                pixelScale = this.viewModel.volumeLiveData.getValue();
            }

            // Copy start time
            if (this.viewModel.positionLiveData != null && this.viewModel.positionLiveData.getValue() != null) {
                startTime = this.viewModel.positionLiveData.getValue();
            }
            setStartTime(startTime);
            // Copy selected track ID
            if (this.viewModel.assetIdLiveData != null) {
                // trackId is still null while the constructor runs, so this call only records
                // selectedId. Highlighting needs a later setSelectedId after trackId is assigned.
                setSelectedId(this.viewModel.assetIdLiveData.getValue());
            }

            // Add long press listener for track operations
            setOnLongClickListener(new TrackLongClickListener((BaseWaveTrackView) this));

            // Copy track length
            HAELane currentLane = this.viewModel.currentLane;
            if (currentLane != null) {
                laneLength = currentLane.b_4;
            }
        }
    }

    /**
     * Handles drag operations for track trimming
     * This calculates exactly how much time has been trimmed from the track
     * and updates the track appearance accordingly.
     */

    public void handleDrag(int dragAmount, int edge, MotionEvent event) {

        final double currentLeftX = getLeftX();
        double currentRightX = currentLeftX + getTrackWidth() + edgePadding;
        // WaveTrackView is exempt from the lane-end limit on right-edge growth.
        if (!(this instanceof WaveTrackView)) {
            // A right-edge drag may not stretch the track past the end of its lane
            if (edge == 1 && dragAmount < 0 && (currentRightX - dragAmount >= (getScaledLaneLength() + edgePadding))) {
                return;
            }
        }

        if (dragAmount == 0) {
            return;
        }

        if (dragAmount > 0) {
            // A trim may not shrink the track below its minimum length
            double remainingWidth = getTrackWidth() - dragAmount;
            // Minimum width is timeBase converted to pixels, the same way getStartX converts time.
            // With a zoom scale of 1000 and pixelScale 360, a trim must leave more than 1000 /
            // 1000 * 360 = 360 px. The check runs before leftTrim or rightTrim change, so a
            // rejected drag leaves no trace.
            if (remainingWidth <= AppUtils.multiplyDouble(
                AppUtils.divideDouble(timeBase, DebugTrace.getZoomScale(zoomLevel)), pixelScale)) {
                return;
            }
        }
        // A drag outwards may not make the track longer than its lane
        if (dragAmount < 0) {
            double remainingWidth = getTrackWidth() - dragAmount;
            if (remainingWidth >= getScaledLaneLength()) { // Lane length is already pre-scaled
                return;
            }
        }
        if (edge == 0) {
            if (getLeftX() < -dragAmount) {
                // Drag has a firm limit, preventing the track's start from moving before 0
                return;
            }
        }

        if (edge == 0) {
            // Left edge drags shift the track start position
            leftTrim += dragAmount;
            // After a snap the edge is held: while it stays within snapThreshold of snapPosition,
            // the method returns before autoScroll, pendingShift and the layout update run.
            // Leaving the threshold clears snapPosition so snapping can happen again.
            if (snapPosition > 0) {
                int checkLeftX = getLeftX();
                if (Math.abs(checkLeftX - snapPosition) < snapThreshold) {
                    return;
                } else {
                    snapPosition = -1;
                }
            }
            autoScroll(event);
            // The increase in leftTrim is negative when the mouse moves to the right, and
            // positive when the mouse moves to the left
            pendingShift = (long) AppUtils.multiplyDouble(DebugTrace.getZoomScale(zoomLevel),
                AppUtils.divideDouble(leftTrim, pixelScale));
            clampEdge(dragAmount < 0, edge);
            updateLayoutWidth();
            post(() -> viewModel.loadingLiveData.postValue(false));

        } else {
            // Set the limit for the right-side drag
            rightTrim += dragAmount;
            if (snapPosition > 0) {
                int checkLeftX = getLeftX();
                double checkRightX = checkLeftX + getTrackWidth();
                if (Math.abs(checkRightX - snapPosition) < snapThreshold) {
                    return;
                } else {
                    snapPosition = -1;
                }
            }
            autoScroll(event);
            // The increase in rightTrim is negative when the mouse moves to the left, and
            // positive when the mouse moves to the right
            pendingShift = (long) AppUtils.multiplyDouble(DebugTrace.getZoomScale(zoomLevel),
                AppUtils.divideDouble(rightTrim, pixelScale));
            clampEdge(dragAmount > 0, edge);
            updateLayoutWidth();
            post(() -> viewModel.loadingLiveData.postValue(false));
        }
    }

    /**
     * Snaps the dragged edge onto the start-time line when it ends up within snapThreshold of it.
     * It pulls the edge onto the line, pins pendingShift to the exact time difference so
     * commitDrag lands on startTime, records snapPosition so handleDrag holds the edge there, and
     * vibrates.
     */
    public final void clampEdge(boolean increasing, int edge) {
        // Snaps the dragged edge to the start-time line when it comes within the threshold
        if (increasing) {
            if (edge == 0) {
                if ((startOffset + pendingShift) < startTime) {
                    // Do not process items beyond the absolute position boundary line
                    return;
                }
                int offset = getLeftX() - getStartX();
                if (offset > 0 && offset < snapThreshold) {
                    // Removing the leftover offset makes getLeftX() equal getStartX(). For
                    // example, leftX 203 and startX 200 give offset 3, and leftTrim drops by 3.
                    leftTrim -= offset;
                    pendingShift = startTime - startOffset;
                    snapPosition = getLeftX();
                    vibrate();
                }
            }
            if (edge == 1) {
                if ((getAssetDuration() - pendingShift) < startTime) {
                    // Do not process items beyond the absolute position boundary line
                    return;
                }
                double offset = getLeftX() + getTrackWidth() - getStartX();
                if (offset > 0 && offset < snapThreshold) {
                    rightTrim += offset;
                    pendingShift = getAssetDuration() - startTime;
                    snapPosition = (int) (getLeftX() + getTrackWidth());
                    vibrate();
                }
            }
        } else {
            if (edge == 0) {
                if ((startOffset + pendingShift) > startTime) {
                    // Do not process items beyond the absolute position boundary line
                    return;
                }
                int offset = getStartX() - getLeftX();
                if (offset > 0 && offset < snapThreshold) {
                    leftTrim += offset;
                    pendingShift = startTime - startOffset;
                    snapPosition = getLeftX();
                    vibrate();
                }
            }
            if (edge == 1) {
                if ((getAssetDuration() - pendingShift) > startTime) {
                    // Do not process items beyond the absolute position boundary line
                    return;
                }
                double offset = getStartX() - getLeftX() - getTrackWidth();
                if (offset > 0 && offset < snapThreshold) {
                    rightTrim -= offset;
                    pendingShift = getAssetDuration() - startTime;
                    snapPosition = (int) (getLeftX() + getTrackWidth());
                    vibrate();
                }
            }
        }
    }

    /**
     * Updates the view's layout parameters to match current trim values
     * This makes the view physically smaller to represent trimmed content.
     */
    public final void updateLayoutWidth() {
        // Cleared first, because getLeftX includes pendingOffset and the new width must not.
        pendingOffset = 0; // Reset pending offset
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams == null) {
            return;
        }

        // Set new width based on trim values
        layoutParams.width = (int) (getLeftX() + getTrackWidth() + edgePadding * 2);
        this.setLayoutParams(layoutParams);
    }

    /**
     * Updates the view's actual measured size based on track duration
     * This is called during measure pass of layout cycle.
     */
    public final void updateMeasuredSize(int heightMeasureSpec) {
        if (viewModel != null && viewModel.timeline != null) {
            AudioEngine timeline = viewModel.timeline;
            // Calculate total width based on duration plus one screen width
            int totalWidth = (int) (AppUtils.multiplyDouble(
                AppUtils.divideDouble(timeline.endTime - timeline.startTime, DebugTrace.getZoomScale(zoomLevel)),
                pixelScale) + AppUtils.getScreenWidth(activity));
            // Apply calculated width
            this.setMeasuredDimension(totalWidth, heightMeasureSpec);
        }
    }

    /**
     * Draws the track with background, controls, and trim handles
     * This creates all the visual elements users see represents the track.
     */
    @Override
    @SuppressLint("DrawAllocation")
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Get currently selected asset
        final String assertId = viewModel.assetIdLiveData.getValue();
        // Only draw this track if it's the selected one
        if (!trackId.equals(assertId)) {
            return;
        }
        // Calculate track boundaries including padding
        double asd = getTrackWidth() + getLeftX() + edgePadding * 2;
        float right = (float) (asd + insetWidth);
        int left = getLeftX() - AppUtils.dpToPx(1.0F);
        int bottom = getMeasuredHeight();
        float h = getMeasuredHeight();
        float handleGap = AppUtils.dpToPx(1.0F);
        float handleStartX = AppUtils.dpToPx(10.0F) + getLeftX();
        float handleEndX = right - AppUtils.dpToPx(10.0F);

        // Draw background with rounded corners
        float borderStroke = insetWidth / 2f;
        canvas.drawRoundRect(new RectF(left, 0, left + edgePadding, h), 20, 20, fillPaint); // Left background

        canvas.drawRoundRect(new RectF(right - edgePadding, 0, right, h), 20, 20, fillPaint); // Right background

        // Draw handle background areas
        // Draw left inside handle background
        Rect leftInRect = new Rect(left + handleInset, 0, (int) (left + edgePadding), (int) bottom);
        canvas.drawRect(leftInRect, fillPaint);
        // Draw right inside handle background
        Rect rightInRect = new Rect((int) (right - edgePadding), 0, (int) (right - handleInset), (int) bottom);
        canvas.drawRect(rightInRect, fillPaint);

        // Create a new Paint object for drawing the border
        Paint borderPaint = new Paint();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderStroke * 2);
        borderPaint.setColor(highlightColor);
        // Draw selection border
        Rect rect = new Rect(left + edgePadding, AppUtils.dpToPx(1.0F) - 1, (int) (right - edgePadding),
            bottom - AppUtils.dpToPx(1.0F) + 1);
        canvas.drawRect(rect, borderPaint);


        // Draw inner handle border on the left side (handle indicator)
        RectF leftHandleRect = new RectF(handleStartX,
            (h - handleLength) / 2, // top Y coordinate
            handleStartX + handleStrokeWidth, (h + handleLength) / 2 // bottom Y coordinate of the center
        );
        canvas.drawRoundRect(leftHandleRect, handleStrokeWidth / 2, handleStrokeWidth / 2, strokePaint);


        // Draw inner handle border on the right side (handle indicator)
        RectF rightHandleRect = new RectF(handleEndX - handleStrokeWidth - handleGap,
            // left X coordinate
            (h - handleLength) / 2, // top Y coordinate
            handleEndX - handleGap, // right X coordinate
            (h + handleLength) / 2 // bottom Y coordinate of the center
        );
        canvas.drawRoundRect(rightHandleRect, handleStrokeWidth / 2, handleStrokeWidth / 2, strokePaint);
    }

    /**
     * Handles touch events for manipulating track trim handles
     * This allows users to directly drag track edges to trim the content.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                if (highlighted) { // Only process touches on highlighted tracks
                    // Check if this is a single-finger touch
                    if (event.getPointerCount() == 1) {
                        boolean isTrue = false;
                        float x = event.getX(0);

                        // Check if touch is at left edge handle
                        if (x < getLeftX() + edgePadding && x > getLeftX()) {
                            LogUtil.logWarn("checkActionLocation isTrue ");
                            this.dragEdge = 0; // Start dragging left edge
                            isTrue = true;
                        }
                        // Check if touch is at right edge handle
                        else if (x > getLeftX() + getTrackWidth() + edgePadding && x < getLeftX() + getTrackWidth()
                            + edgePadding * 2) {
                            this.dragEdge = 1; // Start dragging right edge
                            isTrue = true;
                        }

                        // If a valid edge is being dragged, prepare for that
                        if (isTrue) {
                            touchStartRawX = event.getRawX(); // Remember where drag started
                            // Stops the scrolling parents from intercepting the move events while
                            // an edge is dragged.
                            getParent().requestDisallowInterceptTouchEvent(true);
                            lastTouchX = getTouchX(event); // Store initial position
                        } else {
                            getParent().requestDisallowInterceptTouchEvent(false);
                            lastTouchX = 0;
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves at or left of the first edgePadding pixels are consumed without reaching
                // handleDrag or super.
                if (event.getX() <= edgePadding) { // Prevent handle from being dragged too far left
                    return true;
                }
                // The position of the edge is determined based on the value of dragEdge
                switch (dragEdge) {
                    //Left Drag
                    case 0: {
                        float touchX = getTouchX(event);
                        // Calculate how far the edge has moved
                        float amount = touchX - lastTouchX;
                        // Apply the drag operation to the track geometry
                        handleDrag((int) amount, dragEdge, event);
                        // Update position for next drag calculation
                        lastTouchX = touchX;
                    }
                    return true;
                    // Right Drag
                    case 1: {
                        float touchX = getTouchX(event);
                        // Calculate how far the edge has moved
                        float amount = lastTouchX - touchX;
                        // Apply the drag operation to the track geometry
                        handleDrag((int) amount, dragEdge, event);
                        // Update position for next drag calculation
                        lastTouchX = touchX;
                    }
                    return true;
                    default:
                        break;
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                if (event.getPointerCount() == 1) {
                    if (dragEdge != -1) {
                        // Finalize any pending trim changes by calling commitDrag
                        // This should be implemented by subclasses
                        commitDrag(pendingShift, dragEdge == 0 ? 1 : -1);
                        // Reset trim values
                        rightTrim = 0;
                        leftTrim = 0;
                        pendingShift = 0;
                        snapPosition = -1;
                    }

                    // Reset drag state
                    dragEdge = -1;
                    lastTouchX = 0;
                }
                // Runs on every up event, even when no edge was dragged.
                viewModel.loadingLiveData.postValue(false);
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Calculate the actual width of this track in the timeline
     * This considers the track duration, zoom level, and applied trims.
     */
    public double getTrackWidth() {
        // Calculate width from duration and remove trimmed portions
        return (duration / DebugTrace.getZoomScale(zoomLevel)) * pixelScale - leftTrim
            - rightTrim - ((float) insetWidth);
    }

    public abstract void commitDrag(long pendingShift, int dragEdge);

    /**
     * Calculate the text width in pixels when displayed with a given paint
     * Used to determine if text will fit in available space.
     */
    public static int measureTextWidth(String text, Paint paint) {
        // Returns 0 for null or empty text and for a null paint.
        if (TextUtils.isEmpty(text)) {
            return 0;
        }

        if (paint == null) {
            return 0;
        }
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        int width = bounds.width();
        return Math.abs(width);
    }

    /**
     * Gets the X coordinate from a motion event
     * This is a simple utility to standardize touch position extraction.
     */
    public static float getTouchX(MotionEvent ev) {
        float x = ev.getX();
        LogUtil.logWarn("calculation x1: " + x);
        return x;
    }

    public final HAEAsset getAsset() {
        return asset;
    }

    public void setZoomLevel(int zoomLevel) {
        this.zoomLevel = zoomLevel;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * Scrolls the enclosing timeline horizontally when a drag comes close to either edge of the screen.
     */
    public final void autoScroll(MotionEvent event) {

        // Auto-scroll only works when this view sits exactly four parents below a
        // MainHorizontalScrollView; any other nesting disables it.
        if (!(this.getParent().getParent().getParent().getParent() instanceof MainHorizontalScrollView)) {
            return;
        }

        MainHorizontalScrollView scrollView =
            (MainHorizontalScrollView) (this.getParent().getParent().getParent().getParent());
        if (scrollView == null) {
            return;
        }

        int screenWidth = DensityUtils.getScreenWidth(getContext());
        // The band is one eighth of the screen at each side. With a 1080 px screen: moving left to
        // rawX 100 scrolls by 100 - 135 = -35, and moving right to rawX 1000 scrolls by 1000 - 945
        // = 55. Moves inside the middle of the screen do not scroll.
        double appearRightRegion = AppUtils.divideFloat(screenWidth, 8.0F);
        double appearLeftRegion = screenWidth - appearRightRegion;
        double startScrollX;


        if (AppUtils.isGreaterThan(touchStartRawX, event.getRawX())
            && AppUtils.isGreaterThan(appearRightRegion, event.getRawX())) {
            startScrollX = AppUtils.subtractDouble(event.getRawX(), appearRightRegion);
        } else if (AppUtils.isGreaterThan(event.getRawX(), touchStartRawX)
            && AppUtils.isGreaterThan(event.getRawX(), appearLeftRegion)) {
            startScrollX = AppUtils.subtractDouble(event.getRawX(), appearLeftRegion);
        } else {
            LogUtil.logWarn(MarketUtils.newBuilder("else: startScrollX:event.getRawX():")
                .append(event.getRawX()).toString());
            return;
        }

        int result = (int) AppUtils.roundDouble(startScrollX, 0);
        scrollView.scrollByOffset(result);


    }

    public final void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
        if (this.selectedId != null) {
            // Raising translationZ keeps the selected track's handles above neighbouring tracks.
            // The redraw is posted so it runs after the current event.
            if (this.selectedId.equals(this.trackId)) {
                this.highlighted = true;
                this.setTranslationZ(100);
                this.post(() -> {
                    this.buildDrawingCache();
                    this.requestLayout();
                    this.invalidate();
                });
            } else {
                // Only a track that was highlighted is lowered and redrawn, so deselection does
                // not relayout every other track. A null id changes nothing.
                if (this.highlighted == true) {
                    this.highlighted = false;
                    setTranslationZ(0);
                    this.post(() -> {
                        this.buildDrawingCache();
                        this.requestLayout();
                        this.invalidate();
                    });
                }
            }

        }
    }

    /**
     * Returns the X offset (in pixels) of the start-time line
     * that dragged edges snap to.
     */
    public final int getStartX() {
        // Pixel position of startTime: startTime / zoomScale * pixelScale, truncated to int.
        return (int) AppUtils.multiplyDouble(
            AppUtils.divideDouble(startTime, DebugTrace.getZoomScale(zoomLevel)), pixelScale);
    }

    public void setPendingOffset(double pendingOffset) {
        this.pendingOffset = pendingOffset;
        // Rounded to whole pixels before the redraw.
        this.pendingOffset = AppUtils.roundDouble(this.pendingOffset, 0);
        postInvalidate();
    }


    /**
     * Gives short haptic feedback when an edge snaps, if vibration is permitted
     */

    @SuppressLint("MissingPermission")
    public final void vibrate() {
        // Vibrates for 80 ms only when the VIBRATE permission is granted; otherwise snapping is
        // silent.
        if (AppUtils.hasPermissions(activity, new String[]{Manifest.permission.VIBRATE})) {
            final Vibrator vibrator = (Vibrator) activity.getSystemService(Service.VIBRATOR_SERVICE);
            if (vibrator != null) {
                vibrator.vibrate(80L);
            }
        }
    }

    public final double getScaledLaneLength() {
        // The calculation approach is the same as `getTrackWidth`
        return (laneLength / DebugTrace.getZoomScale(zoomLevel)) * pixelScale;
    }

    public final int getLeftX() {
        // Truncated to int. It includes the current leftTrim and pendingOffset, so it moves while
        // a left-edge drag is in progress.
        return (int) (AppUtils.multiplyDouble(AppUtils.divideDouble(startOffset, DebugTrace.getZoomScale(zoomLevel)), pixelScale) + leftTrim
            + pendingOffset);
    }


    public final long getAssetDuration() {
        // Returns 0 when no asset is attached, which makes the right-edge snap checks compare 0 -
        // pendingShift with startTime.
        return asset != null ? asset.duration : 0L;
    }
}
