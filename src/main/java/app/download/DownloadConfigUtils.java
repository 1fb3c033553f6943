/*
 * Picks which downloader settings object applies to an ad request, and reads a few on/off switches
 * from it or from the app-wide config held by AppEnv.
 */
package app.download;

import androidx.annotation.NonNull;

import org.json.JSONObject;

import app.env.AppEnv;
import app.config.AdRequestConfig;
import install.InstallConfig;
import app.ad.AdInfo;
import app.market.JsonMerger;

public final class DownloadConfigUtils {

    @NonNull
    public static com.ss.android.socialbase.downloader.cd.b resolveConfig(AdRequestConfig opts) {
        if (opts == null) {
            return com.ss.android.socialbase.downloader.cd.b.qp();
        }
        if (opts.getConfigId() != 0) {
            return com.ss.android.socialbase.downloader.cd.b.b(opts.getConfigId());
        }
        if (opts.isUseGlobalConfig()) {
            return com.ss.android.socialbase.downloader.cd.b.b(AppEnv.getConfig().optJSONObject("ad"));
        }
        if (opts.getJson() != null) {
            return com.ss.android.socialbase.downloader.cd.b.b(opts.getJson());
        }
        return com.ss.android.socialbase.downloader.cd.b.qp();
    }

    public static JSONObject extractJson(AdInfo info) {
        if (info == null) return null;
        // When merging is on, the global config and the ad's own JSON are combined by JsonMerger;
        // otherwise the ad JSON is returned as is.
        if (info.isMergeEnabled()) {
            return JsonMerger.merge(AppEnv.getConfig(), info.getJson());
        }
        return info.getJson();
    }

    public static boolean isCleanSpaceEnabled(int configId) {
        return com.ss.android.socialbase.downloader.cd.b.b(configId).b("clean_space_switch", 0) == 1;
    }

    public static boolean isInstallFinishOptEnabled(InstallConfig opts) {
        // The global flag alone is enough; the per-request setting is only read when it is off,
        // and a missing key counts as 0 in both.
        boolean global = AppEnv.getConfig().optInt("market_install_finish_opt_broadcast", 0) == 1;
        if (global) return true;
        return resolveConfig(opts).b("market_install_finish_opt_broadcast", 0) == 1;
    }
}
