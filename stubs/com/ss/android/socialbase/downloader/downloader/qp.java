// Stand-in for the ByteDance downloader's global holder: the application context.
package com.ss.android.socialbase.downloader.downloader;

import android.content.Context;

import com.huawei.hms.framework.common.ContextHolder;

public class qp {
    public static Context nt() {
        return ContextHolder.getAppContext();
    }
}
