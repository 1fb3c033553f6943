// Stand-in for the ByteDance downloader's settings: a download's settings JSON over the global ones.
package com.ss.android.socialbase.downloader.cd;

import org.json.JSONArray;
import org.json.JSONObject;

public class b {
    /** Global settings. */
    public static final JSONObject global = new JSONObject();

    private final JSONObject settings;

    private b(JSONObject settings) {
        this.settings = settings;
    }

    /** The global settings. */
    public static b qp() {
        return new b(global);
    }

    /** Settings of a download record; the record keeps none of its own here. */
    public static b b(int id) {
        return new b(global);
    }

    /** Settings of a download record, from its settings JSON. */
    public static b b(com.ss.android.socialbase.downloader.l.qp record) {
        try {
            return b(record.db() == null ? null : new JSONObject(record.db()));
        } catch (org.json.JSONException e) {
            return new b(global);
        }
    }

    public static b b(JSONObject settings) {
        return new b(settings == null ? global : settings);
    }

    public int b(String key, int defaultValue) {
        return settings.has(key) ? settings.optInt(key, defaultValue) : global.optInt(key, defaultValue);
    }

    public boolean b(String key) {
        return (settings.has(key) ? settings.optInt(key, 0) : global.optInt(key, 0)) == 1;
    }

    public int iz(String key) {
        return b(key, 0);
    }

    public JSONObject yo(String key) {
        return settings.has(key) ? settings.optJSONObject(key) : global.optJSONObject(key);
    }

    public JSONArray nr(String key) {
        return settings.has(key) ? settings.optJSONArray(key) : global.optJSONArray(key);
    }
}
