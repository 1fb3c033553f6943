package app.net2;

/**
 * A point-in-time copy of kit state handed to update listeners.
 */
public final class Snapshot {
}
