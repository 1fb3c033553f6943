package app.media3;

import android.content.Context;

/**
 * The context the analytics SDK was set up with.
 */
public final class AnalyticsContextHolder {
    private static final AnalyticsContextHolder INSTANCE = new AnalyticsContextHolder();

    public Context context;

    public static AnalyticsContextHolder getInstance() {
        return INSTANCE;
    }
}
