// Stand-in for the audio editor SDK's network check: b() tells whether the active network is
// connected.
package com.huawei.hms.audioeditor.common.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.huawei.hms.audioeditor.HAEEditorLibraryApplication;

public class NetworkUtil {
    public static boolean b() {
        Context context = HAEEditorLibraryApplication.getContext();
        ConnectivityManager manager = context == null ? null : context.getSystemService(ConnectivityManager.class);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
