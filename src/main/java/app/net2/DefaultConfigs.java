package app.net2;

import java.util.HashMap;

/**
 * Values of the network configuration keys when nothing was stored for them.
 */
public final class DefaultConfigs {
    public static final HashMap<String, Object> defaultConfigsMap = new HashMap<>();

    static {
        defaultConfigsMap.put("ai_ipsort_switch", "false");
    }
}
