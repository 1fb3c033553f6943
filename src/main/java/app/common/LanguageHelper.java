package app.common;

import java.util.Locale;

/**
 * The device language as a request header carries it, e.g. "zh-CN".
 */
public final class LanguageHelper {
    public static String getLanguage() {
        Locale locale = Locale.getDefault();
        String country = locale.getCountry();
        return country.isEmpty() ? locale.getLanguage() : locale.getLanguage() + "-" + country;
    }
}
