package app.history;

/**
 * One edit of the audio timeline that can be undone and done again.
 */
public abstract class EditCommand {
    /** what the edit is called */
    public final String name;

    protected EditCommand(String name) {
        this.name = name;
    }

    /** does the edit; false when it could not be done */
    public abstract boolean execute();

    public abstract boolean undo();

    public abstract boolean redo();
}
