package app.market;

import android.content.Context;
import android.net.Uri;

/**
 * The store URI for a package.
 */
public final class MarketUriResolver {

    public static Uri resolve(Context context, String pkg) {
        return Uri.parse("market://details?id=" + pkg);
    }
}
