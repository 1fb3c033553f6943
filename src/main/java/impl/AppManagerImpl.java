/*
 * Serves AppManager with a context and identifier fixed at construction. The two getters return
 * them unchanged, and neither is checked for null.
 */
package impl;

import android.content.Context;

import app.instance.AppManager;

/** The app instance of one package. */
public final class AppManagerImpl extends AppManager {
    private final Context context;
    private final String identifier;

    public AppManagerImpl(Context context, String identifier) {
        this.context = context;
        this.identifier = identifier;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public String getIdentifier() {
        return identifier;
    }
}
