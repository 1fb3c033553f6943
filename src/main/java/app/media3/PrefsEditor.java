/*
 * Opens the named shared preferences in private mode (0) and keeps both them and one editor, on
 * which apply runs once before any edit.
 */
package app.media3;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsEditor {
    public final SharedPreferences.Editor editor;
    public final SharedPreferences prefs;

    public PrefsEditor(Context context, String name) {
        this.prefs = context.getSharedPreferences(name, 0);
        this.editor = this.prefs.edit();
        this.editor.apply();
    }
}
