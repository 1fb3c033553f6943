package settings;

import com.huawei.hms.network.conf.api.ConfigAPI;

/**
 * Reads a number from the network kit's configuration.
 */
public final class ConfigReader {

    /**
     * The configured value of the key, or the default when it is unset or no number.
     */
    public static int readInt(String key, int defaultValue, boolean remote, boolean cached) {
        Object value = ConfigAPI.getValue(key);
        if (value == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
