package callback;

/**
 * Marks the helpers that the download and audio code hands around as callbacks.
 */
public interface Callback2 {
}
