package store;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.huawei.hms.videoeditor.HVEEditorLibraryApplication;
import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;

/**
 * The downloaded materials, by id, kept in the app's preferences.
 */
public final class ContentCache {

    private final SharedPreferences preferences =
            HVEEditorLibraryApplication.getContext().getSharedPreferences("materials_content_cache", Context.MODE_PRIVATE);

    /** the material saved under the id, or an empty one */
    public MaterialsCutContent getContent(String id) {
        String json = id == null ? null : preferences.getString(id, null);
        return json == null ? new MaterialsCutContent() : new Gson().fromJson(json, MaterialsCutContent.class);
    }

    public void saveContent(MaterialsCutContent content) {
        if (content != null && content.c != null) {
            preferences.edit().putString(content.c, new Gson().toJson(content)).apply();
        }
    }
}
