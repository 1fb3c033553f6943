// Stand-in for the ByteDance downloader's notification click handler, as the app implements it.
package com.ss.android.socialbase.downloader.yo;

import com.ss.android.socialbase.downloader.l.qp;

public interface ra_2 {
    boolean iz(qp downloadInfo);

    boolean b(qp downloadInfo);

    boolean qp(qp downloadInfo);
}
