// Stand-in for the APM monitor SDK: the debug watcher's owner.
package watch;

import android.content.Context;

public final class WatchManager {
    public static WatchManager instance;
    public final Context context;
    public final Watcher watcher = new Watcher();

    public WatchManager(Context context) {
        this.context = context;
    }
}
