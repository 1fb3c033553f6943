package app.media2;

import android.content.Context;

/** Sizes in the context's display metrics. */
public final class DimensionUtils {
    /** dp to whole pixels, rounded: 10dp at density 2.75 gives 28. */
    public static int dp2Px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
    }

    /** The display's height in pixels. */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
