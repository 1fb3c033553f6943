// Stand-in for the ad download library's APK chunk reader (obfuscated name as called): the type of
// the next chunk.
package com.ss.android.socialbase.appdownloader.f.b;

import java.io.IOException;

public abstract class e {
    /** reads the next chunk's type */
    public abstract int a() throws IOException;
}
