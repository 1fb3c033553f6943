/*
 * Runs as a Task. It looks up the settings for appId and type, posts an empty JSON object to the
 * endpoint's getPublicKey path, and on status 200 copies the reply's four key fields plus the
 * fetch time into the shared GlobalInfo and into Privacy_MY. Any other status, or a reply that is
 * not JSON, is logged and changes nothing.
 */
package analytics.report;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.internal.AnalyticsGlobals;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import app.crypto.SdkUtil;
import app.media3.ConfigManager;
import app.media3.GlobalInfo;
import app.media3.HttpPostClient;
import app.media3.HttpResult;
import keystore.KeyCipher;

/**
 * Asks the report server of a tag's type for the public keys the session keys are encrypted with
 * (POST {@code <collect url>/getPublicKey}, answered with publicKeyOper, publicKeyMaint,
 * publicKeyVersion and timeInterval) and keeps them in memory and in Privacy_MY.
 */
public final class ConfigFetchTask implements Task {
    public final String appId;
    public final String type;

    public ConfigFetchTask(String appId, String type) {
        this.appId = appId;
        this.type = type;
    }

    @Override
    public void run() {
        ReportSettings config = SdkUtil.getConfigItem(appId, type);
        // With no settings or no endpoint there is nowhere to ask, so the task ends quietly.
        if (config == null || TextUtils.isEmpty(config.endpoint)) {
            return;
        }
        HashMap<String, String> headers = new HashMap<>();
        headers.put("App-Id", AnalyticsGlobals.getAppId());
        headers.put("servicetag", appId);
        // The body is the two bytes of "{}"; the tag travels in the servicetag header.
        HttpResult result = HttpPostClient.post(config.endpoint + "/getPublicKey", headers, "{}".getBytes(StandardCharsets.UTF_8));
        // Only exactly 200 counts; a 204, for example, is logged as a failure.
        if (result.code != 200) {
            SdkUtil.logWarn("HianalyticsSDK", "get public key failed: " + result.code);
            return;
        }
        try {
            // If the body is not JSON this throws before any field is touched, so the old keys
            // stay.
            JSONObject keys = new JSONObject(result.body);
            GlobalInfo info = ConfigManager.getInstance().globalInfo;
            // The time is taken once so that memory and preferences record the same value.
            String time = String.valueOf(System.currentTimeMillis());
            // Holding info's lock while writing all five fields lets code that locks the same
            // object never see a mix of old and new keys.
            synchronized (info) {
                // optString gives "" for a missing field, so a reply without one clears that value
                // instead of keeping the old one.
                info.publicKeyOper = keys.optString("publicKeyOper");
                info.publicKeyMaint = keys.optString("publicKeyMaint");
                info.publicKeyVersion = keys.optString("publicKeyVersion");
                info.publicKeyTimeInterval = keys.optString("timeInterval");
                info.publicKeyTimeLast = time;
            }
            Context context = AnalyticsGlobals.getContext();
            // Both public keys are stored encrypted by KeyCipher under the same alias; version,
            // interval and time are stored as plain text.
            AnalyticsPrefs.putString(context, "Privacy_MY", "public_key_oper",
                    KeyCipher.encrypt("HiAnalytics_Sdk_Public_Sp_Key", info.publicKeyOper));
            AnalyticsPrefs.putString(context, "Privacy_MY", "public_key_maint",
                    KeyCipher.encrypt("HiAnalytics_Sdk_Public_Sp_Key", info.publicKeyMaint));
            AnalyticsPrefs.putString(context, "Privacy_MY", "public_key_version", info.publicKeyVersion);
            AnalyticsPrefs.putString(context, "Privacy_MY", "public_key_time_interval", info.publicKeyTimeInterval);
            AnalyticsPrefs.putString(context, "Privacy_MY", "public_key_time_last", time);
        } catch (JSONException e) {
            SdkUtil.logWarn("HianalyticsSDK", "public key reply is no JSON");
        }
    }
}
