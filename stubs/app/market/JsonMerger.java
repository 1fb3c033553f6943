// Stand-in for the ad download library's JSON merge: the second object's keys over a copy of the
// first (either may be null).
package app.market;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

public final class JsonMerger {
    public static JSONObject merge(JSONObject base, JSONObject over) {
        JSONObject merged = new JSONObject();
        for (JSONObject source : new JSONObject[] {base, over}) {
            if (source == null) {
                continue;
            }
            for (Iterator<String> keys = source.keys(); keys.hasNext(); ) {
                String key = keys.next();
                try {
                    merged.put(key, source.opt(key));
                } catch (JSONException ignored) {
                }
            }
        }
        return merged;
    }
}
