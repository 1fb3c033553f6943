package app.rom;

import org.json.JSONArray;

/**
 * Reads the store-jump plans of the download settings.
 */
public final class ConfigUtils {

    /** whether the plan's name is among the enabled plans */
    public static boolean isPlanEnabled(JSONArray plans, String plan) {
        if (plans == null || plan == null) {
            return false;
        }
        for (int i = 0; i < plans.length(); i++) {
            if (plan.equals(plans.optString(i))) {
                return true;
            }
        }
        return false;
    }
}
