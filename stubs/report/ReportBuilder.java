// Stand-in for the APM monitor SDK: the session report body, a JSON object of the common parameters and a
// session id and time.
package report;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.UUID;

public final class ReportBuilder {
    public static JSONObject build(Map<?, ?> params) throws JSONException {
        JSONObject header = new JSONObject();
        for (Map.Entry<?, ?> entry : params.entrySet()) {
            header.put(String.valueOf(entry.getKey()), entry.getValue());
        }
        JSONObject session = new JSONObject();
        session.put("session_id", UUID.randomUUID().toString());
        session.put("timestamp", System.currentTimeMillis());
        return new JSONObject().put("header", header).put("launch", session);
    }
}
