// Stand-in for the APM monitor SDK: holds the context and the app's configuration, and gives the common report
// parameters built from it.
package core;

import android.content.Context;
import android.provider.Settings;

import java.util.HashMap;
import java.util.Map;

import monitor.sdk.ConfigProvider;

public final class MonitorEngine {
    public final Context context;
    public final ConfigProvider configProvider;
    public final DeviceIdSource deviceIdSource;

    /** Gives the device id the reports carry: the device's ANDROID_ID. */
    public final class DeviceIdSource {
        public String getDeviceId() {
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
    }

    public MonitorEngine(Context context, ConfigProvider configProvider) {
        this.context = context;
        this.configProvider = configProvider;
        this.deviceIdSource = new DeviceIdSource();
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
