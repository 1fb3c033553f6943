/*
 * Tracks connectivity and transport flags by polling ConnectivityManager whenever a
 * connectivity-change broadcast arrives. The constructor fills the flags once and registers a
 * ConnectivityReceiver with the app context. Each matching broadcast re-runs refreshState and then
 * calls notifyChanged on the listener, which must be a NetworkMonitor. The flags and the info text
 * are written and read under the instance lock, so the synchronized getters see a consistent
 * snapshot.
 */
package app.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.context.AppContext;
import com.welsalia.base.arch.list.ListUtils;
import app.utils.DateFormatCache;
import util.log.LogUtil;

import java.util.Locale;

public final class BroadcastNetworkState implements NetworkState {
    public boolean connected;
    public boolean wifi;
    public boolean mobile;
    public boolean bluetooth;
    public boolean ethernet;
    public String info;
    public final NetworkChangeListener listener;

    public BroadcastNetworkState(NetworkChangeListener networkState) {
        this.listener = networkState;
        // Only ExceptionInInitializerError is caught here, so the receiver is still registered
        // when the first refresh fails in that way.
        try {
            refreshState();
            LogUtil.logWarn("init first network status by broadcast, network=" + this.connected
                    + ", wifi=" + this.wifi + ", mobile=" + this.mobile
                    + ", bluetooth=" + this.bluetooth + ", ethernet=" + this.ethernet);
        } catch (ExceptionInInitializerError error) {
            LogUtil.logException("init first network status failed InitializerError", error);
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");

        ConnectivityReceiver networkChangeReceiver = new ConnectivityReceiver();
        AppContext.getContext().registerReceiver(networkChangeReceiver, intentFilter);
    }

    public final class ConnectivityReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction() != null && "android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
                LogUtil.logWarn("onReceive, networkChangeBroadcast");
                // The state is refreshed before notifyChanged so that the monitor compares against
                // the new flags and not those from the previous broadcast.
                BroadcastNetworkState.this.refreshState();
                ((NetworkMonitor) BroadcastNetworkState.this.listener).notifyChanged();
                String info;
                // info is copied under the lock because refreshState replaces it while holding the
                // same monitor.
                synchronized (BroadcastNetworkState.this) {
                    info = BroadcastNetworkState.this.info;
                }
                LogUtil.logWarn(info);
            }

        }
    }

    /**
     * Reports whether the network of the given legacy type constant is connected. A device with no
     * network of that type yields false.
     */
    public static boolean isNetworkConnected(ConnectivityManager manager, int type) {
        NetworkInfo info = manager.getNetworkInfo(type);
        return info != null && info.isConnected();
    }

    public final void refreshState() {
        ConnectivityManager manager = (ConnectivityManager) ListUtils.getSystemService(ConnectivityManager.class, Context.CONNECTIVITY_SERVICE);
        // Without a ConnectivityManager the method returns early, and every flag and the info text
        // keep their previous values.
        if (manager == null){
            return;
        }
        NetworkInfo activeInfo = manager.getActiveNetworkInfo();

        // connected follows the active network alone, while each transport flag is probed by its
        // type on its own.
        boolean netConn = (activeInfo != null) && activeInfo.isConnected();
        boolean wifi = isNetworkConnected(manager, ConnectivityManager.TYPE_WIFI);
        boolean cell = isNetworkConnected(manager, ConnectivityManager.TYPE_MOBILE);
        boolean bluetooth = isNetworkConnected(manager, ConnectivityManager.TYPE_BLUETOOTH);
        boolean ethernet = isNetworkConnected(manager, ConnectivityManager.TYPE_ETHERNET);

        // All five flags and the info line are replaced in one locked block, so a reader never
        // sees a mix of old and new values.
        synchronized (this) {
            this.connected = netConn;
            this.wifi = wifi;
            this.mobile = cell;
            this.bluetooth = bluetooth;
            this.ethernet = ethernet;
            this.info = "Network broadcastInfo: netConn=" + netConn + ", wifi=" + wifi + ", mobile=" + cell
                    + ", bluetooth=" + bluetooth + ", ethernet=" + ethernet + ", lastModifiedTime=" +
                    DateFormatCache.getDateFormat(null, Locale.getDefault()).format(System.currentTimeMillis());
        }
    }

    @Override
    public boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) ListUtils.getSystemService(ConnectivityManager.class, Context.CONNECTIVITY_SERVICE);
        if (manager == null) return false;
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();

    }

    @Override
    public synchronized boolean isEthernet() {
        return ethernet;
    }

    @Override
    public synchronized boolean isWifi() {
        return wifi;
    }

    @Override
    public synchronized boolean isBluetooth() {
        return bluetooth;
    }

    @Override
    public synchronized boolean isMobile() {
        return mobile;
    }

}
