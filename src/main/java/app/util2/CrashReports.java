/*
 * Persists crash data as files: writeCrashReport wraps a report body in a JSON envelope and saves
 * it, recordCrashHistory appends one line per crash to a history file, and parseCrashRecord reads
 * an envelope back into a crash.CrashRecord. writeFile and readFile are the shared text I/O that
 * these paths use.
 */
package app.util2;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.welsalia.base.arch.list.ListUtils;
import com.bytedance.sdk.component.utils.v_2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;

import org.json.JSONException;
import org.json.JSONObject;

// Writes crash reports and the crash history log.
public final class CrashReports {

    /**
     * The envelope holds a fixed url, the body, an empty dump_file and encrypt set to true, and
     * any existing file of that name is overwritten. JSON or I/O failures are caught, so the path
     * is returned even when nothing was written.
     */
    public static String writeCrashReport(File directory, String fileName, JSONObject body) {
        if (!directory.exists()) {
            directory.mkdirs();
        }
        File file = new File(directory, fileName);
        JSONObject result = new JSONObject();
        try {
            result.put("url", "https://apmplus.volces.com/apm/collect/crash");
            result.put("body", body);
            result.put("dump_file", "");
            result.put("encrypt", true);
            writeFile(result.toString(), file, false);
        } catch (JSONException | IOException exception) {
            v_2.b(exception);
        }
        return file.getAbsolutePath();
    }

    /**
     * Appends one line to crash_history in the crash directory: epoch milliseconds, reason and
     * message separated by spaces, with null values written as the text null.
     */
    public static void recordCrashHistory(Context context, String reason, String message) {
        try {
            StringBuilder builder = new StringBuilder();
            builder.append(System.currentTimeMillis()).append(" ");
            builder.append(reason == null ? "null" : reason).append(" ");
            builder.append(message == null ? "null" : message).append("\n");
            File historyFile = new File(CrashPaths.getCrashDir(context), "crash_history");
            writeFile(builder.toString(), historyFile, true);
        } catch (IOException exception) {
            v_2.b(exception);
        }
    }

    /**
     * Empty or null content returns at once, without creating the file or its directories. The
     * append flag chooses between adding to the file and replacing it. The stream is closed even
     * when writing fails, and the exception still reaches the caller.
     */
    public static void writeFile(@NonNull String content, @NonNull File file, boolean append) throws IOException {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        File parent = file.getParentFile();
        parent.mkdirs();
        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file, append);
            outputStream.write(content.getBytes());
            outputStream.flush();
        } finally {
            ListUtils.closeQuietly(outputStream);
        }
    }

    /**
     * readLine drops line breaks, so the lines are joined with nothing between them, which suits
     * single-line JSON. An empty or null path returns null.
     */
    public static String readFile(String path) throws IOException {
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            StringBuilder builder = new StringBuilder();
            BufferedReader reader = null;
            try {
                reader = new BufferedReader(new FileReader(file));
                String line;
                while ((line = reader.readLine()) != null) {
                    builder.append(line);
                }
            } finally {
                ListUtils.closeQuietly(reader);
            }
            return builder.toString();
        }
        return null;
    }

    /**
     * Any failure, including a null path, a missing file or invalid JSON, returns null instead of
     * throwing. A missing encrypt key reads as false.
     */
    public static crash.CrashRecord parseCrashRecord(String path) {
        try {
            String text = readFile(path);
            JSONObject object = new JSONObject(text);
            crash.CrashRecord record = new crash.CrashRecord();
            record.url = object.optString("url");
            record.body = object.optJSONObject("body");
            object.optString("dump_file");
            record.encrypt = object.optBoolean("encrypt", false);
            return record;
        } catch (Throwable ignored) {
            return null;
        }
    }
}
