package app.sound;

/**
 * The one holder of the separation reminders, handed to the tips dialog's listener.
 */
public final class SeparationController {
    private static final SeparationController INSTANCE = new SeparationController();

    public static SeparationController getInstance() {
        return INSTANCE;
    }
}
