// Stand-in for the APM monitor SDK's Java crash catcher: an uncaught exception is written as a
// crash report (app.util2.CrashReports) with the monitor's common parameters, added to the crash
// history, and every report kept is sent through the SDK's sender; a sent report's file goes. The
// exception then goes on to the handler that was there before.
package core;

import android.content.Context;
import android.util.Log;

import com.bytedance.b.iz.l.iz;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import app.util2.CrashPaths;
import app.util2.CrashReports;
import crash.CrashRecord;
import monitor.sdk.CrashFilter;
import monitor.sdk.GlobalState;

public final class CrashCatcher implements Thread.UncaughtExceptionHandler {
    private static CrashCatcher installed;

    private final Context context;
    private final Thread.UncaughtExceptionHandler previous;

    private CrashCatcher(Context context, Thread.UncaughtExceptionHandler previous) {
        this.context = context;
        this.previous = previous;
    }

    public static synchronized void install(Context context) {
        if (installed == null) {
            installed = new CrashCatcher(context, Thread.getDefaultUncaughtExceptionHandler());
            Thread.setDefaultUncaughtExceptionHandler(installed);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        try {
            CrashFilter filter = GlobalState.registry.crashFilter;
            if (filter == null || !filter.isEnabled() || filter.handleUncaught(throwable, thread)) {
                StringWriter trace = new StringWriter();
                throwable.printStackTrace(new PrintWriter(trace));
                JSONObject body = new JSONObject();
                if (GlobalState.engine != null) {
                    for (Map.Entry<String, Object> param : GlobalState.engine.getCommonParams().entrySet()) {
                        body.put(param.getKey(), param.getValue());
                    }
                }
                body.put("event_type", "java_crash");
                body.put("crash_time", System.currentTimeMillis());
                body.put("crash_thread_name", thread.getName());
                body.put("data", trace.toString());
                CrashReports.writeCrashReport(CrashPaths.getCrashDir(context), "java_" + System.currentTimeMillis() + ".crash", body);
                CrashReports.recordCrashHistory(context, "java_crash", throwable.getMessage());
                sendKept(context);
            }
        } catch (JSONException | RuntimeException e) {
            Log.w("CrashCatcher", "crash not reported", e);
        }
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }

    /** Sends every crash report kept; one the server took is deleted. */
    public static void sendKept(Context context) {
        File[] files = CrashPaths.getCrashDir(context).listFiles((dir, name) -> name.endsWith(".crash"));
        if (files == null) {
            return;
        }
        for (File file : files) {
            CrashRecord record = CrashReports.parseCrashRecord(file.getAbsolutePath());
            if (record == null || record.body == null) {
                continue;
            }
            try {
                if (iz.b(record.url, record.body.toString().getBytes(StandardCharsets.UTF_8), iz.b.GZIP, true) == 200) {
                    file.delete();
                }
            } catch (Exception e) {
                Log.w("CrashCatcher", "crash report not sent", e);
            }
        }
    }
}
