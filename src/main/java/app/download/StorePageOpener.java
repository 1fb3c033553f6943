package app.download;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

import app.event.EventTracker;
import app.task.AdContext;
import app.task.TaskResult;

/**
 * Opens store pages for the store jumps and records failed plans.
 */
public final class StorePageOpener {

    /** opens the URI; type 5 when opened, (6, 14) when no activity takes it */
    public static TaskResult openMarketUri(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("start_only_for_android", true);
        try {
            context.startActivity(intent);
            return new TaskResult(5);
        } catch (Exception e) {
            return new TaskResult(6, 14, null);
        }
    }

    /** the Samsung store's page of the package */
    public static TaskResult openSamsungStore(Context context, String pkg) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("samsungapps://ProductDetail/" + pkg));
        intent.setPackage("com.sec.android.app.samsungapps");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return new TaskResult(5, 0, "samsung");
        } catch (Exception e) {
            return openMarketUri(context, Uri.parse("market://details?id=" + pkg));
        }
    }

    /** records a plan that failed with its step, error and fallback URI */
    public static void recordFailure(AdContext context, JSONObject log, int step, int error, String fallback) {
        try {
            log.put("step", step);
            log.put("error_code", error);
            log.put("fallback_url", fallback);
        } catch (JSONException e) {
            return;
        }
        EventTracker.track(new TaskResult(6, error, log.toString()), context, true);
    }
}
