// Stand-in for the HMS Network Kit file manager's transfer task base (obfuscated name as called):
// its kind and its length.
package com.huawei.hms.network.file.core.f;

import download.PerformanceInfo;

public abstract class e {
    /** task kind */
    public enum b {
        DOWNLOAD,
        UPLOAD
    }

    /** the task's length in bytes */
    public abstract long a();

    /** the task's kind */
    public abstract b c();

    /** the performance samples taken while it ran */
    public abstract PerformanceInfo g();

    /** the url it goes to, the retries it is allowed, and whether it was stopped */
    public String url;
    public int retryLimit;
    public boolean stopped;

    public void a(String url) {
        this.url = url;
    }

    public void e(int retryLimit) {
        this.retryLimit = retryLimit;
    }

    public void a(boolean stopped) {
        this.stopped = stopped;
    }
}
