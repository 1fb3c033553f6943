package analytics;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import analytics.report.StoreSelector;

/**
 * The report stores of each config tag.
 */
public final class ConfigRegistry {
    private static final ConfigRegistry INSTANCE = new ConfigRegistry();

    public static final Map<String, StoreSelector> stores = new ConcurrentHashMap<>();

    public static ConfigRegistry getInstance() {
        return INSTANCE;
    }
}
