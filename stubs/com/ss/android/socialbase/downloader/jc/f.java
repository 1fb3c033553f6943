// Stand-in for the ByteDance downloader's storage helper: the default download folder; its string
// helper b() is not served and refuses.
package com.ss.android.socialbase.downloader.jc;

import android.os.Environment;

import com.huawei.hms.framework.common.ContextHolder;

public class f {
    public static String nr() {
        return ContextHolder.getAppContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
    }

    public static String b(String s) {
        throw new UnsupportedOperationException("the downloader's string helper is not served");
    }
}
