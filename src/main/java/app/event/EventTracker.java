package app.event;

import android.util.Log;

import org.json.JSONObject;

import app.download.JsonHelper;
import app.task.AdContext;
import app.task.TaskResult;
import event.EventReporter;
import install.InstallConfig;

/**
 * Tracks the outcome of store jumps and app opens of ad downloads.
 */
public final class EventTracker {

    public static int level;

    public static void track(TaskResult result, AdContext context, boolean fallback) {
        Log.d("EventTracker", "jump type " + result.getType() + " code " + result.code + " plan " + result.plan
                + " model " + (context == null ? 0 : context.modelId) + (fallback ? " (fallback)" : ""));
    }

    /** an action on a part of a screen (the preview's full screen) */
    public static void trackEvent(String area, String action, Object params, Object config) {
        Log.d("EventTracker", area.trim() + ": " + action);
    }

    /** an app link of a download opened */
    public static void onUrlOpened(String label, JSONObject params, InstallConfig config) {
        report(label, 0, params, config);
    }

    /** an app link of a download that did not open */
    public static void onUrlOpenFailed(String label, TaskResult result, JSONObject params, InstallConfig config) {
        report(label, result.code, params, config);
    }

    /** a downloaded app opened */
    public static void onPackageOpened(String label, JSONObject params, InstallConfig config) {
        report(label, 0, params, config);
    }

    /** a downloaded app that did not open */
    public static void onPackageOpenFailed(String label, TaskResult result, JSONObject params, InstallConfig config) {
        report(label, result.code, params, config);
    }

    private static void report(String label, int code, JSONObject params, InstallConfig config) {
        JsonHelper.put(params, "error_code", code);
        EventReporter.reportEvent(label, params, config);
    }
}
