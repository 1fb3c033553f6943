/*
 * Holds a synthesis text and its language and turns them into the JSON object that
 * SynthesisRequest nests under "data".
 */
package synthesis;

import org.json.JSONException;
import org.json.JSONObject;

import protocol.JsonPayload;

/** The text of a speech synthesis request and its language. */
public final class SynthesisInput implements JsonPayload {
    public final String text;
    public final String language;

    public SynthesisInput(String text, String language) {
        this.text = text;
        this.language = language;
    }

    @Override
    public final JSONObject buildJson() throws JSONException {
        JSONObject json = new JSONObject();
        // JSONObject.put with a null value removes the key, so a null text or language is left out
        // of the object.
        json.put("text", text);
        json.put("language", language);
        return json;
    }
}
