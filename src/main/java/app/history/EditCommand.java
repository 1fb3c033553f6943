package app.history;

/**
 * One edit of the audio timeline that can be undone and done again.
 */
public abstract class EditCommand {
    /** what the edit is called */
    public String title;

    protected EditCommand(String title) {
        this.title = title;
    }

    /** does the edit; false when it could not be done */
    public abstract boolean execute();

    public abstract boolean undo();

    public abstract boolean redo();
}
