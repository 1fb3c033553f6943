package protocol;

import org.json.JSONException;
import org.json.JSONObject;

/** A request body that writes itself as JSON. */
public interface JsonPayload {
    JSONObject buildJson() throws JSONException;
}
