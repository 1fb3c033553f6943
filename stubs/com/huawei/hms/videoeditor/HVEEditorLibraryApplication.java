// Stand-in for the video editor SDK's library application holder: the context is the running
// Application's unless one was set.
package com.huawei.hms.videoeditor;

import android.content.Context;

public class HVEEditorLibraryApplication {
    public static Context context;
    /** Key and iv of the encrypted material files, set at start. */
    public static byte[] aesKey;
    public static byte[] aesIv;

    public static Context getContext() {
        if (context == null) {
            try {
                context = (Context) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException e) {
                return null;
            }
        }
        return context;
    }
}
