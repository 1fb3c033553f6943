package app.event;

import android.util.Log;

import app.task.AdContext;
import app.task.TaskResult;

/**
 * Tracks the outcome of store jumps and app opens of ad downloads.
 */
public final class EventTracker {

    public static int level;

    public static void track(TaskResult result, AdContext context, boolean fallback) {
        Log.d("EventTracker", "jump type " + result.getType() + " code " + result.code + " plan " + result.plan
                + " model " + (context == null ? 0 : context.modelId) + (fallback ? " (fallback)" : ""));
    }
}
