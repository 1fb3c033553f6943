package event;

import android.os.Bundle;

import java.util.LinkedHashMap;

/**
 * An editor event that AnalyticsReporter records: its id, type (0 oper, 1 maint, 2 preins,
 * 3 diffprivacy), parameters and the SDK bundle it belongs to.
 */
public abstract class AnalyticsEvent {
    public abstract Bundle getBundle();

    public abstract LinkedHashMap<String, String> getParams();

    public abstract String getEventId();

    public abstract int getType();

    /** Extra JSON sent with the event; none by default. */
    public String getExtra() {
        return "";
    }
}
