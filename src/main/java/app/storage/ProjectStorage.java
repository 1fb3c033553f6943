package app.storage;

import android.content.Context;

import com.google.gson.Gson;
import com.huawei.hms.videoeditor.HVEEditorLibraryApplication;

import java.lang.ref.WeakReference;

/**
 * Where the video editor keeps its projects: the library's context, held weakly, and the JSON
 * writer of the project files.
 */
public final class ProjectStorage {
    public final WeakReference<Context> contextRef = new WeakReference<>(HVEEditorLibraryApplication.getContext());
    public final Gson gson = new Gson();
}
