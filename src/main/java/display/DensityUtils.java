/*
 * Converts dp and sp to whole pixels and reads the screen size, all from the DisplayMetrics of the
 * context's resources.
 */
package display;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * Pixel sizes of dp and sp values and of the screen.
 */
public final class DensityUtils {

    /**
     * Adding 0.5 before the int cast rounds a positive result to the nearest pixel. At density
     * 2.625, 1 dp gives 2.625 + 0.5 = 3.125, which becomes 3.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics(context)) + 0.5f);
    }

    public static int spToPx(Context context, float sp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics(context)) + 0.5f);
    }

    /**
     * DisplayMetrics reports width and height for the current orientation, so the two swap when
     * the device rotates.
     */
    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
