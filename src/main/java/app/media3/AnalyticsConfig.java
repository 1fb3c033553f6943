package app.media3;

/**
 * The analytics SDK's settings holder.
 */
public final class AnalyticsConfig {
    private static final AnalyticsConfig INSTANCE = new AnalyticsConfig();

    public static AnalyticsConfig getInstance() {
        return INSTANCE;
    }
}
