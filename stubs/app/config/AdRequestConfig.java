// Stand-in for the ad download library's per-download settings: the id of a stored settings set,
// or the global settings, or settings of its own (JSON).
package app.config;

import org.json.JSONObject;

public class AdRequestConfig {
    public int configId;
    public boolean useGlobalConfig;
    public JSONObject json;

    public int getConfigId() {
        return configId;
    }

    public boolean isUseGlobalConfig() {
        return useGlobalConfig;
    }

    public JSONObject getJson() {
        return json;
    }
}
