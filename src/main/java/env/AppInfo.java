/*
 * create fills three fields from PackageManager: the package name, the manifest meta-data app id
 * with its "appid=" prefix removed, and the upper-case hex SHA-256 of the first signing
 * certificate. The id and the fingerprint stay empty when they are absent or a lookup fails.
 */
package env;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The app's package name, HMS application id (manifest meta-data) and signing-certificate
 * SHA-256 fingerprint, as request headers carry them.
 */
public final class AppInfo {
    public String packageName;
    public String appId;
    public String certFingerprint;

    public static AppInfo create(Context context) {
        AppInfo info = new AppInfo();
        info.packageName = context.getPackageName();
        // Set before the try, so a caught failure still leaves non-null strings.
        info.appId = "";
        info.certFingerprint = "";
        PackageManager pm = context.getPackageManager();
        try {
            // If this lookup throws, the signature step below is skipped as well, and both fields
            // stay empty.
            ApplicationInfo appInfo = pm.getApplicationInfo(info.packageName, PackageManager.GET_META_DATA);
            Object appId = appInfo.metaData == null ? null : appInfo.metaData.get("com.huawei.hms.client.appid");
            if (appId != null) {
                // String.valueOf covers meta-data that Android parsed as a number; "appid=123"
                // becomes "123".
                info.appId = String.valueOf(appId).replace("appid=", "");
            }
            PackageInfo packageInfo = pm.getPackageInfo(info.packageName, PackageManager.GET_SIGNATURES);
            Signature[] signatures = packageInfo.signatures;
            if (signatures != null && signatures.length > 0) {
                // Only the first entry of signatures is hashed.
                byte[] digest = MessageDigest.getInstance("SHA-256").digest(signatures[0].toByteArray());
                StringBuilder hex = new StringBuilder();
                for (byte b : digest) {
                    // %02X pads to two digits and treats a negative byte as unsigned, so the 32
                    // digest bytes give exactly 64 characters.
                    hex.append(String.format("%02X", b));
                }
                info.certFingerprint = hex.toString();
            }
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException ignored) {
            // the fields keep their empty values
        }
        return info;
    }
}
