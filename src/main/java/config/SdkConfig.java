package config;

import android.os.Bundle;

/**
 * The editor SDK's event configuration; each event starts its bundle from it.
 */
public final class SdkConfig {
    private static final SdkConfig INSTANCE = new SdkConfig();

    public static SdkConfig getInstance() {
        return INSTANCE;
    }

    public Bundle createBundle() {
        return new Bundle();
    }
}
