/*
 * Base record for a task, holding type, status, timing, result and message fields; subclasses
 * supply their parameters as an insertion-ordered map through buildParams.
 */
package app.model3;

import java.util.LinkedHashMap;

public abstract class BaseTask {
    public int type = 99999;
    public int status = 0;
    public long startTime;
    public long endTime;
    public long duration;
    public String result = "0";
    public String message = "";
    public String tag;
    public String url;

    public abstract LinkedHashMap<String, String> buildParams();

    public int getType() {
        return type;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
