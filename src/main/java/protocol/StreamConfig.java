/*
 * Holds the voice settings of a speech synthesis request and writes each of its seven ints,
 * unchecked, into a JSON object under the field's own name.
 */
package protocol;

import org.json.JSONException;
import org.json.JSONObject;

/** The voice settings of a speech synthesis request. */
public final class StreamConfig implements JsonPayload {
    public int volume;
    public int intonation;
    public int speed;
    public int pitch;
    public int emphasis;
    public int tone;
    public int streamMode;

    @Override
    public final JSONObject buildJson() throws JSONException {
        // A new object is built on each call, so later field changes don't alter JSON already
        // handed out.
        JSONObject json = new JSONObject();
        json.put("volume", volume);
        json.put("intonation", intonation);
        json.put("speed", speed);
        json.put("pitch", pitch);
        json.put("emphasis", emphasis);
        json.put("tone", tone);
        json.put("streamMode", streamMode);
        return json;
    }
}
