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
    /** The app's channel, from its manifest meta-data. */
    public String channel;
    public String mcc;
    public String mnc;
    /** The report server's public keys and their version, and when they were fetched. */
    public String publicKeyVersion;
    public String publicKeyOper;
    public String publicKeyMaint;
    public String publicKeyTimeInterval;
    public String publicKeyTimeLast;
}
