package event;

import java.util.LinkedHashMap;

import app.model3.BaseTask;

/**
 * One call of an editor API, reported through TaskDispatcher: which API of which module, how it
 * ended and when it ran.
 */
public final class EditCommand extends BaseTask {
    public String apiName;
    public String moduleName;
    public String category;
    /** the call's own flag (the recorder's: noise reduction on) */
    public boolean position;

    @Override
    public LinkedHashMap<String, String> buildParams() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("apiName", apiName);
        params.put("moduleName", moduleName);
        params.put("category", category);
        params.put("status", String.valueOf(status));
        params.put("result", result);
        params.put("startTime", String.valueOf(startTime));
        params.put("endTime", String.valueOf(endTime));
        params.put("position", String.valueOf(position));
        return params;
    }
}
