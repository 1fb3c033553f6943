/*
 * Opens a SharedPreferences store for the name MaterialsUpdateTime and keeps one Editor made from
 * it, so callers read through preferences and write through editor. The constructor does all the
 * work and needs the library application's context to be ready.
 */
package app.material.update;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.welsalia.base.arch.list.ListUtils;
import com.huawei.hms.audioeditor.HAEEditorLibraryApplication;

import java.util.HashMap;

public final class MaterialsUpdateStore {
    public final SharedPreferences.Editor editor;
    public final SharedPreferences preferences;
    public static volatile HashMap cache = new HashMap();

    public MaterialsUpdateStore() {
        SharedPreferences sharedPreferences;

        // Mode 0 is Context.MODE_PRIVATE; the default preferences are used only when
        // ListUtils.isEmpty reports the name empty.
        if (ListUtils.isEmpty("MaterialsUpdateTime")) {
            sharedPreferences = PreferenceManager.getDefaultSharedPreferences(HAEEditorLibraryApplication.getContext());
        } else {
            sharedPreferences = HAEEditorLibraryApplication.getContext().getSharedPreferences("MaterialsUpdateTime", 0);
        }
        this.preferences = sharedPreferences;
        // Changes made through this editor reach storage only after apply or commit is called on
        // it.
        this.editor = sharedPreferences.edit();
    }
}
