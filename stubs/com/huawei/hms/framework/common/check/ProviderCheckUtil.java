// Stand-in for the HMS framework's provider check: whether a content provider answers the URI's authority.
package com.huawei.hms.framework.common.check;

import android.content.Context;
import android.net.Uri;

import com.huawei.hms.framework.common.ContextHolder;

public final class ProviderCheckUtil {
    public static boolean isValid(Uri uri) {
        Context context = ContextHolder.getAppContext();
        return context != null && uri != null && uri.getAuthority() != null
                && context.getPackageManager().resolveContentProvider(uri.getAuthority(), 0) != null;
    }
}
