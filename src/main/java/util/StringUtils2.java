package util;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.huawei.hms.framework.network.grs.GrsApp;
import com.huawei.hms.framework.network.grs.GrsBaseInfo;
import com.huawei.hms.framework.network.grs.GrsClient;

/**
 * String-builder, URL and log helpers.
 */
public final class StringUtils2 {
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
}
