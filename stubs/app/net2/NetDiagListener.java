// Stand-in for the Network Kit's diagnosis listener (the kit is not served): the monitor it keeps up to date.
package app.net2;

public class NetDiagListener {
    public final NetStateMonitor monitor;

    public NetDiagListener(NetStateMonitor monitor) {
        this.monitor = monitor;
    }
}
