package app.ad;

import org.json.JSONObject;

/**
 * An ad's settings: its JSON and whether they are merged with the global download settings.
 */
public class AdInfo {

    public JSONObject json = new JSONObject();
    public boolean mergeEnabled;

    public boolean isMergeEnabled() {
        return mergeEnabled;
    }

    public JSONObject getJson() {
        return json;
    }
}
