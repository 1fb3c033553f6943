package app.kit;

/**
 * The one holder of the Network Kit's start.
 */
public final class KitHolder {
    public static final KitHolder INSTANCE = new KitHolder();
}
