package app.history;

import com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor;

/**
 * One edit of the audio timeline that can be undone and done again.
 */
public abstract class EditCommand {
    /** what the edit is called */
    public String title;

    protected EditCommand(String title) {
        this.title = title;
    }

    /**
     * Does the edit; once done, the editor's history keeps it for undo. False when it could not be
     * done.
     */
    public final boolean execute() {
        boolean done = apply();
        HuaweiAudioEditor editor = HuaweiAudioEditor.o;
        if (done && editor != null) {
            editor.record(this);
        }
        return done;
    }

    /** does the edit; false when it could not be done */
    public abstract boolean apply();

    public abstract boolean undo();

    public abstract boolean redo();
}
