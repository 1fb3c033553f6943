/*
 * Tracks connectivity and transport flags from NetworkCapabilities. They are seeded once in the
 * constructor and then updated by a NetworkCallback registered through requestNetwork. Every
 * callback event writes the flags through the synchronized updateState and posts an empty message
 * to a main-looper Handler, which calls notifyChanged on the listener, so the listener must be a
 * NetworkMonitor. Getters read the cached flags under the same lock, so they reflect the latest
 * callback rather than a live query.
 */
package app.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.RequiresApi;

import com.welsalia.base.arch.list.ListUtils;
import app.utils.DateFormatCache;
import util.log.LogUtil;

import java.util.Locale;

public final class CallbackNetworkState implements NetworkState {
    public boolean connected;
    public boolean wifi;
    public boolean mobile;
    public boolean bluetooth;
    public boolean ethernet;
    public final NetworkChangeListener listener;
    public String info;
    /**
     * The handler is bound to the main looper, so notifyChanged runs on the main thread whichever
     * thread delivers the network callback.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            ((NetworkMonitor) listener).notifyChanged();
        }
    };

    @RequiresApi(api = 24)
    public CallbackNetworkState(NetworkChangeListener listener) {
        this.listener = listener;
        ConnectivityManager manager = (ConnectivityManager) ListUtils.getSystemService(ConnectivityManager.class, Context.CONNECTIVITY_SERVICE);
        // With no ConnectivityManager the constructor stops here: no callback is registered and
        // all flags stay at their default false.
        if (manager == null) return;
        NetworkCapabilities activeNetwork = manager.getNetworkCapabilities(manager.getActiveNetwork());
        // If there is no active network or its capabilities are unavailable, the initial flags
        // stay false, but the callback below is still registered.
        if (activeNetwork != null) {
            boolean isConnected = activeNetwork.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            boolean isWifi = activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
            boolean isMobile = activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
            boolean isBluetooth = activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH);
            boolean isEthernet = activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET);
            updateState(isConnected, isWifi, isMobile, isBluetooth, isEthernet);
            LogUtil.logWarn("init first network status by callback, network=" + isConnected
                    + ", wifi=" + isWifi + ", mobile=" + isMobile + ", bluetooth=" + isBluetooth + ", ethernet=" + isEthernet);
        }
        manager.requestNetwork(new NetworkRequest.Builder().build(), new ConnectivityManager.NetworkCallback() {
            @Override
            public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
                super.onCapabilitiesChanged(network, networkCapabilities);
                LogUtil.logWarn("onReceive, onCapabilitiesChanged " + network);
                // Here connected means the network advertises internet capability, which is a
                // different test from isConnected in the broadcast variant.
                boolean isConnected = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
                boolean isWifi = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
                boolean isMobile = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
                boolean isBluetooth = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH);
                boolean isEthernet = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET);
                updateState(isConnected, isWifi, isMobile, isBluetooth, isEthernet);
                // The flags are updated before the message is posted, so by the time the handler
                // calls notifyChanged the getters already return the new values.
                handler.sendEmptyMessage(0);
                String info;
                synchronized (CallbackNetworkState.this) {
                    info = CallbackNetworkState.this.info;
                }
                LogUtil.logWarn(info);
            }

            @Override
            public void onLost(Network network) {
                super.onLost(network);
                LogUtil.logWarn("onReceive, onLost " + network);
                // Losing the network clears every flag at once. For example, a monitor that last
                // saw wifi=true will see a change and notify its listeners.
                updateState(false, false, false, false, false);
                handler.sendEmptyMessage(0);
                String info;
                synchronized (CallbackNetworkState.this) {
                    info = CallbackNetworkState.this.info;
                }
                LogUtil.logWarn(info);
            }
        });
    }

    /**
     * Synchronized so that the five flags and the info line change together as one snapshot. The
     * info line also carries the SDK level and a formatted time.
     */
    public final synchronized void updateState(boolean connected, boolean wifi, boolean mobile, boolean bluetooth, boolean ethernet) {
        this.connected = connected;
        this.wifi = wifi;
        this.mobile = mobile;
        this.bluetooth = bluetooth;
        this.ethernet = ethernet;
        this.info = "Network callbackInfo: netConn=" + connected + ", SDK_VERSION=" + Build.VERSION.SDK_INT + ", cell=" + mobile
                + ", wifi=" + wifi + ", bluetooth=" + bluetooth + ", ethernet=" + ethernet + ", lastModifyTime:"
                + DateFormatCache.getDateFormat(null, Locale.getDefault()).format(System.currentTimeMillis());
    }

    @Override
    public synchronized boolean isConnected() {
        return connected;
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
