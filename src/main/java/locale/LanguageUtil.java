package locale;

import java.util.Locale;

/**
 * The language the app's requests ask answers in: the device's, as a language tag ("zh-CN").
 */
public final class LanguageUtil {
    private LanguageUtil() {
    }

    public static String getLanguage() {
        return Locale.getDefault().toLanguageTag();
    }
}
