package app.media3;

import android.content.Context;

/**
 * Values shared by every analytics tag.
 */
public final class GlobalInfo {
    public Context context;
    public String packageName;
    public String emuiVersion;
    public String appVersion = "";
    public String previousAppVersion = "";
}
