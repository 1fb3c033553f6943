package util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.huawei.hms.framework.network.grs.GrsApp;
import com.huawei.hms.framework.network.grs.GrsBaseInfo;
import com.huawei.hms.framework.network.grs.GrsClient;

import app.log.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * String-builder, URL, number and log helpers.
 */
public final class StringUtils2 {
    /** The video player's player manager class, DefaultPlayerManager until one is set. */
    public static Class<?> managerClass;

    private static final String TAG = "StringUtils2";

    public static StringBuilder newBuilder(String prefix) {
        return new StringBuilder(prefix);
    }

    public static StringBuilder joinBuilder(String first, String second) {
        return new StringBuilder(first).append(second);
    }

    public static void appendAndLog(StringBuilder builder, String text) {
        Log.e(TAG, builder.append(text).toString());
    }

    public static void logError(Exception e, StringBuilder builder) {
        Log.e(TAG, builder.append(e.getMessage()).toString());
    }

    public static String encodeToString(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    public static byte[] decodeFromString(String text) {
        return Base64.decode(text, Base64.NO_WRAP);
    }

    /**
     * Base64 text, given as bytes, back to the bytes it encodes.
     */
    public static byte[] transform(byte[] base64) {
        return Base64.decode(base64, Base64.NO_WRAP);
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    /**
     * Joins a domain and a path with exactly one slash between them.
     */
    public static String joinUrl(String domain, String path) {
        boolean slashEnd = domain.endsWith("/");
        boolean slashStart = path.startsWith("/");
        if (slashEnd && slashStart) {
            return domain + path.substring(1);
        }
        if (!slashEnd && !slashStart) {
            return domain + "/" + path;
        }
        return domain + path;
    }

    public static void reportError(String tag, String message) {
        Log.e(TAG, tag + message);
    }

    /**
     * Root URL of the video editor kit's cloud service, "" when none is resolved.
     */
    public static String getServerBaseUrl(Context context) {
        GrsBaseInfo baseInfo = new GrsBaseInfo();
        baseInfo.setSerCountry(GrsApp.getInstance().getIssueCountryCode(context));
        String url = new GrsClient(context, baseInfo).synGetGrsUrl("com.huawei.cloud.hms.videoeditorkit", "ROOT");
        return url == null ? "" : url;
    }
    /** Version of the editor kit that material versions are compared against. */
    private static final String SDK_VERSION = "1.1.0.305";

    public static StringBuilder newStringBuilder(String prefix) {
        return new StringBuilder(prefix);
    }

    public static StringBuilder builder(String prefix) {
        return new StringBuilder(prefix);
    }

    public static String join(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }

    public static String buildHashedPath(StringBuilder builder, String separator, String name) {
        return builder.append(separator).append(name).toString();
    }

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    /**
     * True while the text is null or empty; MediaItemClickListener 0 checks with it, before it
     * downloads a material, that the material's folder is still empty (the check the other
     * material clicks make with isEmpty).
     */
    public static boolean isNullOrEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isValid(String text) {
        return !TextUtils.isEmpty(text);
    }

    /** Whether a float size equals an int size to within a thousandth. */
    public static boolean isEqual(float value, int other) {
        return Math.abs(value - other) < 0.001F;
    }

    /** a / b rounded half up to scale decimals. */
    public static double divide(double a, double b, int scale) {
        return BigDecimal.valueOf(a).divide(BigDecimal.valueOf(b), scale, RoundingMode.HALF_UP).doubleValue();
    }

    public static double power(double value, int exponent) {
        return Math.pow(value, exponent);
    }

    /** 1 when version is newer than the kit's, -1 when older, 0 when equal. */
    public static int compareVersion(String version) {
        String[] mine = version.split("\\.");
        String[] kit = SDK_VERSION.split("\\.");
        for (int i = 0; i < Math.max(mine.length, kit.length); i++) {
            long a = i < mine.length ? parse(mine[i]) : 0L;
            long b = i < kit.length ? parse(kit[i]) : 0L;
            if (a != b) {
                return a > b ? 1 : -1;
            }
        }
        return 0;
    }

    public static int compareSdkVersion(String version) {
        return compareVersion(version);
    }

    private static long parse(String part) {
        try {
            return Long.parseLong(part.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /** Pinch zoom step: the detector's factor against the previous one. */
    public static double computeScaleDelta(float scaleFactor, float lastScaleFactor) {
        return lastScaleFactor == 0.0F ? scaleFactor : (double) scaleFactor / lastScaleFactor;
    }

    /** Timeline time per unit of track width. */
    public static double unitScale(double timelineLength) {
        return timelineLength <= 0.0 ? 1.0 : timelineLength;
    }

    public static double getScaleFactor(Integer value) {
        return value == null ? 1.0 : unitScale(value);
    }

    public static double toDistance(double time, double scaleFactor) {
        return time / scaleFactor;
    }

    public static double distanceFromSnap(double distance, Double scale) {
        return scale == null ? distance : distance * scale;
    }

    public static boolean isBetterDistance(double best, double candidate) {
        return candidate < best;
    }

    /** Corners left-top, right-top, right-bottom, left-bottom as x,y pairs. */
    public static float[] rectToPoints(RectF rect) {
        return new float[] {rect.left, rect.top, rect.right, rect.top, rect.right, rect.bottom, rect.left, rect.bottom};
    }

    public static void fillRectPoints(RectF rect, float[] points) {
        System.arraycopy(rectToPoints(rect), 0, points, 0, 8);
    }

    public static boolean containsPoint(RectF rect, float x, float y) {
        return x >= rect.left && x <= rect.right && y >= rect.top && y <= rect.bottom;
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /** Saves a bitmap as JPEG in the app's files folder and returns its path. */
    public static String saveBitmap(Context context, Bitmap bitmap, String name) throws IOException {
        File file = new File(context.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getCanonicalPath();
    }

    public static void log(String message, Object value) {
        LogUtils.logInfo(message + value);
    }

    public static void logWarn(String message, Object value) {
        LogUtils.logWarn(message + value);
    }

    public static void logWithInt(String message, int value) {
        LogUtils.logInfo(message + value);
    }

    public static void logWithKey(String message, String key) {
        LogUtils.logInfo(message + key);
    }

    public static void logWithText(String message, String text) {
        LogUtils.logInfo(message + text);
    }

    public static void logMessage(String message, String text) {
        LogUtils.logError(message + text);
    }

    public static void logWithPrefix(String message, String text) {
        LogUtils.logInfo(message + text);
    }

    public static void logWithPrefix(Throwable e, StringBuilder builder) {
        LogUtils.logError(builder.append(e.getMessage()).toString());
    }

    public static void logJoined(String first, Object a, String second, Object b) {
        LogUtils.logInfo(first + a + second + b);
    }

    public static void logValues(String first, Object a, String second, Object b) {
        LogUtils.logInfo(first + a + second + b);
    }

    public static void logIntArgs(String first, int a, String second, int b) {
        LogUtils.logInfo(first + a + second + b);
    }

    public static void logConcat(String first, Object a, String second, Object b) {
        LogUtils.logInfo(first + a + second + b);
    }

    public static void logException(Throwable e, StringBuilder builder) {
        LogUtils.logError(builder.append(e.getMessage()).toString());
    }

    public static void logException(String message, Throwable e) {
        LogUtils.logError(message + e.getMessage());
    }

    public static void logIOException(Throwable e, StringBuilder builder) {
        LogUtils.logError(builder.append(e.getMessage()).toString());
    }

    public static void logIoException(Throwable e, StringBuilder builder) {
        LogUtils.logError(builder.append(e.getMessage()).toString());
    }

    public static void appendError(Throwable e, StringBuilder builder) {
        LogUtils.logError(builder.append(e.getMessage()).toString());
    }

    /** GRS client of the analytics setup, made once by initGrsClient. */
    public static GrsClient grsClient;
    public static GrsBaseInfo grsBaseInfo;

    public static void initGrsClient(Context context) {
        grsBaseInfo = new GrsBaseInfo();
        grsBaseInfo.setSerCountry(GrsApp.getInstance().getIssueCountryCode(context));
        grsClient = new GrsClient(context, grsBaseInfo);
    }

    /** The class's public method of that name and parameters, or null when it has none. */
    public static java.lang.reflect.Method findMethod(Class<?> cls, String name, Class<?>... parameterTypes) {
        try {
            return cls.getMethod(name, parameterTypes);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    /** Calls the method on target; a null method or a failed call gives null. */
    public static Object invokeMethod(Object target, java.lang.reflect.Method method, Object... args) {
        if (method == null) {
            return null;
        }
        try {
            return method.invoke(target, args);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    public static double divide(double a, double b) {
        return a / b;
    }

    /** The bytes as Base64 text, in bytes. */
    public static byte[] encode(byte[] bytes) {
        return Base64.encode(bytes, Base64.NO_WRAP);
    }
}
