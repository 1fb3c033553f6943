package app.net.body;

import java.util.LinkedHashMap;

import app.utils.JsonUtils;

/**
 * Parameters of a request: sent as a JSON body for POST, as query values for GET.
 */
public final class RequestParams {
    public final LinkedHashMap<String, Object> values = new LinkedHashMap<>();

    public final void put(String key, Object value) {
        values.put(key, value);
    }

    @Override
    public String toString() {
        return JsonUtils.toJson(values);
    }
}
