/*
 * Shared thumbnail sizes in pixels and a content Uri, computed once when the class loads.
 */
package app.log;

import android.content.res.Resources;
import android.net.Uri;

public final class EditorConstants {

    /**
     * 48 dp converted with the system display density and rounded by adding 0.5 before truncating;
     * density 2.75 gives 132.
     */
    public static final int thumbWidthPx = (int) (48 * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    public static final int thumbHeightPx = (int) (48 * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    public static final Uri materialsCutUri = android.net.Uri.parse("content://com.huawei.videoeditor.provider.materialscut");

}
