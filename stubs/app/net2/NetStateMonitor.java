// Stand-in for the Network Kit's network state monitor (the kit is not served): the last state a detection reported.
package app.net2;

public class NetStateMonitor {
    public volatile int state;
}
