// Stand-in for the APM monitor SDK: the app-state watcher; nothing to watch here.
package state;

import android.content.Context;

public final class AppStateMonitor {
    public static AppStateMonitor instance;
    public final Context context;

    public AppStateMonitor(Context context) {
        this.context = context;
    }
}
