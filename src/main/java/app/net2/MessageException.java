package app.net2;

/**
 * Carries only a message string; no cause is attached.
 */
public final class MessageException extends KitException {

    /**
     * MessageException
     *
     * @param str String
     */
    public MessageException(String str) {
        super(str);
    }

}
