// Stand-in for the audio editor SDK's library application holder: the context is the running
// Application's unless one was set.
package com.huawei.hms.audioeditor;

import android.content.Context;

public class HAEEditorLibraryApplication {
    public static Context context;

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
