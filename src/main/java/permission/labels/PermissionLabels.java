/*
 * Maps permission names to (name, description) string resource pairs, filled once when the class
 * loads; a permission without an entry gives null from get.
 */
package permission.labels;

import android.Manifest;
import android.util.Pair;

import com.huawei.hms.videoeditor.ui.R;

import java.util.HashMap;

public final class PermissionLabels {
    public static final HashMap<String, Pair<Integer, Integer>> permissionLabels = new HashMap<>();

    static {
        int storageName = R.string.permission_storage_name;
        int storageDescription = R.string.permission_storage_description;
        // Read and write storage share one label pair.
        permissionLabels.put(Manifest.permission.READ_EXTERNAL_STORAGE, new Pair<>(storageName, storageDescription));
        permissionLabels.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, new Pair<>(storageName, storageDescription));
        permissionLabels.put(Manifest.permission.RECORD_AUDIO,
                new Pair<>(R.string.permission_microphone_name, R.string.permission_microphone_description));
    }

}
