package locale;

import android.content.Context;

import java.util.Locale;

/**
 * The country the requests are served for: the device locale's country, upper case.
 */
public final class CountryCodeProvider {
    public final String countryCode;

    public CountryCodeProvider(Context context) {
        Locale locale = context == null ? Locale.getDefault()
                : context.getResources().getConfiguration().getLocales().get(0);
        countryCode = locale.getCountry().toUpperCase(Locale.ROOT);
    }
}
