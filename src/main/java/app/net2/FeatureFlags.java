package app.net2;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Network kit features switched on at run time (4: report failures with the kit's own exception
 * types).
 */
public final class FeatureFlags {
    public static final Set<Integer> enabled = new CopyOnWriteArraySet<>();

    public static boolean isEnabled(int feature) {
        return enabled.contains(feature);
    }
}
