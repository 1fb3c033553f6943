/*
 * Checked exception with a fixed message, raised when no SSL socket factory has been set.
 */
package app.media3;

public final class NoSslSocketFactoryException extends Exception {
    public NoSslSocketFactoryException() {
        super("No ssl socket factory set");
    }
}
