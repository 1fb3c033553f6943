/*
 * Holds one process-wide LimitedAgeFileCache, created when the class loads, rooted at a "req"
 * directory.
 */
package cache;

import android.content.Context;

import app.common.AppHelper;
import app.context.AppContext;
import app.util.LimitedAgeFileCache;

import java.io.File;

public final class RequestCache {
    public static final RequestCache instance = new RequestCache();
    public final LimitedAgeFileCache cache;

    public RequestCache() {
        Context context = AppContext.appContext;
        // The directory is placed under the app files directory, or under AppContext.tag when
        // there is no context or files directory. For example, a files path F gives F + separator
        // + "req".
        cache = new LimitedAgeFileCache(new File(((context != null && context.getFilesDir() != null) ? AppContext.appContext.getFilesDir().getPath() : AppContext.tag) + File.separator + "req"), new AppHelper());
    }
}
