package app.net2;

/**
 * The kit's one shared defaults service.
 */
public final class SharedDefaults {
    public static final SharedDefaults instance = new SharedDefaults();
}
