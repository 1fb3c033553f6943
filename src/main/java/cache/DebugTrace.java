/*
 * Static helpers for a download and media app, grouped under one final class with a shared
 * INSTANCE. The download helpers remove stale or already-installed APK files from the download
 * records and work out a custom save directory from per-task JSON settings and plan checks. Other
 * helpers look up resource IDs by name, merge JSON "services" lists, cache a material expiry time
 * in preferences, and measure or delete files. There is 16-bit PCM mixing, and an AES key
 * derivation plus AES-CBC decryption pair. deriveAesKey changes its first argument in place, so
 * callers must not reuse that array. No other mutable state is shared.
 */
package cache;

import app.common.FloatDivision;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.bytedance.sdk.component.utils.v_2;
import com.google.gson.internal.ObjectConstructor;
import com.huawei.hms.network.exception.NetworkCanceledExceptionImpl;
import com.huawei.hms.network.exception.NetworkUnsupportedExceptionImpl;
import com.huawei.hms.videoeditor.sdk.bean.HVEWordStyle;
import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.ss.android.socialbase.downloader.downloader.l_2;
import com.ss.android.socialbase.downloader.jc.f;
import com.ss.android.socialbase.downloader.l.qp;

import download.DownloadTaskInfo;
import download.PlanEvaluator;
import download.FileNameUtils;
import download.DownloadRecordManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import app.net2.FeatureFlags;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import env.AppEnv;

import factory.ObjectFactory;

import callback.Callback2;

import text.MessageFormatter;
import text.MessageFormatter;
import app.log.LogUtils;
import util.log.LogUtil;
import jc.AppHolder;
import util.StringUtils2;
import helper.JsonParser;
import helper.TimeFormatter;
import prefs.PrefsProvider;
import codec.Base64Encoder;
import config.ConfigUtils;
import app.audio.AdInfo;
import task.SpecialTask;
import com.welsalia.base.arch.list.ListUtils;

/**
 * The class holds no fields besides constants. Its two instance overrides build a LinkedHashMap
 * and an Object array of a requested size, so INSTANCE can act as a map or array factory.
 */
public final class DebugTrace implements ObjectConstructor, Callback2, ObjectFactory {
    public static final DebugTrace INSTANCE = new DebugTrace();
    /**
     * Sixteen uppercase hexadecimal characters in value order, so index n holds the digit for n.
     */
    public static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    /**
     * Deletes completed APK downloads that have expired or whose package is already
     * installed with the same or a newer version code.
     */
    public static void cleanCompletedApks() {
        // Only the list returned for the APK MIME type is walked. A null or empty list makes the
        // method a no-op.
        List<qp> list = l_2.iz(AppEnv.getContext()).iz("application/vnd.android.package-archive");
        if (list != null && !list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                qp downloadInfo = list.get(i);
                if (downloadInfo != null) {
                    // The path joins two values read from the entry with the platform separator.
                    // Entries whose file is gone are skipped, and their records are left alone.
                    String path = downloadInfo.g() + File.separator + downloadInfo.am();
                    File file = new File(path);
                    if (file.exists()) {
                        long age = System.currentTimeMillis() - file.lastModified();
                        // The per-entry setting is in hours and is multiplied by 3600000 ms per
                        // hour. For example, 48 gives 172800000 ms. A missing, zero or negative
                        // setting falls back to 604800000 ms, which is seven days.
                        long expireMillis = com.ss.android.socialbase.downloader.cd.b.b(downloadInfo.l())
                                .b("download_complete_file_expire_hours", 0) * 3600000L;
                        if (expireMillis <= 0L) {
                            expireMillis = 604800000L;
                        }
                        // Files at or past the expiry age are deleted unconditionally. Younger
                        // files are deleted only if the installed-package check below succeeds.
                        boolean shouldDelete = true;
                        if (age < expireMillis) {
                            Context context = AppEnv.getContext();
                            boolean installed = false;
                            if (context != null && path != null && !TextUtils.isEmpty(path)) {
                                try {
                                    File apkFile = new File(path);
                                    if (apkFile.exists()) {
                                        PackageInfo archiveInfo = context.getPackageManager()
                                                .getPackageArchiveInfo(apkFile.getAbsolutePath(), 0);
                                        if (archiveInfo != null) {
                                            String packageName = archiveInfo.packageName;
                                            int versionCode = archiveInfo.versionCode;
                                            PackageInfo installedInfo = null;
                                            try {
                                                installedInfo = context.getPackageManager().getPackageInfo(packageName, 0);
                                            } catch (PackageManager.NameNotFoundException ignored) {
                                            }
                                            // This is true only when the archive parses and the
                                            // same package is installed with an equal or higher
                                            // version code. An archive at 12 against installed 12
                                            // is deleted, but against installed 11 it is kept.
                                            // NameNotFoundException leaves installedInfo null,
                                            // which keeps the file.
                                            installed = installedInfo != null && versionCode <= installedInfo.versionCode;
                                        }
                                    }
                                } catch (Exception e) {
                                    v_2.b(e);
                                    installed = false;
                                }
                            }
                            shouldDelete = installed;
                        }
                        if (shouldDelete) {
                            // Only the file is removed here; deleteExpiredApks also updates the
                            // record.
                            deleteFile(file);
                        }
                    }
                }
            }
        }
    }

    public static Resources getResources2() {
        return AppHolder.getInstance().context.getResources();
    }

    /**
     * The passed style is appended to the list. The returned style is new, set from the two ints
     * and a fixed 72, and it is not added to the list.
     */
    public static HVEWordStyle addStyleAndCreate(ArrayList arrayList, HVEWordStyle wordStyle, int i, int i2) {
        arrayList.add(wordStyle);
        HVEWordStyle hveWordStyle = new HVEWordStyle();
        hveWordStyle.a = i;
        hveWordStyle.c = i2;
        hveWordStyle.m = 72;
        return hveWordStyle;
    }

    /**
     * Equal inputs are returned as they are, and a null first argument throws from equals.
     * Otherwise the "services" string arrays of both JSON objects are unioned. An empty input is
     * skipped, and a non-empty input without "services" throws JSONException. For example,
     * ["a","b"] and ["b","c"] give one object whose services hold a, b and c. Their order follows
     * HashSet iteration, not the input. An empty union yields "".
     */
    public static String mergeServices(String str, String str2) throws JSONException {
        if (!str.equals(str2)) {
            HashSet hashSet = new HashSet();
            String str3 = "";
            if (!TextUtils.isEmpty(str)) {
                JSONArray services = new JSONObject(str).getJSONArray("services");
                for (int i = 0; i < services.length(); i++) {
                    hashSet.add(services.getString(i));
                }
            }
            if (!TextUtils.isEmpty(str2)) {
                JSONArray services2 = new JSONObject(str2).getJSONArray("services");
                for (int i2 = 0; i2 < services2.length(); i2++) {
                    hashSet.add(services2.getString(i2));
                }
            }
            if (!hashSet.isEmpty()) {
                JSONObject jSONObject = new JSONObject();
                JSONArray jSONArray = new JSONArray();
                Iterator it = hashSet.iterator();
                while (it.hasNext()) {
                    String str4 = (String) it.next();
                    jSONArray.put(str4);
                }
                jSONObject.put("services", jSONArray);
                str3 = jSONObject.toString();
            }
            return str3;
        }
        return str;
    }

    /**
     * The e value is copied from the first content to the second, and list slot i is replaced by
     * the third. An out-of-range i throws before the empty builder is returned.
     */
    public static StringBuilder copyCutContent(MaterialsCutContent materialsCutContent, MaterialsCutContent materialsCutContent2, ArrayList arrayList, int i, MaterialsCutContent materialsCutContent3) {
        materialsCutContent2.e = materialsCutContent.e;
        arrayList.set(i, materialsCutContent3);
        return new StringBuilder();
    }

    public static StringBuilder newStringBuilder(String str) {
        return new StringBuilder(str);
    }

    /**
     * The builder keeps the appended text, so repeated calls log a growing string.
     */
    public static void appendAndLog(MaterialsCutContent cut, StringBuilder sb) {
        sb.append(cut.e);
        LogUtils.logDebug(sb.toString());
    }

    /**
     * A blank result, or JSON that parses to a null or empty map, writes nothing. Otherwise the
     * preference named by str in "MaterialsUpdateTime" is always written. It gets the formatted
     * expiry time, or null when there is no "expires" key.
     */
    public static void cacheMaterialsUpdateTime(String str, String resultStr) {
        String str2;
        if (!ListUtils.isBlank(resultStr)) {
            Map map = JsonParser.fromJson(resultStr, Map.class);
            if (map != null && !map.isEmpty()) {
                if (map.containsKey("expires")) {
                    String valueOf = String.valueOf(map.get("expires"));
                    int i = 0;
                    try {
                        // A non-integer or zero "expires" falls back to 1800 seconds. With "600",
                        // the stored time is now plus 600000 ms, formatted with the US-locale date
                        // format from TimeFormatter.
                        i = Integer.parseInt(valueOf);
                    } catch (Exception unused) {
                    }
                    if (i == 0) {
                        i = 1800;
                    }
                    // The multiplication uses 1000L, so large second counts are computed in long
                    // arithmetic instead of overflowing int.
                    long currentTimeMillis = System.currentTimeMillis() + (i * 1000L);
                    ThreadLocal threadLocal = TimeFormatter.formatCache;
                    str2 = TimeFormatter.getDateFormat(Locale.US).format(Long.valueOf(currentTimeMillis));
                } else {
                    str2 = null;
                }
                if (map.containsKey("lastModify")) {
                    String.valueOf(map.get("lastModify"));
                }
                try {
                    SharedPreferences preferences = PrefsProvider.getPreferences("MaterialsUpdateTime");
                    if (preferences != null) {
                        SharedPreferences.Editor edit = preferences.edit();
                        edit.putString(str, str2);
                        edit.apply();
                    }
                } catch (Exception e) {
                    LogUtil.logException("put failed.", e);
                }
            }
        }
    }

    /**
     * Resolves the custom download directory for an APK download.
     * Returns -1 when no custom directory is configured, 0 when the directory was applied,
     * otherwise a reason code.
     */
    public static int resolveDownloadDir(DownloadTaskInfo download, String str) {
        // Everything hinges on a non-empty "dir_name" in the task's "download_dir" setting.
        // Without it the method returns -1 and changes nothing on the task.
        com.ss.android.socialbase.downloader.cd.b settings = com.ss.android.socialbase.downloader.cd.b.b(download.downloadSettings);
        JSONObject downloadDir = settings.yo("download_dir");
        int i = -1;
        if (downloadDir != null && !TextUtils.isEmpty(downloadDir.optString("dir_name"))) {
            String str4 = download.name;
            String str5 = download.fileName;
            // A missing file name is generated from the second argument, the task name and the
            // MIME type. Names over 255 characters keep their last 255, so the extension survives:
            // a 300-character name loses its first 45.
            if (TextUtils.isEmpty(str5)) {
                str5 = FileNameUtils.generateFileName(str, str4, download.mimeType, true);
            }
            if (str5.length() > 255) {
                str5 = str5.substring(str5.length() - 255);
            }
            // The task name, or the file name when the name is empty, is what fills the directory
            // template below.
            if (TextUtils.isEmpty(str4)) {
                str4 = str5;
            }
            String str6 = download.savePath;
            // The base directory is the task's savePath, or the value of f.nr() when savePath is
            // empty. It always ends with a separator.
            StringBuilder sb = new StringBuilder(TextUtils.isEmpty(str6) ? f.nr() : str6)
                    .append(File.separator);
            JSONObject downloadDir2 = settings.yo("download_dir");
            int result = 0;
            String optString;
            if (downloadDir2 != null) {
                optString = downloadDir2.optString("dir_name");
                // A leading slash is dropped so the template stays relative to the base. A
                // template containing %s gets the name through String.format, and a format failure
                // keeps the template text. Without %s, the name is joined by
                // MessageFormatter.concat. For example, base "/sdcard/Download/" with "/apps/%s"
                // and name "game" gives "/sdcard/Download/apps/game".
                if (!TextUtils.isEmpty(optString) && optString.startsWith("/")) {
                    optString = optString.substring(1);
                }
                if (!TextUtils.isEmpty(optString)) {
                    if (!optString.contains("%s")) {
                        optString = MessageFormatter.concat(optString, str4);
                    } else {
                        try {
                            optString = String.format(optString, str4);
                        } catch (Throwable unused) {
                        }
                    }
                    if (optString.length() > 255) {
                        optString = optString.substring(optString.length() - 255);
                    }
                }
            } else {
                optString = "";
            }
            String targetPath = sb.append(optString).toString();
            DownloadRecordManager.getInstance();
            Context context = download.getContext();
            // When a record exists for the second argument and its qz() check passes, the task
            // takes the record's path and settings and the method returns 0. targetPath is not
            // applied in that case. Unparseable record settings leave the task's settings
            // unchanged.
            qp c = DownloadRecordManager.findDownloadInfo(context, str);
            if (c != null && c.qz()) {
                download.savePath = c.g();
                try {
                    download.downloadSettings = new JSONObject(c.db());
                } catch (Throwable unused2) {
                }
            } else {
                if (c == null) {
                    DownloadRecordManager.getInstance();
                    String str8 = download.mimeType;
                    // With no record, a name ending in ".apk" is treated as an APK whenever
                    // hasMimeType rejects the given MIME type.
                    if (!TextUtils.isEmpty(str5) && str5.endsWith(".apk") && !FileNameUtils.hasMimeType(str8)) {
                        str8 = "application/vnd.android.package-archive";
                    }
                    if ("application/vnd.android.package-archive".equalsIgnoreCase(str8)) {
                        JSONObject downloadDir3 = settings.yo("download_dir");
                        // The labelled block sets the result. It is 5 when dir_name is missing and
                        // 4 when the global "get_download_info_by_list" flag is off. Otherwise
                        // plans in "ah_plans" are tried in order. plan_d or plan_h ends with 0 at
                        // once. plan_a, b, e, f and g end with 0 when their check returns 0. Other
                        // types are skipped.
                        check:
                        {
                            if (downloadDir3 == null || TextUtils.isEmpty(downloadDir3.optString("dir_name"))) {
                                result = 5;
                            } else if (!com.ss.android.socialbase.downloader.cd.b.qp().b("get_download_info_by_list")) {
                                result = 4;
                            } else {
                                JSONArray nr = settings.nr("ah_plans");
                                if (nr != null) {
                                    int length = nr.length();
                                    for (int i4 = 0; i4 < length; i4++) {
                                        JSONObject optJSONObject = nr.optJSONObject(i4);
                                        if (ConfigUtils.isNotEmpty(optJSONObject)) {
                                            String optString2 = optJSONObject.optString("type");
                                            if ("plan_a".equals(optString2) || "plan_b".equals(optString2) || "plan_e".equals(optString2) || "plan_f".equals(optString2)) {
                                                i = PlanEvaluator.checkPlan(optJSONObject, settings).errorCode;
                                                if (i == 0) {
                                                    break check;
                                                }
                                            } else if ("plan_d".equalsIgnoreCase(optString2) || "plan_h".equalsIgnoreCase(optString2)) {
                                                break check;
                                            } else if ("plan_g".equalsIgnoreCase(optString2)) {
                                                i = PlanEvaluator.checkPlanG(optJSONObject, settings).errorCode;
                                                if (i == 0) {
                                                    break check;
                                                }
                                            }
                                        }
                                    }
                                }
                                // Reached only when no plan succeeded. i is then the last non-zero
                                // error code from an evaluated plan, or still -1 if "ah_plans" was
                                // null or evaluated nothing.
                                result = i;
                            }
                        }
                        // Only a 0 result moves the task to the computed directory; every other
                        // code leaves savePath untouched.
                        if (result == 0) {
                            download.savePath = targetPath;
                        }
                        return result;
                    }
                }
                // A record whose qz() check failed yields 8. A non-APK task without a record
                // yields 9.
                if (c != null) {
                    result = 8;
                } else {
                    result = 9;
                }
            }
            return result;
        }
        return -1;
    }

    /**
     * A directory yields 0. A missing file is created empty and also yields 0. Otherwise the byte
     * count is taken from FileInputStream.available().
     */
    public static long getFileSizeKb(String str) {
        long j = 0;
        File file = new File(str);
        if (file.isDirectory()) {
            LogUtils.logInfo("please input file,not directory");
        } else if (file.exists()) {
            FileInputStream fileInputStream = null;
            try {
                fileInputStream = new FileInputStream(file);
                j = fileInputStream.available();
            } catch (IOException unused) {
                LogUtils.logInfo("getFileSize IOException");
            } finally {
                if (fileInputStream != null) {
                    try {
                        fileInputStream.close();
                    } catch (IOException unused2) {
                        LogUtils.logInfo("getFileSize IOException");
                    }
                }
            }
        } else {
            try {
                LogUtils.logDebug("file.createNewFile" + file.createNewFile());
            } catch (IOException unused3) {
                LogUtils.logInfo("getFileSize IOException");
            }
            LogUtils.logInfo("getFileSize file not exists");
        }
        // Bytes divided by 1024 are rounded to two decimals through the US-format round trip and
        // then truncated to long. For example, 1536 bytes give 1.50, which becomes 1. 1023 bytes
        // round to 1.00, which becomes 1. The US symbols keep "." as the decimal mark, so
        // Double.valueOf can parse the text back.
        NumberFormat decimalFormat = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
        double d = ((double) j) / 1024.0d;
        double d2;
        try {
            d2 = Double.valueOf(decimalFormat.format(d));
        } catch (NumberFormatException e) {
            LogUtils.logInfo(StringUtils2.newBuilder("").append(e.getMessage()).toString());
            d2 = 0.0d;
        }
        return (long) d2;
    }

    public static void logMessage(String str, int i) {
        LogUtils.logDebug(str + i);
    }

    @Override
    public Object apply(int i) {
        return new Object[i];
    }

    @Override
    public Object construct() {
        return new LinkedHashMap();
    }

    /**
     * Null or empty input gives an empty array. A single buffer is returned as the same array
     * object. Otherwise the buffers are mixed left to right through addShortArrays, so the result
     * is as long as the longest even byte length. The method is synchronized on the instance,
     * which callers share through INSTANCE.
     */
    public synchronized byte[] mergeSamples(byte[][] bArr) {
        if (bArr != null) {
            if (bArr.length != 0) {
                int length = bArr.length;
                if (bArr.length == 1) {
                    return bArr[0];
                }
                byte[] merged = addShortArrays(bArr[0], bArr[1]);
                int i = 2;
                if (length > 2) {
                    for (; i < length; i++) {
                        merged = addShortArrays(merged, bArr[i]);
                    }
                }
                return merged;
            }
        }
        return new byte[0];
    }

    public static IOException createCanceledException() {
        // Both branches return an IOException subtype. The HMS cancellation type is used only
        // while feature flag 4 is on.
        return FeatureFlags.isEnabled(4) ? new NetworkCanceledExceptionImpl("Canceled") : new IOException("Canceled");
    }

    public static void postErrorMessage(Application application, int i, MutableLiveData mutableLiveData, Exception exc) {
        // postValue lets this run from a background thread. The message is delivered later on the
        // main thread.
        mutableLiveData.postValue(application.getString(i));
        LogUtils.logInfo(exc.getMessage());
    }

    public static IOException createNetworkException(String str) {
        return FeatureFlags.isEnabled(4) ? new NetworkUnsupportedExceptionImpl(str) : new IOException(str);
    }

    public static boolean isEligibleTask(AdInfo adInfo) {
        // All three conditions must hold: enabled, a SpecialTask instance, and type 1.
        return adInfo.isEnabled() && (adInfo instanceof SpecialTask) && adInfo.getType() == 1;
    }

    public static void deleteExpiredApks() {
        DownloadRecordManager.getInstance();
        Context context = AppEnv.getContext();
        // Unlike cleanCompletedApks, this uses the manager's qp() list and a different expiry
        // setting, "download_file_expire_hours". Files are deleted purely by age.
        List<qp> qp = l_2.iz(context).qp("application/vnd.android.package-archive");
        if (qp != null && qp.size() > 0) {
            int i = 0;
            while (i < qp.size()) {
                qp downloadInfo = qp.get(i);
                File file = new File(downloadInfo.v(), downloadInfo.cd());
                long lastModified = file.lastModified();
                long j = 0;
                // Hours are read as a long, so 3600000 * hours cannot overflow int. A value of
                // zero or below falls back to 3600000 * 24 * 7 ms, which is seven days.
                long hours = com.ss.android.socialbase.downloader.cd.b.b(downloadInfo.l()).b("download_file_expire_hours", 0);
                if (hours > 0) {
                    j = 3600000 * hours;
                }
                if (j <= 0) {
                    j = 3600000 * 24 * 7;
                }
                // Only existing regular files at or past the expiry age are deleted. After the
                // file goes, the entry's l() value is passed to vt() on the manager.
                if (file.isFile() && file.exists() && System.currentTimeMillis() - lastModified >= j) {
                    deleteFile(file);
                    l_2.iz(AppEnv.getContext()).vt(downloadInfo.l());
                }
                i++;
            }
        }
    }

    public static int getColorResId(String str) {
        try {
            // getIdentifier returns 0 for an unknown name, and any exception from the lookup also
            // gives 0, so callers need only one not-found check.
            return com.ss.android.socialbase.downloader.downloader.qp.nt().getResources()
                    .getIdentifier(str, "color", com.ss.android.socialbase.downloader.downloader.qp.nt().getPackageName());
        } catch (Exception e) {
            v_2.b(e);
            return 0;
        }
    }

    public static int getDrawableResId(String str, String str2) {
        try {
            return com.ss.android.socialbase.downloader.downloader.qp.nt().getResources().getIdentifier(str, "drawable", str2);
        } catch (Exception e) {
            v_2.b(e);
            return 0;
        }
    }

    public static boolean isMediaContentUri(Uri uri) {
        // True only for content URIs whose authority is "media", the MediaStore authority; a null
        // URI gives false.
        return uri != null && "content".equals(uri.getScheme()) && "media".equals(uri.getAuthority());
    }

    public static int getStringResId(Context context, String str) {
        try {
            return context.getResources().getIdentifier(str, "string", context.getPackageName());
        } catch (Exception e) {
            v_2.b(e);
            return 0;
        }
    }

    public static int getStringResIdByName(String str) {
        return getStringResId(com.ss.android.socialbase.downloader.downloader.qp.nt(), str);
    }

    public static int getIdResId(String str) {
        try {
            return com.ss.android.socialbase.downloader.downloader.qp.nt().getResources()
                    .getIdentifier(str, "id", com.ss.android.socialbase.downloader.downloader.qp.nt().getPackageName());
        } catch (Exception e) {
            v_2.b(e);
            return 0;
        }
    }

    /** Overwrites the file content before deleting it. */
    public static void deleteFile(File file) {
        // Opening the stream truncates the file, so the old content is replaced by the single byte
        // "1" before deletion. An Exception while writing is caught and the delete still runs. Any
        // other Throwable closes the stream and is rethrown without deleting.
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
            fileOutputStream.write("1".getBytes());
            fileOutputStream.close();
        } catch (Exception e) {
            v_2.b(e);
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (Exception e2) {
                    v_2.b(e2);
                }
            }
        } catch (Throwable th) {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (Exception e3) {
                    v_2.b(e3);
                }
            }
            throw th;
        }
        file.delete();
    }

    /**
     * Deletion is depth-first: files go, subdirectories recurse, then the directory itself goes.
     * If the listing is null, nothing under it is removed, and neither is the directory. Failed
     * deletes are ignored.
     */
    public static void deleteRecursively(String str) {
        File file = new File(str);
        if (!file.exists()) {
            return;
        }
        if (file.isFile()) {
            file.delete();
            return;
        }
        String[] list = file.list();
        if (list == null) {
            return;
        }
        for (String str2 : list) {
            if (str2 != null) {
                String separator = File.separator;
                String childPath;
                // The separator is added only when the path lacks a trailing one, so "/a/" and
                // "/a" both give "/a/b".
                if (str.endsWith(separator)) {
                    childPath = str.concat(str2);
                } else {
                    childPath = MessageFormatter.concat(str, separator, str2);
                }
                File file2 = new File(childPath);
                if (file2.isFile()) {
                    file2.delete();
                }
                if (file2.isDirectory()) {
                    deleteRecursively(childPath);
                }
            }
        }
        file.delete();
    }

    public static double getZoomScale(int i) {
        float f;
        switch (i) {
            case 1:
                f = 5.0f;
                break;
            case 2:
                f = 4.0f;
                break;
            case 3:
                return 500.0d;
            case 4:
                return 1000.0d;
            case 5:
                return 2000.0d;
            case 6:
                return 3000.0d;
            case 7:
                return 5000.0d;
            case 8:
                return 10000.0d;
            case 9:
                return 20000.0d;
            default:
                return 100.0d;
        }
        // Levels 1 and 2 pass 1000 with 5 or 4 to FloatDivision.divide. Any level outside 1 to 9
        // gives 100.
        return FloatDivision.divide(1000.0f, f);
    }

    /**
     * Both arrays must be the same length, or IllegalArgumentException is thrown. The result is a
     * new array, and the inputs are not changed.
     */
    public static byte[] xorBytes(byte[] bArr, byte[] bArr2) {
        if (bArr.length == bArr2.length) {
            byte[] bArr3 = new byte[bArr.length];
            for (int i = 0; i < bArr.length; i++) {
                bArr3[i] = (byte) (bArr[i] ^ bArr2[i]);
            }
            return bArr3;
        }
        throw new IllegalArgumentException("left and right must be the same length.");
    }

    /** Shifts every byte in place: left by -shift when shift is negative, otherwise right by shift. */
    public static void shiftBytes(byte[] bytes, int shift) {
        for (int i2 = 0; i2 < bytes.length; i2++) {
            if (shift < 0) {
                // The byte cast drops bits shifted past bit 7, so 0x1F shifted left by 4 becomes
                // 0xF0. The right shift is signed, so (byte) 0x80 shifted right by 6 gives -2.
                bytes[i2] = (byte) (bytes[i2] << (-shift));
            } else {
                bytes[i2] = (byte) (bytes[i2] >> shift);
            }
        }
    }

    /**
     * The first three arrays must be exactly 16 bytes. The first is shifted left by 4 in place,
     * XORed with the second, the result is shifted right by 6, and then XORed with the third. That
     * Base64 text is the PBKDF2WithHmacSHA1 password, with bArr4 as salt and i as the iteration
     * count. The 128-bit output becomes the AES key. Because the first array is altered, a second
     * call with the same array derives a different key.
     */
    public static SecretKeySpec deriveAesKey(byte[] bArr, byte[] bArr2, byte[] bArr3, byte[] bArr4, int i) throws NoSuchAlgorithmException, InvalidKeySpecException {
        if (bArr.length != 16 || bArr2.length != 16 || bArr3.length != 16) {
            throw new IllegalArgumentException("invalid data for generating the key.");
        }
        shiftBytes(bArr, -4);
        byte[] xorBytes = xorBytes(bArr, bArr2);
        shiftBytes(xorBytes, 6);
        byte[] xorBytes2 = xorBytes(xorBytes, bArr3);
        String b = Base64Encoder.encode(xorBytes2);
        return new SecretKeySpec(SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(new PBEKeySpec(b.toCharArray(), bArr4, i, 128)).getEncoded(), "AES");
    }

    public static byte[] aesDecrypt(SecretKey secretKey, byte[] bArr) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        if (secretKey != null) {
            // The expected layout is one skipped leading byte, a 16-byte IV at offsets 1 to 16,
            // and ciphertext from offset 17. Mode 2 is Cipher.DECRYPT_MODE. Input shorter than 17
            // bytes fails with an exception, and a wrong key or corrupted data usually fails with
            // BadPaddingException.
            byte[] copyOfRange = Arrays.copyOfRange(bArr, 1, 17);
            Cipher instance = Cipher.getInstance("AES/CBC/PKCS5Padding");
            instance.init(2, secretKey, new IvParameterSpec(copyOfRange));
            return instance.doFinal(bArr, copyOfRange.length + 1, (bArr.length - copyOfRange.length) - 1);
        }
        throw new NullPointerException("key or cipherText must not be null.");
    }

    /** Mixes two 16-bit little-endian PCM buffers, clamping each summed sample to the short range. */
    public static byte[] addShortArrays(byte[] bArr, byte[] bArr2) {
        // An odd trailing byte in either buffer is ignored.
        int length = bArr.length / 2;
        short[] sArr = new short[length];
        for (int i2 = 0; i2 < length; i2++) {
            // Samples are little-endian: bytes 0x34, 0x12 decode to 0x1234.
            sArr[i2] = (short) (((bArr[(i2 * 2) + 1] & 0xff) << 8) | (bArr[i2 * 2] & 0xff));
        }
        int length2 = bArr2.length / 2;
        short[] sArr2 = new short[length2];
        for (int i3 = 0; i3 < length2; i3++) {
            sArr2[i3] = (short) (((bArr2[(i3 * 2) + 1] & 0xff) << 8) | (bArr2[i3 * 2] & 0xff));
        }
        // The output has as many samples as the longer buffer. Past the shorter one's end, the
        // longer buffer's samples are copied unchanged.
        int max = Math.max(length, length2);
        short[] sArr3 = new short[max];
        if (length > length2) {
            for (int i4 = 0; i4 < length2; i4++) {
                int i5 = sArr[i4] + 0 + sArr2[i4];
                // Sums outside the short range are clamped: 20000 + 20000 gives 32767, and -20000
                // + -20000 gives -32768.
                if (i5 >= 32767 || i5 <= -32768) {
                    if (i5 >= 32767) {
                        sArr3[i4] = 32767;
                    } else if (i5 <= -32768) {
                        sArr3[i4] = -32768;
                    }
                } else {
                    sArr3[i4] = (short) i5;
                }
            }
            System.arraycopy(sArr, length2, sArr3, length2, length - length2);
        } else if (length < length2) {
            for (int i6 = 0; i6 < length; i6++) {
                int i7 = sArr[i6] + 0 + sArr2[i6];
                if (i7 >= 32767 || i7 <= -32768) {
                    if (i7 >= 32767) {
                        sArr3[i6] = 32767;
                    } else if (i7 <= -32768) {
                        sArr3[i6] = -32768;
                    }
                } else {
                    sArr3[i6] = (short) i7;
                }
            }
            System.arraycopy(sArr2, length, sArr3, length, length2 - length);
        } else {
            for (int i8 = 0; i8 < length; i8++) {
                int i9 = sArr[i8] + 0 + sArr2[i8];
                if (i9 >= 32767 || i9 <= -32768) {
                    if (i9 >= 32767) {
                        sArr3[i8] = 32767;
                    } else if (i9 <= -32768) {
                        sArr3[i8] = -32768;
                    }
                } else {
                    sArr3[i8] = (short) i9;
                }
            }
        }
        byte[] bArr3 = new byte[max * 2];
        for (int i9 = 0; i9 < max; i9++) {
            int i10 = i9 * 2;
            bArr3[i10] = (byte) (sArr3[i9] & 0xff);
            // Masking with 0xFF00 after int promotion keeps the high byte. -2 (0xFFFE) is written
            // as 0xFE then 0xFF, matching the little-endian input layout.
            bArr3[i10 + 1] = (byte) ((sArr3[i9] & 65280) >> 8);
        }
        return bArr3;
    }

}
