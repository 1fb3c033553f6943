// Stand-in for the HMS framework common network helper: the active network's type from
// ConnectivityManager; no radio or gateway details on this host.
package com.huawei.hms.framework.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.HashMap;
import java.util.Map;

public class NetworkUtil {
    /** -1 no network, 1 Wi-Fi, 4 mobile, 0 other */
    public static int netWork(Context context) {
        if (context == null) {
            return -1;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return -1;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return 1;
        }
        return info.getType() == ConnectivityManager.TYPE_MOBILE ? 4 : 0;
    }

    public static String getWifiGatewayIp(Context context) {
        return "";
    }

    public static Map<String, Integer> getLteSignalInfo(Context context) {
        return new HashMap<>();
    }
}
