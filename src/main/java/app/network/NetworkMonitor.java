/*
 * Process-wide singleton that picks a NetworkState implementation by SDK level and fans change
 * events out to registered listeners. The state objects call notifyChanged back on this monitor.
 * It re-reads the flags and invokes listeners only when a transport flag differs from the last
 * values it stored.
 */
package app.network;

import android.os.Build;

import util.log.LogUtil;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public final class NetworkMonitor implements NetworkChangeListener {
    public static volatile NetworkMonitor instance;
    public volatile NetworkState state;
    public final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<Listener>();
    public boolean wifi;
    public boolean mobile;
    public boolean bluetooth;
    public boolean ethernet;

    public NetworkMonitor() {
        // Initialize network state
        getState();
    }

    public static NetworkMonitor getInstance() {
        // Uses double-checked locking on a volatile field. The constructor builds the state
        // eagerly, so the first getInstance also starts the broadcast or callback monitoring.
        if (instance == null) {
            synchronized (NetworkMonitor.class) {
                if (instance == null) {
                    instance = new NetworkMonitor();
                }
            }
        }
        return instance;
    }

    public final NetworkState getState() {
        if (this.state == null) {
            synchronized (NetworkState.class) {
                if (this.state == null) {
                    // API 28 and above use the capability callback; lower levels fall back to the
                    // connectivity broadcast.
                    if (Build.VERSION.SDK_INT >= 28) {
                        this.state = new CallbackNetworkState(this);
                    } else {
                        this.state = new BroadcastNetworkState(this);
                    }
                }
            }
        }

        return this.state;
    }

    public static boolean isConnected() {
        NetworkMonitor instance = getInstance();
        return instance.getState().isConnected();
    }

    public final void notifyChanged() {
        boolean nWifi = getInstance().getState().isWifi();
        // mobile is true when either cellular or bluetooth is reported, so a switch from cellular
        // to bluetooth leaves mobile true. connected is not part of the comparison.
        boolean nMobile = getInstance().getState().isMobile() || getInstance().getState().isBluetooth();
        boolean nBluetooth = getInstance().getState().isBluetooth();
        boolean nEthernet = getInstance().getState().isEthernet();
        LogUtil.logWarn("notifyChanged mWifi=" + wifi + ", wifi=" + nWifi
                + " mMobile=" + mobile + ", mobile=" + nMobile
                + " mBluetooth=" + bluetooth + ", bluetooth=" + nBluetooth
                + " mEthernet=" + ethernet + ", ethernet=" + nEthernet);
        if ((wifi != nWifi) || (mobile != nMobile) || (bluetooth != nBluetooth) || (ethernet != nEthernet)) {
            Iterator<Listener> it = this.listeners.iterator();
            while (it.hasNext()) {
                Listener next = it.next();
                if (next != null) {
                    next.onNetworkChanged();
                }
            }
        }
        // The new values are stored even when no listener ran. Because the stored values start
        // false, the first call with any flag true notifies.
        wifi = nWifi;
        mobile = nMobile;
        bluetooth = nBluetooth;
        ethernet = nEthernet;
    }

    public interface Listener {
        void onNetworkChanged();
    }
}
