// Stand-in for the ad download library's task info provider: no ad downloads run on this host, so
// no task has install settings.
package taskinfo.provider;

import com.ss.android.socialbase.downloader.l.qp;

import install.InstallConfig;

public class TaskInfoProvider {
    public static final TaskInfoProvider instance = new TaskInfoProvider();

    public InstallConfig getInstallConfig(qp info) {
        return null;
    }
}
