/*
 * Connectivity and per-transport flags read by NetworkMonitor from either implementation.
 */
package app.network;

public interface NetworkState {
    boolean isConnected();

    boolean isEthernet();

    boolean isWifi();

    boolean isBluetooth();

    boolean isMobile();
}
