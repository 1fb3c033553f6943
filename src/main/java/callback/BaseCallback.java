package callback;

/** Marker of a callback; no member is called through it. */
public interface BaseCallback {
}
