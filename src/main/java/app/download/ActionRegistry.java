/*
 * Keeps a shared static map of Handler callbacks keyed by string; dispatch passes an id and the
 * app context to AppEnv.get().handle and returns its result.
 */
package app.download;

import androidx.camera.camera2.internal.ConcurrentMaps;

import java.util.Map;

import app.env.AppEnv;

public final class ActionRegistry {

    public interface Handler {
        void onComplete();
        void onError(String reason);
    }

    public static final Map<String, Handler> HANDLERS = ConcurrentMaps.newMap();

    public static boolean dispatch(String id) {
        return AppEnv.get().handle(AppEnv.getContext(), id);
    }
}
