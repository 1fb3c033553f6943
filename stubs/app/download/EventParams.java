// Stand-in for the ad download library's event parameters: adds a download's install settings to
// an event's JSON.
package app.download;

import org.json.JSONObject;

import install.InstallConfig;

public class EventParams {
    public static void putInstallConfig(JSONObject params, InstallConfig config) {
        JsonHelper.put(params, "package_name", config.packageName);
        JsonHelper.put(params, "open_url", config.openUrl);
    }
}
