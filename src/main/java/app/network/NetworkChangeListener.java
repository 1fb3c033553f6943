package app.network;

/**
 * Told by a network state source after it stores new flags.
 */
public interface NetworkChangeListener {
    void notifyChanged();
}
