/*
 * Hands out one PreferenceStore for each file name from a static map, so all callers that ask for
 * the same name share one object. Every read and write opens that private preferences file through
 * the editor library's application context and keeps times as longs under string keys.
 */
package preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.huawei.hms.videoeditor.HVEEditorLibraryApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * A named preferences file of times, one instance a name.
 */
public final class PreferenceStore {

    private static final Map<String, PreferenceStore> INSTANCES = new HashMap<>();

    private final String name;

    private PreferenceStore(String name) {
        this.name = name;
    }

    /**
     * The first request for a name creates and registers its store, and later requests return that
     * same store. Synchronizing the method keeps two threads from each creating a store for one
     * name.
     */
    public static synchronized PreferenceStore getInstance(String name) {
        PreferenceStore store = INSTANCES.get(name);
        if (store == null) {
            store = new PreferenceStore(name);
            INSTANCES.put(name, store);
        }
        return store;
    }

    public SharedPreferences preferences() {
        return HVEEditorLibraryApplication.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void putTime(long time, String key) {
        preferences().edit().putLong(key, time).apply();
    }

    /** the time saved under the key, 0 when none */
    public long getTime(String key) {
        return preferences().getLong(key, 0L);
    }
}
