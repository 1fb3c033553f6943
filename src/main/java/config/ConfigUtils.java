package config;

import org.json.JSONObject;

/**
 * Checks on download settings JSON.
 */
public final class ConfigUtils {
    public static boolean isNotEmpty(JSONObject object) {
        return object != null && object.length() > 0;
    }
}
