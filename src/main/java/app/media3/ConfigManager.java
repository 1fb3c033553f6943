package app.media3;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The analytics setup: global values and the registered tags' configs.
 */
public final class ConfigManager {
    public static final Map<String, InstanceConfig> tagConfigs = new ConcurrentHashMap<>();

    private static final ConfigManager INSTANCE = new ConfigManager();

    public final GlobalInfo globalInfo = new GlobalInfo();

    public static ConfigManager getInstance() {
        return INSTANCE;
    }
}
