/*
 * Holds the fields that every report event shares: times, interface type and result detail;
 * buildResult returns "0" when the detail is null or empty.
 */
package app.report.event;

import android.text.TextUtils;

public class BaseEventInfo {
    public long endTime;
    public String interfaceType;
    public String resultDetail;
    public long startTime;

    public BaseEventInfo() {
        this.interfaceType = "base";
    }

    public final String buildResult() {
        String str;

        if (TextUtils.isEmpty(this.resultDetail)) {
            str = "0";
        } else {
            str = this.resultDetail;
        }
        return str;
    }
}
