/*
 * Keeps the host and IP streaks in memory in concurrent maps, and round-trips the latency map
 * through one JSON string in the "ip_rank_latency" preferences. saveLatency and loadLatency use
 * the same encoding: each IP maps to a two-element array.
 */
package app.net2;

import android.content.Context;
import android.content.SharedPreferences;

import com.huawei.hms.framework.common.ContextHolder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.AbstractMap.SimpleEntry;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The IP ranking's state: the last good IP of each host with its streak, the streak of each IP,
 * and the smoothed connect latency of each IP ([ms, samples]) kept in preferences.
 */
public final class IpRecordStore {
    /**
     * host to (last good IP, its streak).
     */
    public final ConcurrentHashMap<String, SimpleEntry<String, Integer>> hostRecords = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<String, Integer> ipCounts = new ConcurrentHashMap<>();

    private SharedPreferences preferences() {
        return ContextHolder.getAppContext().getSharedPreferences("ip_rank_latency", Context.MODE_PRIVATE);
    }

    /**
     * A JSON error abandons the whole save, so the previously stored string stays.
     */
    public void saveLatency(Map<String, int[]> latency) {
        JSONObject json = new JSONObject();
        try {
            for (Map.Entry<String, int[]> entry : latency.entrySet()) {
                json.put(entry.getKey(), new JSONArray().put(entry.getValue()[0]).put(entry.getValue()[1]));
            }
        } catch (JSONException e) {
            return;
        }
        preferences().edit().putString("latency", json.toString()).apply();
    }

    public Map<String, int[]> loadLatency() {
        ConcurrentHashMap<String, int[]> latency = new ConcurrentHashMap<>();
        try {
            // Nothing stored yields "{}", so the map comes back empty.
            JSONObject json = new JSONObject(preferences().getString("latency", "{}"));
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String ip = keys.next();
                JSONArray value = json.getJSONArray(ip);
                latency.put(ip, new int[]{value.getInt(0), value.getInt(1)});
            }
        } catch (JSONException e) {
            // One malformed entry clears the whole map, so a partial result is never returned.
            latency.clear();
        }
        return latency;
    }
}
