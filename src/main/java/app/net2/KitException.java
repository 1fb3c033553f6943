package app.net2;

/**
 * A failure inside the network kit, with its message.
 */
public class KitException extends Exception {
    public KitException(String message) {
        super(message);
    }
}
