// Stand-in for the video editor SDK's library application holder: the context is the running
// Application's unless one was set. The library starts when it first takes the Application's
// context: its key store is made and its key and iv derived (app.init.AppInitializer) on a
// background thread.
package com.huawei.hms.videoeditor;

import android.content.Context;

import app.config4.SecretKeyStore;
import app.init.AppInitializer;

public class HVEEditorLibraryApplication {
    public static Context context;
    /** Key and iv of the encrypted material files, set at start. */
    public static byte[] aesKey;
    public static byte[] aesIv;
    /** The library's key store, once it started. */
    public SecretKeyStore a;

    public static Context getContext() {
        if (context == null) {
            try {
                context = (Context) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
                if (context != null) {
                    new Thread(new AppInitializer(new HVEEditorLibraryApplication()), "editor-init").start();
                }
            } catch (ReflectiveOperationException e) {
                return null;
            }
        }
        return context;
    }
}
