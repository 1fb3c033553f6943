package app.media2;

import android.content.Context;
import android.content.SharedPreferences;

// This class manages voice settings for the application.
public final class VoiceSettings {

    // Static instance of VoiceSettings.
    public static VoiceSettings instance;

    // Name of the SharedPreferences file for voice settings.
    private static final String VOICE_SETTING_INFO = "voice_setting_info";

    // Key for the voice setting state in SharedPreferences.
    private static final String VOICE_SETTING_STATE = "voice_setting_state";

    // Get the singleton instance of VoiceSettings.
    public static VoiceSettings getInstance() {
        // The instance carries no state; every other method here is static.
        synchronized (VoiceSettings.class) {
            if (instance == null) {
                // Create a new instance if it doesn't exist.
                instance = new VoiceSettings();
            }
        }
        return instance;
    }

    // Save an integer preference value.
    public static void saveIntPreference(Context context, String sharedPreferences, int value) {
        SharedPreferences preferences = context.getSharedPreferences(sharedPreferences, Context.MODE_PRIVATE);
        // The file name is also used as the key, so each value sits in a preferences file named
        // after its own key.
        preferences.edit().putInt(sharedPreferences, value).apply();
    }

    // Save the voice setting state.
    public static void saveVoiceState(Context context, boolean isVoiceOn) {
        SharedPreferences mShared = context.getSharedPreferences(VOICE_SETTING_INFO, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mShared.edit();
        editor.putBoolean(VOICE_SETTING_STATE, isVoiceOn);
        // commit writes synchronously and blocks the caller, unlike the apply call above.
        editor.commit();
    }

    // Check if voice is enabled.
    public static boolean isVoiceEnabled(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(VOICE_SETTING_INFO, Context.MODE_PRIVATE);
        // Reads as off when no state was ever saved.
        return preferences.getBoolean(VOICE_SETTING_STATE, false);
    }
}
