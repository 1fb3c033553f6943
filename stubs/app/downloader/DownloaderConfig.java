// Stand-in for the ad download library's global configuration: no host has set a download
// dependency here.
package app.downloader;

import app.depend.DownloadDepend;

public class DownloaderConfig {
    private static final DownloaderConfig INSTANCE = new DownloaderConfig();

    public DownloadDepend downloadDepend;

    public static DownloaderConfig getInstance() {
        return INSTANCE;
    }
}
