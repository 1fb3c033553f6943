// Stand-in for the ad download library's install settings of a download: the package it installs
// and the link that opens it, and the download it belongs to.
package install;

public class InstallConfig {
    public String packageName;
    public String openUrl;
    public int downloadId;
}
