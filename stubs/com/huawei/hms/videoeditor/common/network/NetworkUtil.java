// Stand-in for the video editor SDK's network check: a() tells whether the active network is
// connected.
package com.huawei.hms.videoeditor.common.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.huawei.hms.videoeditor.HVEEditorLibraryApplication;

public class NetworkUtil {
    public static boolean a() {
        Context context = HVEEditorLibraryApplication.getContext();
        ConnectivityManager manager = context == null ? null : context.getSystemService(ConnectivityManager.class);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
