package app.media3;

import android.content.Context;

import java.util.concurrent.ConcurrentHashMap;

public final class ABTestManager {

    public final static Object LOCK = new Object();

    public static ABTestManager instance;

    public final ConcurrentHashMap<String, VideoEditModule> experiments;

    public Context context;

    public static final String[] reservedTags = new String[]{"ABTesting", "_default_config_tag"};

    public ABTestManager() {
        this.experiments = new ConcurrentHashMap<>();
    }

    /**
     * The first call creates the shared instance. The second null check inside synchronization
     * stops racing callers from creating two. The class object is locked, not the LOCK field.
     */
    public static ABTestManager getInstance() {
        if (instance == null) {
            synchronized (ABTestManager.class) {
                if (instance == null) {
                    instance = new ABTestManager();
                }
            }
        }
        return instance;
    }
}
