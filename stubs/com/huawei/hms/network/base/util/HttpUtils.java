// Stand-in for the HMS Network Kit's URL checks: http(s) URLs, and the grs:// URLs the kit resolves.
package com.huawei.hms.network.base.util;

import java.util.Locale;

public final class HttpUtils {
    public static boolean isHttpUrl(String url) {
        String lower = url == null ? "" : url.toLowerCase(Locale.ROOT);
        return lower.startsWith("http://") || lower.startsWith("https://");
    }

    public static boolean isHttpOrGrsUrl(String url) {
        return isHttpUrl(url) || (url != null && url.toLowerCase(Locale.ROOT).startsWith("grs://"));
    }
}
