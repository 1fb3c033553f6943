package app.media3;

import android.content.Context;

/**
 * The context the analytics SDK was set up with.
 */
public final class ContextHolder2 {
    private static final ContextHolder2 INSTANCE = new ContextHolder2();

    public Context context;

    public static ContextHolder2 getInstance() {
        return INSTANCE;
    }
}
