// Stand-in for the ad download library's "reserve for Wi-Fi" listener (obfuscated name as called).
package com.ss.android.socialbase.downloader.downloader;

import com.ss.android.socialbase.downloader.l.qp;

public interface kc_2 {
    /** a download was paused to wait for Wi-Fi, with its status and source */
    void b(qp info, int status, int source);
}
