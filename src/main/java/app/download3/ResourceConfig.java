package app.download3;

import com.huawei.hms.videoeditor.HVEEditorLibraryApplication;

import java.io.File;

/**
 * Where the editor's built-in effect resources are unpacked.
 */
public final class ResourceConfig {
    public static final String baseDir =
            HVEEditorLibraryApplication.getContext().getFilesDir() + File.separator + "editor_resource";
}
