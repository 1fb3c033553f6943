package util;

/**
 * The failure of a call whose client is not set up; thrown by the caller.
 */
public final class Failures {
    public static IllegalStateException of(String message) {
        return new IllegalStateException(message);
    }
}
