// Stand-in for the ad download library's install settings of a download: the package it installs
// and the link that opens it, and the download it belongs to, with the download's settings.
package install;

import app.config.AdRequestConfig;

public class InstallConfig extends AdRequestConfig {
    public String packageName;
    public String openUrl;
    public int downloadId;
}
