// Stand-in for the ad download library's event reporter: logs the event (no ad backend here).
package event;

import android.util.Log;

import org.json.JSONObject;

import install.InstallConfig;

public class EventReporter {
    public static void reportEvent(String label, JSONObject extra, InstallConfig config) {
        Log.d("EventReporter", label + " " + extra + (config == null ? "" : " " + config.packageName));
    }
}
