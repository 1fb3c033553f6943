// Stand-in for the APM monitor SDK: its service object, bound to the application context, with its
// preferences.
package core;

import android.content.Context;
import android.content.SharedPreferences;

public final class MonitorService {
    public final Context context;
    /** The monitor's own preferences. */
    public final SharedPreferences appContext;

    public MonitorService(Context context) {
        this.context = context;
        this.appContext = context.getSharedPreferences("apm_monitor", Context.MODE_PRIVATE);
    }
}
