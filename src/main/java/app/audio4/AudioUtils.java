/*
 * Gathers static helpers for an audio editing app, along with two small interface implementations.
 * Most helpers stand alone: preference and device lookups, JSON parsing of column lists and speed
 * curves, audio file checks, ASCII case conversion, hex and WAV byte writing, and click
 * throttling. A few share static state. initGrsClient builds the GRS fields that getGrsUrl reads.
 * isFastClick keeps lastClickTime between calls. isMiui caches its probe in miuiChecked and
 * answers from iz.a_6. The two instance methods, get and b, serve the implemented interfaces: one
 * returns a fresh list and one reports a download event.
 */
package app.audio4;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;


import com.welsalia.base.arch.list.ListUtils;
import com.bytedance.b.iz.l.iz;
import com.bytedance.sdk.component.utils.v_2;
import com.google.gson.Gson;
import com.huawei.hms.audioeditor.sdk.engine.audio.HmcAudioEncoder;
import com.huawei.hms.audioeditor.sdk.materials.network.exception.MaterialsException;
import com.huawei.hms.framework.common.Logger;
import com.huawei.hms.framework.network.grs.GrsApp;
import com.huawei.hms.framework.network.grs.GrsBaseInfo;
import com.huawei.hms.framework.network.grs.GrsClient;
import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.sdk.util.FileUtil;
import com.ss.android.socialbase.downloader.downloader.kc_2;
import com.ss.android.socialbase.downloader.l.qp;

import store.ContentCache;
import app.column.ColumnListResponse;
import app.cut.model.CutColumn;
import effect.EffectConfig;
import effect.model.ResourceConfig;
import event.EventReporter;
import install.InstallConfig;
import app.log.LogUtils;
import app.download3.MaterialsManager;
import app.material2.DownloadResourceEvent;
import prefs.PrefsProvider;
import provider.ValueProvider;
import app.download4.MaterialsDownLoadUrlResp;
import app.separation.MaterialsCallback;
import speed.SpeedRange;
import util.StringUtils2;
import tts.DownloadTask;
import ai.dubbing.DubbingSpeaker;
import app.sound.VoiceConfig;
import taskinfo.provider.TaskInfoProvider;
import util.log.LogUtil;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The class has no instance fields, so INSTANCE and SECOND_INSTANCE behave alike; both rely only
 * on the static fields below.
 */
public class AudioUtils implements ValueProvider, kc_2 {
    /** The video player's cache manager class, DefaultCacheManager until one is set. */
    public static Class<?> cachedClass;

    /**
     * Replaced together with grsClient by initGrsClient; it carries the issue country code looked
     * up for grsContext.
     */
    public static GrsBaseInfo grsBaseInfo;
    /**
     * The context the current grsClient was built for. initGrsClient compares it by identity and
     * rebuilds the client when a different object is passed.
     */
    public static Context grsContext;
    public static GrsClient grsClient;
    /**
     * Elapsed-realtime stamp of the last click that isFastClick accepted. It starts at 0, so any
     * call made more than 600 ms after boot passes.
     */
    public static long lastClickTime;
    public static Class clazz;
    public static long lastTimestamp;
    /**
     * Set after the first isMiui probe, whether or not the class was found, so the probe runs only
     * until it first completes.
     */
    public static boolean miuiChecked;
    public static final AudioUtils INSTANCE = new AudioUtils();
    public static final AudioUtils SECOND_INSTANCE = new AudioUtils();

    /**
     * Returns defValue when the provider gives no preferences or anything throws. That includes
     * the ClassCastException getString raises when the stored value is not a string.
     */
    public static String getPreferenceString(String name, String key, String defValue) {
        try {
            SharedPreferences preferences = PrefsProvider.getPreferences(name);
            if (preferences != null) {
                return preferences.getString(key, defValue);
            }
        } catch (Exception e) {
            int level = LogUtil.logLevel;
        }
        return defValue;
    }

    public static StringBuilder newStringBuilder(String str) {
        return new StringBuilder(str);
    }

    /**
     * Builds one CutColumn per array element; absent keys leave that field at its default. A null
     * or empty string returns a response whose cutColumnList is never assigned. Malformed JSON or
     * a wrongly typed value, such as a non-int contentType, throws JSONException. Example:
     * [{"id":"7","title":"Pop"}] gives one column with columnId "7" and columnName "Pop".
     */
    public static ColumnListResponse parseColumnList(String templateListStr) throws JSONException {
        ColumnListResponse columnListResp = new ColumnListResponse();
        ArrayList templateList = new ArrayList();
        if (!TextUtils.isEmpty(templateListStr)) {
            JSONArray jsonArray = new JSONArray(templateListStr);
            for (int i = 0; i < jsonArray.length(); i++) {
                CutColumn column = new CutColumn();
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                if (jsonObject.has("id")) {
                    column.columnId = jsonObject.getString("id");
                }
                if (jsonObject.has("title")) {
                    column.columnName = jsonObject.getString("title");
                }
                if (jsonObject.has("template")) {
                    column.template = jsonObject.getString("template");
                }
                if (jsonObject.has("contentType")) {
                    column.contentType = jsonObject.getInt("contentType");
                }
                if (jsonObject.has("rootType")) {
                    column.rootType = jsonObject.getString("rootType");
                }
                if (jsonObject.has("children")) {
                    ArrayList children = new ArrayList<>();
                    JSONArray childrenArray = jsonObject.getJSONArray("children");
                    for (int j = 0; j < childrenArray.length(); j++) {
                        // Each child is turned back into text and parsed by Gson, so child fields
                        // bind through Gson's mapping of CutColumn, not through the key names read
                        // above.
                        children.add(new Gson().fromJson(String.valueOf(childrenArray.get(j)), CutColumn.class));
                    }
                    column.children = children;
                }
                templateList.add(column);
            }
            columnListResp.cutColumnList = templateList;
        }
        return columnListResp;
    }

    /**
     * Stores the response URL and name on the content, then builds a download event from the
     * content's fields. It hands that event to MaterialsManager with a DownloadTask bound to the
     * same content and cache.
     */
    public static void downloadMaterial(MaterialsDownLoadUrlResp response, MaterialsCutContent content, Context context, ContentCache cache) {
        String logPrefix = "downloadUrl value is : ";
        String downloadUrl = response.downloadUrl;
        new StringBuilder(logPrefix).append(downloadUrl);
        // These two assignments must come first, because event.url and event.encryptionKey below
        // read content.g and content.p back.
        content.g = downloadUrl;
        content.p = response.name;
        DownloadResourceEvent event = new DownloadResourceEvent();
        event.contentType = content.getType();
        event.context = context;
        event.url = content.g;
        event.contentId = content.c;
        event.categoryName = content.b;
        event.categoryId = content.n;
        event.contentName = content.o;
        event.checksum = content.m;
        event.encryptionKey = content.p;
        MaterialsManager.downloadFile(event, new DownloadTask(content, cache));
    }

    /**
     * Returns 0 for an existing file that the encoder reports as valid audio. Returns -3002 when
     * the path has no dot, ends in .mp2 or .ogg in any case, or the file holds no valid audio. The
     * extension test runs before the existence test, so a missing "x.ogg" gives -3002, while a
     * missing "x.mp3" gives -3001.
     */
    public static int checkAudioFile(String filePath) {
        if (filePath != null && !TextUtils.isEmpty(filePath)) {
            boolean supported = false;
            int lastIndexOf = filePath.lastIndexOf(".");
            if (lastIndexOf != -1) {
                // The suffix starts at the last dot anywhere in the path, so "dir.v1/file" yields
                // "/file" and passes the extension test.
                String substring = filePath.substring(lastIndexOf);
                if (!".mp2".equalsIgnoreCase(substring) && !".ogg".equalsIgnoreCase(substring)) {
                    supported = true;
                }
            }
            if (!supported) {
                return -3002;
            }
            if (!TextUtils.isEmpty(filePath) && new File(filePath).exists()) {
                if (HmcAudioEncoder.getAudioInfo(filePath).isValidAudio) {
                    return 0;
                }
                LogUtil.logInfo("There is no audio in " + filePath);
                return -3002;
            }
        }
        // Null or empty paths, and missing files, end here with -3001.
        return -3001;
    }

    /**
     * Uses the argument, or getEmuiVersion() when it is empty, and returns true when that string
     * starts with the checked prefix, ignoring case. Otherwise it tries the Build.BRAND prefix,
     * then Build.MANUFACTURER. A Throwable from reading those fields yields false.
     */
    public static boolean isHuaweiDevice(String emuiVersion) {
        if (TextUtils.isEmpty(emuiVersion)) {
            emuiVersion = getEmuiVersion();
        }
        if (!TextUtils.isEmpty(emuiVersion) && emuiVersion.toLowerCase(Locale.getDefault()).startsWith("emotionui")) {
            return true;
        }
        try {
            String brand = Build.BRAND;
            if (!TextUtils.isEmpty(brand) && brand.toLowerCase(Locale.getDefault()).startsWith("huawei")) {
                return true;
            }
            String manufacturer = Build.MANUFACTURER;
            if (!TextUtils.isEmpty(manufacturer) && manufacturer.toLowerCase(Locale.getDefault()).startsWith("huawei")) {
                return true;
            }
        } catch (Throwable ignored) {
        }
        return false;
    }

    /**
     * Reads config.json in directory str and takes the first resource config's path relative to
     * that directory. It then parses that file as an array of objects with speed and timeFactor
     * into SpeedRange entries. Returns null for an empty str, bad config JSON, no resource
     * configs, or no points parsed.
     */
    public static ArrayList<SpeedRange> parseSpeedPoints(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }

        EffectConfig effectConfig = null;
        String jsonStr;

        if (!TextUtils.isEmpty(str)) {
            jsonStr = FileUtil.readTextFile(new StringBuilder(str).append(File.separator).append("config.json").toString());

            try {
                JSONObject jsonObject = new JSONObject(jsonStr);
                effectConfig = new EffectConfig();

                jsonObject.optInt("version");
                jsonObject.optString("effectName");
                jsonObject.optString("effectType");

                JSONArray jsonArray = jsonObject.getJSONArray("resourceConfigs");
                ArrayList<ResourceConfig> configs = new ArrayList<>();

                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject valItem = jsonArray.getJSONObject(i);

                        if (valItem != null) {
                            valItem.optString("name");
                            String type = valItem.optString("type");
                            String path = valItem.optString("path");

                            configs.add(new ResourceConfig(type, path));
                        }
                    }
                }

                if (configs.size() > 0) {
                    effectConfig.resourceConfigs = configs;
                }

                if (!(effectConfig.resourceConfigs.size() > 0)) {
                    effectConfig = null;
                }
            } catch (JSONException e) {
                LogUtils.logInfo("parse json error, wrong format");
                effectConfig = null;
            }
        }

        if (effectConfig == null) {
            jsonStr = "";
        } else {
            // Example: str "/fx/slow" and a first path of "points.json" give
            // "/fx/slow/points.json".
            jsonStr = new StringBuilder(str).append(File.separator).append(effectConfig.resourceConfigs.get(0).path).toString();
        }

        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }

        String valStr = FileUtil.readTextFile(jsonStr);
        ArrayList<SpeedRange> rangeList = null;

        try {
            JSONArray valJsonArray = new JSONArray(valStr);

            // A JSONException part way through keeps the entries parsed before it, so a partial
            // list can still be returned.
            if (valJsonArray.length() > 0) {
                rangeList = new ArrayList<>();
                for (int i = 0; i < valJsonArray.length(); i++) {
                    JSONObject valItem = valJsonArray.getJSONObject(i);
                    if (valItem != null) {
                        // optDouble yields NaN for a missing key, so a point without speed or
                        // timeFactor is still added, with NaN in that slot.
                        double speed = valItem.optDouble("speed");
                        double timeFactor = valItem.optDouble("timeFactor");
                        // The constructor takes timeFactor first and speed second, the reverse of
                        // the read order above.
                        rangeList.add(new SpeedRange((float) timeFactor, (float) speed));
                    }
                }
            }
        } catch (JSONException e) {
            LogUtils.logInfo("getPointByJson error");
        }

        if (rangeList == null || rangeList.size() <= 0) {
            return null;
        }

        return rangeList;
    }

    /**
     * A null view is always allowed. Otherwise the result is false when the previous call on the
     * same view was under 1000 ms ago. The last-click tag is updated even on rejection, so steady
     * taps under a second apart keep being refused. Example with wall-clock times: 0 gives true,
     * 700 gives false, 1500 gives false (800 ms since 700), 2600 gives true.
     */
    public static boolean isClickAllowed(View view) {
        if (view == null) {
            return true;
        }
        boolean isDoubleClick = true;
        // tag 2131364247 holds the minimum click interval, tag 2131364248 the last click time
        view.setTag(2131364247, Long.valueOf(1000L));

        long currentTime = System.currentTimeMillis();
        long lastTime = view.getTag(2131364248) != null ? ((Long) view.getTag(2131364248)).longValue() : 0L;
        long preTime = view.getTag(2131364247) != null ? ((Long) view.getTag(2131364247)).longValue() : -1L;

        if (currentTime - lastTime < preTime) {
            isDoubleClick = false;
        }
        view.setTag(2131364248, Long.valueOf(currentTime));

        return isDoubleClick;
    }

    /**
     * Reports a pause_reserve_wifi event under the task's install config, with i2 as
     * reserve_wifi_source and i as reserve_wifi_status. If putOpt fails, the exception goes to
     * v_2.b and the event is still sent with whatever fields were set.
     */
    @Override
    public void b(qp downloadTask, int i, int i2) {
        InstallConfig taskConfig = TaskInfoProvider.instance.getInstallConfig(downloadTask);

        JSONObject eventContent = new JSONObject();
        try {
            eventContent.putOpt("reserve_wifi_source", Integer.valueOf(i2));
            eventContent.putOpt("reserve_wifi_status", Integer.valueOf(i));
        } catch (JSONException e) {
            v_2.b(e);
        }
        EventReporter.reportEvent("pause_reserve_wifi", eventContent, taskConfig);
    }

    // Flips ASCII upper-case letters to lower case; returns the same instance if there are none.
    public static String toLowerCaseAscii(String str) {
        int i;
        int strLen = str.length();
        boolean z = false;
        int og_i = 0;
        // Finds the first upper-case ASCII letter; the copy below starts there, since no earlier
        // character needs changing.
        while (true) {
            if (og_i < strLen) {
                char c = str.charAt(og_i);
                if (c >= 'A' && c <= 'Z') {
                    z = true;
                }
                if (z) {
                    i = og_i;
                    break;
                }
                og_i++;
            } else {
                return str;
            }
        }
        char[] charArray = str.toCharArray();

        for (int j = i; j < strLen; j++) {
            char c = charArray[j];
            char c2 = 'A';
            char c3 = 'Z';

            if (c >= c2 && c <= c3) {
                c = charArray[j];
                // XOR with 32 flips the 0x20 bit, which maps 'A' to 'Z' onto 'a' to 'z'. For
                // example, 'Q' (81) becomes 'q' (113). Letters outside ASCII are left as they are.
                charArray[j] = (char) (c ^ 32);
            }
        }

        return String.valueOf(charArray);
    }

    // Flips ASCII lower-case letters to upper case; returns the same instance if there are none.
    public static String toUpperCaseAscii(String str) {
        int c;

        int strLen = str.length();
        boolean z = false;
        int og_i = 0;

        while (true) {
            if (og_i < strLen) {
                char c2 = str.charAt(og_i);
                if (c2 >= 'a' && c2 <= 'z') {
                    z = true;
                }
                if (z) {
                    c = og_i;
                    break;
                }
                og_i++;
            } else {
                return str;
            }
        }

        char[] charArray = str.toCharArray();

        // Starts at the first lower-case letter found; for example, 'a' (97) XOR 32 gives 'A'
        // (65).
        for (int j = c; j < strLen; j++) {
            char ch = charArray[j];

            if (ch >= 'a' && ch <= 'z') {
                charArray[j] = (char) (ch ^ 32);
            }
        }

        return String.valueOf(charArray);
    }

    /**
     * Maps each primitive class, and void, to its wrapper class. Any other class, including a
     * wrapper class or null, is returned as given.
     */
    public static Class wrapPrimitive(Class cls) {
        if (cls == Integer.TYPE) {
            return Integer.class;
        }
        if (cls == Float.TYPE) {
            return Float.class;
        }
        if (cls == Byte.TYPE) {
            return Byte.class;
        }
        if (cls == Double.TYPE) {
            return Double.class;
        }
        if (cls == Long.TYPE) {
            return Long.class;
        }
        if (cls == Character.TYPE) {
            return Character.class;
        }
        if (cls == Boolean.TYPE) {
            return Boolean.class;
        }
        if (cls == Short.TYPE) {
            return Short.class;
        }
        if (cls == Void.TYPE) {
            return Void.class;
        }
        return cls;
    }

    public static String randomUuid() {


        // UUID.toString gives 36 characters with four dashes; removing the dashes leaves 32
        // lowercase hex characters.
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * Synchronized so that concurrent first calls end with one client. A new client and
     * grsBaseInfo are built on first use, or whenever a context object other than grsContext is
     * passed.
     */
    public static synchronized void initGrsClient(Context context) {


        if (grsClient == null || grsContext != context) {
            grsContext = context;
            grsBaseInfo = new GrsBaseInfo();
            grsBaseInfo.setSerCountry(GrsApp.getInstance().getIssueCountryCode(grsContext));
            grsClient = new GrsClient(grsContext, grsBaseInfo);
        }
    }

    // Writes a 44-byte PCM WAV header (mono, 16 bit).
    public static void writeWavHeader(FileOutputStream fileOutputStream, long dataSize, long riffSize, long sampleRate, long byteRate) throws IOException {


        // Each long is written little-endian as its low 32 bits, by masking one byte after shifts
        // of 0, 8, 16 and 24. riffSize fills bytes 4 to 7, sampleRate 24 to 27, byteRate 28 to 31
        // and dataSize 40 to 43. Example: sampleRate 44100 (0xAC44) is written as 0x44, 0xAC,
        // 0x00, 0x00. The values are not checked against each other.
        fileOutputStream.write(new byte[]{82, 73, 70, 70, (byte) (riffSize & 0xffL), (byte) ((riffSize >> 8) & 0xffL), (byte) ((riffSize >> 16) & 0xffL), (byte) ((riffSize >> 24) & 0xffL), 87, 65, 86, 69, 102, 109, 116, 32, 16, 0, 0, 0, 1, 0, (byte) 1, 0, (byte) (sampleRate & 0xffL), (byte) ((sampleRate >> 8) & 0xffL), (byte) ((sampleRate >> 16) & 0xffL), (byte) ((sampleRate >> 24) & 0xffL), (byte) (byteRate & 0xffL), (byte) ((byteRate >> 8) & 0xffL), (byte) ((byteRate >> 16) & 0xffL), (byte) ((byteRate >> 24) & 0xffL), 2, 0, 16, 0, 100, 97, 116, 97, (byte) (dataSize & 0xffL), (byte) ((dataSize >> 8) & 0xffL), (byte) ((dataSize >> 16) & 0xffL), (byte) ((dataSize >> 24) & 0xffL)}, 0, 44);
    }

    /**
     * Appends the message to the caller's prefix builder, which is changed in place, and logs the
     * result; a null message appends "null".
     */
    public static void logIoError(IOException iOException, StringBuilder sb) {


        sb.append(iOException.getMessage());
        LogUtil.logInfo(sb.toString());
    }

    /**
     * Same as logIoError for any exception type.
     */
    public static void logError(Exception exc, StringBuilder sb) {


        sb.append(exc.getMessage());
        LogUtil.logInfo(sb.toString());
    }

    public static void logWithCode(String message, int code) {


        LogUtil.logInfo(message + code);
    }

    /**
     * Wraps message and code in a MaterialsException and passes it to onFailure; the callback must
     * not be null.
     */
    public static void notifyError(String message, int code, MaterialsCallback materialsCallback) {


        materialsCallback.onFailure(new MaterialsException(message, code));
    }

    /**
     * A null time counts as expired. Otherwise l is compared with the current epoch milliseconds,
     * and a time equal to now is not yet expired. Example: a time 10,000 ms ahead gives false; one
     * 1 ms in the past gives true.
     */
    public static boolean isTimeExpire(Long l) {
        String str = "e";
        if (l == null) {
            Logger.v(str, "Method isTimeExpire input param expireTime is null.");
            return true;
        }
        try {
            long instant = System.currentTimeMillis();
            long result = l - instant;

            if (result >= 0) {
                Logger.i(str, "isSpExpire false.");
                return false;
            }

            Logger.i(str, "isSpExpire true.");
        } catch (NumberFormatException e) {
            Logger.v(str, "isSpExpire spValue NumberFormatException.");
        }
        return true;
    }

    /**
     * Same as isTimeExpire but with a 300,000 ms margin. A time four minutes ahead already counts
     * as about to expire, while one six minutes ahead does not.
     */
    public static boolean isTimeWillExpire(Long l) {
        String str = "e";
        if (l == null) {
            Logger.v(str, "Method isTimeWillExpire input param expireTime is null.");
            return true;
        }
        try {
            long instant = System.currentTimeMillis();
            instant += 300000;
            long result = l - instant;
            if (result >= 0) {
                Logger.v(str, "isSpExpire false.");
                return false;
            }
        } catch (NumberFormatException e) {
            Logger.v(str, "isSpExpire spValue NumberFormatException.");
        }
        return true;
    }

    // Latest modification time in the tree below file, down to a depth of 50.
    public static long getLatestModifiedTime(int depth, long latest, File file) {


        // A null or missing file leaves latest unchanged. An existing file's own time is folded in
        // before the depth check, so the deepest level still counts.
        if (file == null || !file.exists()) {
            return latest;
        }
        long max = Math.max(latest, file.lastModified());
        int nextDepth = depth + 1;
        // Depth counts from the caller's start value. A call at depth 48 visits children at 49,
        // while a call at depth 49 returns its own time without listing children.
        if (nextDepth >= 50) {
            return max;
        }
        if (file.isDirectory()) {


            // listFiles gives null on an I/O error or denied access; only the directory's own time
            // then counts.
            File[] listFiles = file.listFiles();
            if (listFiles == null) {
                return max;
            }
            for (File child : listFiles) {
                // Passing max down as latest means each child returns at least the running
                // maximum.
                max = Math.max(max, getLatestModifiedTime(nextDepth, max, child));
            }
        }
        return max;
    }

    /**
     * Runs getprop for the property and returns the first line of output, or null when starting or
     * reading the process throws.
     */
    public static String getEmuiVersion() {
        String version = null;
        BufferedReader reader = null;
        Process process = null;
        try {
            String prop = "ro.build.version.emui";
            process = Runtime.getRuntime().exec("getprop " + prop);
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
            version = reader.readLine();
            reader.close();
            ListUtils.closeQuietly(reader);
        } catch (Throwable th) {
            ListUtils.closeQuietly(reader);
        }
        return version;
    }

    /**
     * Writes two lowercase hex digits per byte, zero-padded; null or empty input gives "". The
     * 0xff mask stops sign extension, so (byte) -1 gives "ff", not "ffffffff". Example: {0x0A,
     * (byte) 0xFF} gives "0aff".
     */
    public static String bytesToHex(byte[] bytes) {
        String result = "";
        if (bytes != null && bytes.length != 0) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < bytes.length; i++) {
                String hex = Integer.toHexString(bytes[i] & 0xff);
                if (hex.length() == 1) {
                    builder.append('0');
                }
                builder.append(hex);
            }
            result = builder.toString();
            return result;
        }
        return result;
    }

    /**
     * Every speaker code must parse as an int, or NumberFormatException is thrown. Each speaker
     * whose code matches is marked, and list order is kept.
     */
    public static ArrayList<VoiceConfig> buildItems(int selectedId, ArrayList<DubbingSpeaker> speakers) {
        ArrayList<VoiceConfig> markedConfigs = new ArrayList<>();
        for (int i = 0; i < speakers.size(); i++) {
            if (selectedId == Integer.parseInt(speakers.get(i).code)) {
                markedConfigs.add(new VoiceConfig(speakers.get(i), true));
            } else {
                markedConfigs.add(new VoiceConfig(speakers.get(i), false));
            }
        }
        return markedConfigs;
    }

    /** The service's base URL under the name the merged ClickHandler reads (as `config.ServerConfig`). */
    public static String getBaseUrl(Context context) {
        return getGrsUrl(context);
    }

    /**
     * Builds the client only when none exists; a different context does not rebuild it here,
     * unlike a direct initGrsClient call. Returns "" when the lookup yields null or empty.
     */
    public static String getGrsUrl(Context context) {
        if (grsClient == null) {
            initGrsClient(context);
        }
        String url = grsClient.synGetGrsUrl("com.huawei.cloud.hms.audioeditorkit", "ROOT");
        if (url == null || TextUtils.isEmpty(url)) {
            return "";
        }
        return url;
    }

    /**
     * Reads the instrumentsMap entry of the "separation" preferences and decodes it with
     * StringUtils2.decodeFromString. It then deserializes the bytes as one Java object. A missing
     * or empty entry gives null; unreadable data throws IOException or ClassNotFoundException to
     * the caller.
     */
    public static Object readInstrumentsMap(Context context) throws IOException, ClassNotFoundException {
        SharedPreferences sp = context.getSharedPreferences("separation", 0);
        if (sp.contains("instrumentsMap")) {


            String base64Map = sp.getString("instrumentsMap", "");
            if (TextUtils.isEmpty(base64Map)) {
                return null;
            }
            byte[] decode = StringUtils2.decodeFromString(base64Map);

            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(decode));

            return ois.readObject();
        }
        return null;
    }

    /**
     * Upper-cases the input, then joins each pair of digits: the first is shifted left 4 and XORed
     * with the second. Example: "7f" becomes "7F", and 0x7 << 4 ^ 0xF = 0x7F. An odd length drops
     * the last digit. A non-hex digit ends the loop with a swallowed NumberFormatException,
     * leaving that byte and later ones 0.
     */
    public static byte[] hexToBytes(String hex) {
        if (TextUtils.isEmpty(hex)) {
            return new byte[0];
        }
        String upperHex = hex.toUpperCase(Locale.ENGLISH);
        int length = upperHex.length() / 2;
        byte[] result = new byte[length];
        try {
            byte[] bytes = upperHex.getBytes("UTF-8");
            for (int i = 0; i < length; i++) {
                result[i] = (byte) ((Byte.decode("0x" + new String(new byte[]{bytes[i * 2]}, "UTF-8")).byteValue() << 4) ^ Byte.decode("0x" + new String(new byte[]{bytes[(i * 2) + 1]}, "UTF-8")).byteValue());
            }
        } catch (UnsupportedEncodingException | NumberFormatException e) {
            e.getMessage();
        }
        return result;
    }

    /**
     * Uses elapsedRealtime, so wall-clock changes have no effect. Only accepted clicks move
     * lastClickTime, so rejected taps do not extend the 600 ms window. Example: taps at 1000, 1400
     * and 1700 ms give false, true, false.
     */
    public static boolean isFastClick() {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        if (elapsedRealtime - lastClickTime < 600) {
            return true;
        }
        lastClickTime = elapsedRealtime;
        return false;
    }

    /**
     * Probes once with Class.forName; finding the class sets iz.a_6 to true. Later calls skip the
     * probe and return iz.a_6 as it stands.
     */
    public static boolean isMiui() {
        if (!miuiChecked) {
            try {
                Class.forName("miui.os.Build");
                iz.a_6 = true;
                miuiChecked = true;
            } catch (Exception unused) {
                miuiChecked = true;
            }
        }
        return iz.a_6;
    }

    /**
     * Each call returns a new empty list, so no two callers share one.
     */
    @Override
    public Object get() {
        return new ArrayList();
    }
}
