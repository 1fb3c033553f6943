/*
 * One payload object, whose kind depends on the constructor used, backs four unrelated roles. It
 * can be a name-to-endpoint-queue map for sending reports with per-endpoint retry limits, or a
 * JSON configuration read from a stream and queried by slash paths. It can also be a Context used
 * to query an OAID content provider, or a fragment whose playback state is reset. Each method
 * casts payload to the kind it expects, so it must only be called on an instance built with that
 * kind; mode is read back only by toString.
 */
package app.media3;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.collection.SparseArrayCompat;

import com.github.gzuliyujiang.oaid.OAIDException;
import com.huawei.hms.videoeditor.ui.mediaeditor.audio.fragment.RecordAudioEffectFragment2;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import config.ConfigReader;
import app.log.LogUtils;
import util.StringUtils2;
import oaid.OaidCallback;
import oaid.OaidSupplier;
import playback.PlaybackListener;

public final class OaidProvider implements OaidSupplier, ConfigReader, PlaybackListener {
    public static OaidProvider INSTANCE;
    public final int mode;
    public final Object payload;

    /**
     * Mode 3 gets a SparseArrayCompat payload and every other mode an empty ConcurrentHashMap, the
     * map that registerReport and sendReport cast to.
     */
    public OaidProvider(int i2) {
        this.mode = i2;
        switch (i2) {
            case 3:
                this.payload = new SparseArrayCompat();
                return;
            default:
                this.payload = new ConcurrentHashMap();
                return;
        }
    }

    /**
     * Lazily creates a mode-0 instance with a map payload, repeating the null check under the
     * class lock before creating it.
     */
    public static OaidProvider getInstance() {
        if (INSTANCE == null) {
            synchronized (OaidProvider.class) {
                if (INSTANCE == null) {
                    INSTANCE = new OaidProvider(0);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Copies obj into jSONObject under str. A JSONObject value is merged key by key into the
     * object already stored under str instead of replacing it, recursing for nested objects.
     * Example: target {"client":{"a":1}}, str "client" and obj {"b":2} give
     * {"client":{"a":1,"b":2}}. If the target holds no object under str, getJSONObject throws
     * JSONException. Any null argument makes the call do nothing.
     */
    public static void putFlattened(JSONObject jSONObject, String str, Object obj) throws JSONException {
        if (str == null || obj == null || jSONObject == null) {
            return;
        }
        if (obj instanceof JSONObject) {
            JSONObject jSONObject2 = (JSONObject) obj;
            Iterator<String> itKeys = jSONObject2.keys();
            while (itKeys.hasNext()) {
                String next = itKeys.next();
                putFlattened(jSONObject.getJSONObject(str), next, jSONObject2.get(next));
            }
            return;
        }
        jSONObject.put(str, obj);
    }

    /**
     * Stores a fresh queue under str, replacing any earlier queue of the same name, with one
     * counter per endpoint in array order.
     */
    public final synchronized void registerReport(String str, String[] strArr) {
        NamedQueue reportEndpoints = new NamedQueue(str);
        for (String str2 : strArr) {
            reportEndpoints.items.add(new NamedCounter(str2));
        }
        ((Map) this.payload).put(str, reportEndpoints);
    }

    /**
     * Returns -100 for an unregistered name. Otherwise returns the first response whose code is
     * not -104, or -107 once every endpoint has failed or reached its limit.
     */
    public final HttpResult sendReport(String str, HashMap map, byte[] bArr) {
        NamedQueue reportEndpoints = (NamedQueue) ((Map) this.payload).get(str);
        if (reportEndpoints == null) {
            return new HttpResult(-100, "");
        }
        // Endpoints are tried in registration order, and their counts live in the stored queue, so
        // they persist across calls.
        LinkedList linkedList = reportEndpoints.items;
        int size = linkedList.size();
        int i2 = 0;
        while (true) {
            String str2 = reportEndpoints.name;
            if (i2 >= size) {
                StringUtils2.newStringBuilder("ReportInstance ").append(str2);
                return new HttpResult(-107, "");
            }
            NamedCounter namedCounter = (NamedCounter) linkedList.get(i2);
            // each endpoint is tried at most five times
            if (namedCounter.count < 5) {
                HttpResult indexedLabelPost = HttpPostClient.post(namedCounter.name, map, bArr);
                StringBuilder sb = StringUtils2.newStringBuilder("response code : ");
                int i4 = indexedLabelPost.code;
                sb.append(i4);
                // A -104 response counts against this endpoint and moves on to the next one; any
                // other code is returned at once. Example: with endpoints A and B, where A answers
                // -104 and B answers 200, B's result is returned and A's count rises by one.
                if (-104 != i4) {
                    return indexedLabelPost;
                }
                namedCounter.count++;
            } else {
                StringUtils2.newStringBuilder("ReportInstance ").append(str2);
            }
            i2++;
        }
    }

    /**
     * Writes i2 after a fixed message to the info log.
     */
    public static void logVolumeSplit(int i2) {
        int i3 = RecordAudioEffectFragment2.J;
        LogUtils.logInfo("\u64ad\u653e\u97f3\u91cf\u5206\u8d1d--->" + i2);
    }

    /**
     * Requires the payload to be the fragment; the runnable is posted to the UI thread only when
     * R() returns true.
     */
    public final void resetPlayback() {
        Object obj = this.payload;
        RecordAudioEffectFragment2 recordAudioEffectFragment2 = (RecordAudioEffectFragment2) obj;
        recordAudioEffectFragment2.H = recordAudioEffectFragment2.A;
        ((RecordAudioEffectFragment2) obj).C = false;
        ((RecordAudioEffectFragment2) obj).v.U();
        if (((RecordAudioEffectFragment2) obj).R()) {
            ((RecordAudioEffectFragment2) obj).i.runOnUiThread(new androidx.core.widget.b(this, 3));
        }
    }

    @Override
    public final String toString() {
        switch (this.mode) {
            case 2:
                // Prints only the hash code of the configuration's JSON text, not its contents.
                return "InputStreamReader{config=" + ((JSONObject) this.payload).toString().hashCode() + '}';
            default:
                return super.toString();
        }
    }

    /**
     * Walks a slash path from the root and ignores any text before the first slash, so
     * "/client/app_id" returns payload.client.app_id as a string. A trailing slash, a path with no
     * slash, or any missing key or non-object step returns the default str2.
     */
    @Override
    public final String getConfigValue(String str, String str2) {
        if (str.endsWith("/")) {
            return str2;
        }
        String[] strArrSplit = str.split("/");
        try {
            JSONObject jSONObject = (JSONObject) this.payload;
            for (int i2 = 1; i2 < strArrSplit.length; i2++) {
                String str3 = strArrSplit[i2];
                if (i2 == strArrSplit.length - 1) {
                    return jSONObject.get(str3).toString();
                }
                jSONObject = jSONObject.getJSONObject(str3);
            }
            return str2;
        } catch (JSONException e2) {
            return str2;
        }
    }

    /**
     * Reports whether a content provider is registered under the authority that loadOaid queries;
     * a null context or any exception from the package manager gives false.
     */
    @Override
    public final boolean c() {
        Context context = (Context) this.payload;
        boolean z2 = false;
        if (context == null) {
            return false;
        }
        try {
            z2 = context.getPackageManager().resolveContentProvider("com.meizu.flyme.openidsdk", 0) != null;
        } catch (Exception e2) {
        }
        return z2;
    }

    /**
     * Reads the "value" column of the first row returned for the selection argument "oaid" and
     * passes it to onResult. A null cursor, a null or empty value, or any other exception goes to
     * onError. With a null context neither callback runs, and the cursor is closed by the try
     * block.
     */
    public final void loadOaid(OaidCallback dVar) {
        if (((Context) this.payload) != null) {
            Uri uri = Uri.parse("content://com.meizu.flyme.openidsdk/");
            try (Cursor cursorQuery = ((Context) this.payload).getContentResolver().query(uri, null, null, new String[]{"oaid"}, null)) {
                Objects.requireNonNull(cursorQuery);
                cursorQuery.moveToFirst();
                String string = cursorQuery.getString(cursorQuery.getColumnIndex("value"));
                if (string != null && string.length() != 0) {
                    dVar.onResult(string);
                } else {
                    throw new OAIDException("OAID query failed");
                }
            } catch (Exception e2) {
                dVar.onError();
            }
        }
    }

    /**
     * Builds the mode-2 JSON configuration; unreadable or invalid input leaves an empty object.
     * Any JSONException in the app-entry merge below is swallowed, keeping whatever had already
     * been written.
     */
    public OaidProvider(InputStream inputStream, String str) {
        JSONObject jSONObject = null;
        this.mode = 2;
        if (inputStream != null) {
            try {
                jSONObject = new JSONObject(PrefsUtils.readStream(inputStream));
            } catch (IOException | JSONException e2) {
            }
        }
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        this.payload = jSONObject;
        try {
            JSONArray jSONArray = ((JSONObject) this.payload).getJSONArray("appInfos");
            int i2 = 0;
            JSONObject jSONObject2;
            // Finds the first appInfos entry whose package_name equals str; with no match the
            // configuration is left as it was read.
            while (true) {
                if (i2 < jSONArray.length()) {
                    jSONObject2 = jSONArray.getJSONObject(i2);
                    if (jSONObject2.getString("package_name").equals(str)) {
                        break;
                    }
                    i2++;
                } else {
                    jSONObject2 = null;
                    break;
                }
            }
            if (jSONObject2 == null) {
                return;
            }
            String configValue = getConfigValue("/configuration_version", "");
            // A missing or non-numeric configuration_version counts as 0.0, which matches neither
            // branch below.
            BigDecimal bigDecimalValueOf = new BigDecimal("0.0");
            try {
                bigDecimalValueOf = BigDecimal.valueOf(Double.parseDouble(configValue));
            } catch (NumberFormatException e3) {
            }
            // compareTo ignores scale, so "2" and "2.00" both select this branch, which copies
            // only app_id into the existing client object. A version of 3.0 or above instead
            // merges every other field of the entry into the root through putFlattened; a value
            // such as 2.5 changes nothing.
            if (bigDecimalValueOf.compareTo(new BigDecimal("2.0")) == 0) {
                ((JSONObject) this.payload).getJSONObject("client").put("app_id", jSONObject2.getString("app_id"));
                return;
            }
            if (bigDecimalValueOf.compareTo(new BigDecimal("3.0")) >= 0) {
                Iterator<String> itKeys = jSONObject2.keys();
                while (itKeys.hasNext()) {
                    String next = itKeys.next();
                    if (!"package_name".equals(next)) {
                        putFlattened((JSONObject) this.payload, next, jSONObject2.get(next));
                    }
                }
            }
        } catch (JSONException e4) {
        }
    }

    /**
     * Wraps an arbitrary payload under the given mode; this is the constructor through which
     * Context and fragment payloads are supplied.
     */
    public OaidProvider(Object obj, int i2) {
        this.mode = i2;
        this.payload = obj;
    }
}
