// Stand-in for the ByteDance downloader's notification action service: no download runs here,
// so there is nothing to hand a paused task to.
package com.ss.android.socialbase.appdownloader;

import android.content.Context;

import com.ss.android.socialbase.downloader.l.qp;
import com.ss.android.socialbase.downloader.yo.fm_2;

public class DownloadHandlerService {
    public static void a(Context context, qp downloadInfo, Object downloadDepend, fm_2 handler) {
    }
}
