package app.env;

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
}
