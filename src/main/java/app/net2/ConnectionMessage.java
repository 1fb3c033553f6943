package app.net2;

/**
 * A message on a listened connection (no field is read).
 */
public final class ConnectionMessage {
}
