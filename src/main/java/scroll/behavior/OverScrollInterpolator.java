/*
 * Holds static view-tree helpers for nested scroll checks and an Interpolator with two curves
 * chosen by mode. canScrollDownNested and canScrollUpNested walk from a view to the visible child
 * under a touch point. They use hitTestChild to convert the point into child coordinates, and they
 * stop at children tagged as fixed. getInterpolation uses a quadratic ease-out for mode 1 and
 * otherwise a normalized viscousFluid curve, whose constants are computed once in static fields.
 */
package scroll.behavior;

import android.content.res.Resources;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingParent;
import androidx.core.view.ScrollingView;
import androidx.viewpager.widget.ViewPager;

public final class OverScrollInterpolator implements Interpolator {
    public static final float density = Resources.getSystem().getDisplayMetrics().density;
    /**
     * Scales viscousFluid so that input 1 maps to 1: viscousFluid(1) is about 0.99942, so
     * normalizer is about 1.00058, and offset keeps only the rounding left below 1.
     */
    public static final float normalizer = 1.0f / viscousFluid(1.0f);
    public static final float offset = 1.0f - (viscousFluid(1.0f) * normalizer);

    /**
     * Returns false once a visible view on the touched path can scroll down, or once a touched
     * child is tagged fixed or fixed-top. Otherwise the deepest view reached decides, with canEdge
     * or its ability to scroll up.
     */
    public static boolean canScrollDownNested(@NonNull View v, PointF absXY, boolean canEdge) {
        if (v.canScrollVertically(1) && v.getVisibility() == 0) {
            return false;
        }
        // Only plain containers are searched for the touched child; scrollable views answer for themselves.
        if (!(v instanceof ViewGroup) || absXY == null || ((v instanceof AbsListView) || (v instanceof ScrollView) || (v instanceof ScrollingView) || (v instanceof WebView) || (v instanceof NestedScrollingChild))) {
            return canEdge || v.canScrollVertically(-1);
        }
        ViewGroup parent = (ViewGroup) v;
        PointF myXY = new PointF();
        // Children are tried from last to first so the one drawn on top gets the touch.
        for (int j = parent.getChildCount(); j > 0; j--) {
            View child = parent.getChildAt(j - 1);
            if (hitTestChild(parent, child, absXY.x, absXY.y, myXY)) {
                if (isFixedTop(child)) {
                    return false;
                }
                // The point is moved into the child's coordinates for the recursive call and moved
                // back afterwards, so the caller's PointF ends unchanged.
                absXY.offset(myXY.x, myXY.y);
                boolean ret = canScrollDownNested(child, absXY, canEdge);
                absXY.offset(-myXY.x, -myXY.y);
                return ret;
            }
        }
        return canEdge || v.canScrollVertically(-1);
    }

    /**
     * Mirrors canScrollDownNested with directions swapped and fixed-bottom tags, but it also
     * descends into scrolling views and returns true when no child blocks.
     */
    public static boolean canScrollUpNested(@NonNull View v, PointF absXY) {
        if (v.canScrollVertically(-1) && v.getVisibility() == 0) {
            return false;
        }
        if (!(v instanceof ViewGroup) || absXY == null) {
            return true;
        }
        ViewGroup parent = (ViewGroup) v;
        PointF myXY = new PointF();
        for (int j = parent.getChildCount(); j > 0; j--) {
            View child = parent.getChildAt(j - 1);
            if (hitTestChild(parent, child, absXY.x, absXY.y, myXY)) {
                if (isFixedBottom(child)) {
                    return false;
                }
                absXY.offset(myXY.x, myXY.y);
                boolean ret = canScrollUpNested(child, absXY);
                absXY.offset(-myXY.x, -myXY.y);
                return ret;
            }
        }
        return true;
    }

    public static int dpToPx(float dps) {
        // Adding 0.5 before truncating rounds to the nearest pixel, e.g. 10 dp at density 2.75
        // gives 27.5 + 0.5 = 28 px.
        return (int) ((dps * density) + 0.5f);
    }

    public static boolean isScrollContainer(View v) {
        // Extends the scrolling-view check used in canScrollDownNested with ViewPager and
        // NestedScrollingParent.
        return (((v instanceof AbsListView) || (v instanceof ScrollView) || (v instanceof ScrollingView) || (v instanceof WebView) || (v instanceof NestedScrollingChild))) || (v instanceof ViewPager) || (v instanceof NestedScrollingParent);
    }

    /**
     * Converts a parent point into child coordinates, e.g. absX 50 with parent scrollX 0 and child
     * left 30 gives child x 20. It hits when 0 <= x < width and likewise for y, and myXY then gets
     * the shift the caller adds.
     */
    public static boolean hitTestChild(@NonNull View parent, @NonNull View child, float absX, float absY, PointF myXY) {
        // Visibility other than 0, which is View.VISIBLE, never hits, so hidden children are
        // skipped.
        if (child.getVisibility() != 0) {
            return false;
        }
        float[] xy = {absX, absY};
        xy[0] = parent.getScrollX() - child.getLeft() + absX;
        xy[1] += (float) (parent.getScrollY() - child.getTop());
        boolean hit = xy[0] >= 0.0f && xy[1] >= 0.0f && xy[0] < ((float) child.getWidth()) && xy[1] < ((float) child.getHeight());
        if (hit) {
            myXY.set(xy[0] - absX, xy[1] - absY);
        }
        return hit;
    }

    public static int measureHeight(View v) {
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        // Views without layout params are measured with match-parent width and wrap-content
        // height.
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(-1, -2);
        }
        // A positive height is measured exactly; wrap or match height is measured unconstrained,
        // so the result is the view's natural height.
        v.measure(ViewGroup.getChildMeasureSpec(0, 0, lp.width), lp.height > 0 ? View.MeasureSpec.makeMeasureSpec(lp.height, 1073741824) : View.MeasureSpec.makeMeasureSpec(0, 0));
        return v.getMeasuredHeight();
    }

    public static float viscousFluid(float x) {
        // Input is stretched eightfold, and the two branches meet at x2 = 1, where both give about
        // 0.368, so the curve is continuous at input 0.125.
        float x2 = x * 8.0f;
        if (x2 < 1.0f) {
            return x2 - (1.0f - ((float) Math.exp((double) (-x2))));
        }
        return (1.0f - (float) Math.exp((double) (1.0f - x2))) * 0.63212055f + 0.36787945f;
    }

    public final int mode;

    public OverScrollInterpolator(int mode2) {
        this.mode = mode2;
    }

    @Override
    public float getInterpolation(float input) {
        // Mode 1 is a quadratic ease-out, e.g. input 0.5 gives 1 - 0.25 = 0.75.
        if (this.mode == 1) {
            float oneMinus = 1.0f - input;
            return 1.0f - (oneMinus * oneMinus);
        }
        float interpolated = normalizer * viscousFluid(input);
        // Input 0 gives 0, which skips the offset, so the curve starts exactly at 0.
        if (interpolated > 0.0f) {
            return interpolated + offset;
        }
        return interpolated;
    }

    private static boolean isFixedTop(View v) {
        return "fixed".equals(v.getTag()) || "fixed-top".equals(v.getTag());
    }

    private static boolean isFixedBottom(View v) {
        return "fixed".equals(v.getTag()) || "fixed-bottom".equals(v.getTag());
    }
}
