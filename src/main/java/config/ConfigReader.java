package config;

/**
 * Reads one value of the app's JSON configuration by its path ("/client/app_id").
 */
public interface ConfigReader {
    String getConfigValue(String path, String defaultValue);
}
