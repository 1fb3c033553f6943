package gesture;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.OverScroller;

/**
 * Zoom and pan of a picture in an ImageView: two fingers zoom it around their focus (up to four
 * times its fitted size), one drags it, a fast drag flings it; its edges stop it, and at an edge
 * the parent may take the drag.
 */
public final class ImageZoomer implements View.OnTouchListener, View.OnLayoutChangeListener, ViewTreeObserver.OnPreDrawListener {
    public static final float MIN_SCALE = 1.0F;

    public static final float MAX_SCALE = 4.0F;

    public final ImageView view;

    /** The picture fitted to the view, the user's zoom and pan over it, and both together. */
    public final Matrix baseMatrix = new Matrix();

    public final Matrix matrix = new Matrix();

    public final Matrix drawMatrix = new Matrix();

    public final RectF displayRect = new RectF();

    public final TouchGestureHandler gestureHandler;

    public boolean allowParentIntercept = true;

    public boolean blockParentIntercept;

    /** The edges that show: 0 the left (top), 1 the right (bottom), 2 both, -1 neither. */
    public int horizontalEdge = 2;

    public int verticalEdge = 2;

    public FlingRunnable flingRunnable;

    /** The picture shown last: a new one starts unzoomed. */
    public Drawable shown;

    public ImageZoomer(ImageView view) {
        this.view = view;
        view.setScaleType(ImageView.ScaleType.MATRIX);
        view.setOnTouchListener(this);
        view.addOnLayoutChangeListener(this);
        view.getViewTreeObserver().addOnPreDrawListener(this);
        gestureHandler = new TouchGestureHandler(view.getContext(), new ZoomListener(this));
    }

    /** The zoom over the fitted picture. */
    public float getScale() {
        float[] values = new float[9];
        matrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (view.getDrawable() == null) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            if (flingRunnable != null) {
                flingRunnable.scroller.forceFinished(true);
            }
            ViewParent parent = view.getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }
        gestureHandler.scaleDetector.onTouchEvent(event);
        gestureHandler.onTouchEvent(event);
        return true;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        applyMatrix();
    }

    @Override
    public boolean onPreDraw() {
        if (view.getDrawable() != shown) {
            shown = view.getDrawable();
            matrix.reset();
            applyMatrix();
        }
        return true;
    }

    /** The picture's place in the view, null without a picture. */
    public RectF getDisplayRect() {
        Drawable drawable = view.getDrawable();
        if (drawable == null) {
            return null;
        }
        displayRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawMatrix.mapRect(displayRect);
        return displayRect;
    }

    /** Keeps the picture within its edges and shows it with the user's zoom and pan. */
    public void applyMatrix() {
        Drawable drawable = view.getDrawable();
        if (drawable == null) {
            return;
        }
        int width = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
        int height = view.getHeight() - view.getPaddingTop() - view.getPaddingBottom();
        baseMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                new RectF(0, 0, width, height), Matrix.ScaleToFit.CENTER);
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(matrix);
        RectF rect = getDisplayRect();
        float dx = 0;
        float dy = 0;
        if (rect.width() <= width) {
            dx = (width - rect.width()) / 2 - rect.left;
            horizontalEdge = 2;
        } else if (rect.left > 0) {
            dx = -rect.left;
            horizontalEdge = 0;
        } else if (rect.right < width) {
            dx = width - rect.right;
            horizontalEdge = 1;
        } else {
            horizontalEdge = -1;
        }
        if (rect.height() <= height) {
            dy = (height - rect.height()) / 2 - rect.top;
            verticalEdge = 2;
        } else if (rect.top > 0) {
            dy = -rect.top;
            verticalEdge = 0;
        } else if (rect.bottom < height) {
            dy = height - rect.bottom;
            verticalEdge = 1;
        } else {
            verticalEdge = -1;
        }
        matrix.postTranslate(dx, dy);
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(matrix);
        view.setImageMatrix(drawMatrix);
    }

    /** Told the pinches: zooms around the focus, within the zoom's bounds, and follows the focus. */
    public static final class ZoomListener implements GestureListener {
        public final ImageZoomer zoomer;

        public ZoomListener(ImageZoomer zoomer) {
            this.zoomer = zoomer;
        }

        public void onZoom(float scaleFactor, float focusX, float focusY, float dx, float dy) {
            float scale = zoomer.getScale();
            float factor = Math.max(MIN_SCALE / scale, Math.min(MAX_SCALE / scale, scaleFactor));
            zoomer.matrix.postScale(factor, factor, focusX, focusY);
            zoomer.matrix.postTranslate(dx, dy);
            zoomer.applyMatrix();
        }
    }

    /** Moves the picture on after a fast drag, a frame at a time. */
    public final class FlingRunnable implements Runnable {
        public final OverScroller scroller;

        public int currentX;

        public int currentY;

        public FlingRunnable(Context context) {
            scroller = new OverScroller(context);
        }

        @Override
        public void run() {
            if (scroller.isFinished() || !scroller.computeScrollOffset()) {
                return;
            }
            int x = scroller.getCurrX();
            int y = scroller.getCurrY();
            matrix.postTranslate(currentX - x, currentY - y);
            applyMatrix();
            currentX = x;
            currentY = y;
            view.postOnAnimation(this);
        }
    }
}
