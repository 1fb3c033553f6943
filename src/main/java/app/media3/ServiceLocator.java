package app.media3;

import android.content.Context;

/**
 * Guards the one-time setup of the report dispatcher.
 */
public final class ServiceLocator {
    private static final ServiceLocator INSTANCE = new ServiceLocator();

    public final Object lock = new Object();
    public Context context;

    public static ServiceLocator getInstance() {
        return INSTANCE;
    }
}
