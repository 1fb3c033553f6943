package app.media2;

import android.content.Context;

/** Sizes in the context's display metrics. */
public final class DimensionUtils {
    /** dp to whole pixels, rounded: 10dp at density 2.75 gives 28. */
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
    }
}
