/*
 * Combines a SynthesisInput and a StreamConfig into one request body. It asks each part for its
 * own JSON and nests the two results.
 */
package synthesis;

import org.json.JSONException;
import org.json.JSONObject;

import protocol.JsonPayload;
import protocol.StreamConfig;

/** The body of one speech synthesis request: {"data": input, "config": settings}. */
public final class SynthesisRequest implements JsonPayload {
    public final SynthesisInput input;
    public final StreamConfig config;

    public SynthesisRequest(SynthesisInput input, StreamConfig config) {
        this.input = input;
        this.config = config;
    }

    @Override
    public final JSONObject buildJson() throws JSONException {
        JSONObject json = new JSONObject();
        // Both parts must be non-null; a null one throws NullPointerException when its buildJson
        // is called.
        json.put("data", input.buildJson());
        json.put("config", config.buildJson());
        return json;
    }
}
