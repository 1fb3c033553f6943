package app.tools;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds a flat JSON object text.
 */
public final class JsonBuilder {
    private final JSONObject object = new JSONObject();

    public final JsonBuilder add(String key, Object value) {
        try {
            object.put(key, value);
        } catch (JSONException ignored) {
            // only a null key fails, and no caller passes one
        }
        return this;
    }

    @Override
    public String toString() {
        return object.toString();
    }
}
