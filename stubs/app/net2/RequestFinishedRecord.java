// Stand-in for the Network Kit's request metric (the kit is not served): a request's URL and when it was seen.
package app.net2;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestFinishedRecord {
    public final String url;
    public final long time;

    public RequestFinishedRecord(String url, long time) {
        this.url = url;
        this.time = time;
    }

    public JSONObject toJson() throws JSONException {
        return new JSONObject().put("url", url).put("time", time);
    }
}
