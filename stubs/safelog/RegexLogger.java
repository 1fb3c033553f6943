// Stand-in for the Huawei secure SDK's log helper (its masking pattern and tagged log calls).
package safelog;

import android.util.Log;

import java.util.regex.Pattern;

public final class RegexLogger {
    public static final Pattern PATTERN = Pattern.compile("[0-9]*[a-z|A-Z]*[\u4e00-\u9fa5]*");

    public static void logDebug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void logInfo(String msg, boolean isNeedProguard) {
        Log.i("SecureLog", msg);
    }
}
