package config;

import android.content.Context;

/**
 * The app's switches kept in its "config" preferences. The text-to-speech panel's confirm sets its
 * flag when it sends a text; no line shows more.
 */
public final class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();

    private ConfigManager() {
    }

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public static void setFlag(Context context, boolean flag) {
        context.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putBoolean("flag", flag).apply();
    }
}
