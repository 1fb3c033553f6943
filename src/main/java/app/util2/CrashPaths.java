package app.util2;

import android.content.Context;

import java.io.File;

/** Where crash reports and the crash history are kept. */
public final class CrashPaths {

    public static File getCrashDir(Context context) {
        return new File(context.getFilesDir(), "apm_crash");
    }
}
