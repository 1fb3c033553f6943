package crash;

import org.json.JSONObject;

/** A crash report read back from its file: where it goes, what it says and whether it is sent encrypted. */
public final class CrashRecord {
    public String url;
    public JSONObject body;
    public boolean encrypt;
}
