/*
 * Tells whether a URI text uses the Android content scheme.
 */
package app.uri;

/**
 * URI text checks.
 */
public final class UriUtils {

    public static boolean isContentUri(String uri) {
        // A null text gives false instead of throwing.
        return uri != null && uri.startsWith("content://");
    }
}
