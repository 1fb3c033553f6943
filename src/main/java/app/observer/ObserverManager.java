package app.observer;

/**
 * The app's one observer manager; the export screen asks for it when an export fails.
 */
public final class ObserverManager {
    private static final ObserverManager INSTANCE = new ObserverManager();

    public static ObserverManager getInstance() {
        return INSTANCE;
    }
}
