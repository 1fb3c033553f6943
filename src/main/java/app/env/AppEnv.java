package app.env;

import app.download.ActionRegistry;

import android.content.Context;

import org.json.JSONObject;

import app.context.AppContext;

/**
 * The download helpers' environment: the app context and the global download settings.
 */
public final class AppEnv {

    /** global download settings; empty until the app sets them */
    public static JSONObject settings = new JSONObject();

    public static Context getContext() {
        return AppContext.getContext();
    }

    public static JSONObject getConfig() {
        return settings;
    }

    private static final AppEnv INSTANCE = new AppEnv();

    public static AppEnv get() {
        return INSTANCE;
    }

    /** Runs the action registered under id (ActionRegistry); false when none is. */
    public boolean handle(Context context, String id) {
        ActionRegistry.Handler handler = id == null ? null : ActionRegistry.HANDLERS.get(id);
        if (handler == null) {
            return false;
        }
        handler.onComplete();
        return true;
    }
}
