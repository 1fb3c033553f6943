package download;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;

/**
 * File names of downloads.
 */
public final class FileNameUtils {
    /** The given name, else the name the URL and mime type suggest; an apk name when asked. */
    public static String generateFileName(String url, String name, String mimeType, boolean apk) {
        String fileName = !TextUtils.isEmpty(name) ? name : URLUtil.guessFileName(url, null, mimeType);
        if (apk && !fileName.endsWith(".apk")) {
            fileName = fileName + ".apk";
        }
        return fileName;
    }

    /** Whether the mime type is one the platform knows. */
    public static boolean hasMimeType(String mimeType) {
        return !TextUtils.isEmpty(mimeType) && MimeTypeMap.getSingleton().hasMimeType(mimeType);
    }
}
