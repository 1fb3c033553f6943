// Stand-in for the ByteDance downloader's settings (the ad SDK is not served): the authority of the app's file provider,
// through which saved files are shared.
package download;

import com.huawei.hms.framework.common.ContextHolder;

public final class DownloadConfig {
    private static final DownloadConfig INSTANCE = new DownloadConfig();

    public String authority = ContextHolder.getAppContext() == null ? null
            : ContextHolder.getAppContext().getPackageName() + ".fileProvider";

    public static DownloadConfig get() {
        return INSTANCE;
    }
}
