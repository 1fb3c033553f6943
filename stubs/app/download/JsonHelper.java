// Stand-in for the ad download library's JSON helper: puts a value, ignoring a bad key or value.
package app.download;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonHelper {
    public static void put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException ignored) {
        }
    }
}
