/*
 * Checks that a string is non-empty and at most maxLength characters long; null or empty gives
 * false.
 */
package analytics.report;

import android.text.TextUtils;

public final class StringLengthValidator {
    public static boolean isWithinLength(String str, int maxLength) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        return str.length() <= maxLength;
    }
}
