// Stand-in for the APM monitor SDK: its service object, bound to the application context.
package core;

import android.content.Context;

public final class MonitorService {
    public final Context context;

    public MonitorService(Context context) {
        this.context = context;
    }
}
