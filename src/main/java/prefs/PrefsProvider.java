package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.huawei.hms.audioeditor.HAEEditorLibraryApplication;

/**
 * Named preference files of the application; null before there is an application context.
 */
public final class PrefsProvider {
    public static SharedPreferences getPreferences(String name) {
        Context context = HAEEditorLibraryApplication.getContext();
        return context == null ? null : context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
