// Stand-in for the audio editor SDK's network check: b() tells whether the active network is
// connected, a() what kind of network it is.
package com.huawei.hms.audioeditor.common.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

import com.huawei.hms.audioeditor.HAEEditorLibraryApplication;

public class NetworkUtil {
    public static boolean b() {
        Context context = HAEEditorLibraryApplication.getContext();
        ConnectivityManager manager = context == null ? null : context.getSystemService(ConnectivityManager.class);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public enum a_2 {
        NETWORK_NONE, NETWORK_WIFI, NETWORK_MOBILE
    }

    public static a_2 a(Context context) {
        ConnectivityManager manager = context.getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = manager == null ? null : manager.getNetworkCapabilities(manager.getActiveNetwork());
        if (caps == null) {
            return a_2.NETWORK_NONE;
        }
        return caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ? a_2.NETWORK_WIFI : a_2.NETWORK_MOBILE;
    }
}
