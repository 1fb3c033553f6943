package analytics.report;

import android.content.Context;

import com.google.gson.internal.AnalyticsGlobals;

import java.util.UUID;

/** The analytics SDK's context and the device's analytics uuid. */
public final class SdkContext {
    private static final SdkContext INSTANCE = new SdkContext();

    public Context context;

    private String uuid;

    public static SdkContext getInstance() {
        if (INSTANCE.context == null) {
            INSTANCE.context = AnalyticsGlobals.getContext();
        }
        return INSTANCE;
    }

    /**
     * A random uuid made once for this run when random, else the one kept for this install (made on
     * first use).
     */
    public synchronized String getUuid(boolean random) {
        if (random) {
            if (uuid == null) {
                uuid = UUID.randomUUID().toString().replace("-", "");
            }
            return uuid;
        }
        String kept = AnalyticsPrefs.getString(context, "global_v2", "uuid");
        if (kept.isEmpty()) {
            kept = UUID.randomUUID().toString().replace("-", "");
            AnalyticsPrefs.putString(context, "global_v2", "uuid", kept);
        }
        return kept;
    }
}
