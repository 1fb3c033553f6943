// Stand-in for the APM monitor SDK: holds the context and the app's configuration, and gives the common report
// parameters built from it.
package core;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import monitor.sdk.ConfigProvider;

public final class MonitorEngine {
    public final Context context;
    public final ConfigProvider configProvider;

    public MonitorEngine(Context context, ConfigProvider configProvider) {
        this.context = context;
        this.configProvider = configProvider;
    }

    public Map<String, Object> getCommonParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("aid", configProvider.getAppId());
        params.put("channel", configProvider.getChannel());
        params.put("app_version", configProvider.getVersion());
        params.put("package", context.getPackageName());
        if (configProvider.getTags() != null) {
            params.put("tags", configProvider.getTags());
        }
        if (configProvider.getCustomParams() != null) {
            params.putAll(configProvider.getCustomParams());
        }
        if (configProvider.getIntegerParams() != null) {
            params.putAll(configProvider.getIntegerParams());
        }
        if (configProvider.getExtraParams() != null) {
            params.putAll(configProvider.getExtraParams());
        }
        return params;
    }
}
