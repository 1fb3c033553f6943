/*
 * Hands out SimpleDateFormat instances cached per thread and per locale, so no instance is shared
 * between threads; each call fills in defaults and reconfigures the cached instance before
 * returning it.
 */
package app.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

public final class DateFormatCache {

    private static final String D_FORMAT_DEFAULT = "yyyy-MM-dd HH:mm:ss";
    // Per-thread cache of formats, keyed by locale; the pattern is reapplied on each lookup.
    public static final ThreadLocal FORMAT_CACHE = new ThreadLocal()
    {
        @Override
        public final Object initialValue()
        {
            return new HashMap();
        }

    };

    static {
        TimeZone.getDefault().getID();
    }

    public static SimpleDateFormat getDateFormat(String format, Locale locale)
    {
        TimeZone timezone = TimeZone.getDefault();
        if(TextUtils.isEmpty(format))
            format = D_FORMAT_DEFAULT;
        if (locale == null)
            locale = Locale.getDefault();
        if(timezone == null)
            timezone = TimeZone.getDefault();
        HashMap map = (HashMap)FORMAT_CACHE.get();
        // The key is country, then language, so Locale.US maps to "US,en", and one instance per
        // locale serves all patterns.
        String s = locale.getCountry() + "," + locale.getLanguage();
        SimpleDateFormat simpledateformat = (SimpleDateFormat)map.get(s);
        if(simpledateformat != null)
        {
            // A later call on the same thread and locale with another pattern changes the instance
            // that an earlier caller still holds.
            if(!simpledateformat.toPattern().equals(format))
                simpledateformat.applyPattern(format);
            simpledateformat.setTimeZone(timezone);
        } else
        {
            simpledateformat = new SimpleDateFormat(format, locale);
            simpledateformat.setTimeZone(timezone);
            map.put(s, simpledateformat);
        }
        return simpledateformat;
    }
}
