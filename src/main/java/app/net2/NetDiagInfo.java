/*
 * Mutable holder for one network diagnostic sample: system control, detection, signal and network
 * objects, plus a time, an adb flag and status codes. The constructor fills every object field
 * with a fresh default. lastSignalInfo starts out as the same object as signalInfo.
 */
package app.net2;

public final class NetDiagInfo {

    public SystemControl systemControlInfo;

    public NetworkInfoMetrics signalInfo;

    public EntrySource detectInfo;

    public NetworkInfo networkInfo;
    public NetworkInfoMetrics lastSignalInfo;
    public long time;
    public int adbEnabled;
    public int networkChange;
    public int errorCode;
    public int statusCode;

    @Override
    public final String toString() {
        return "NetDiagInfoImpl{systemControlInfo=" + this.systemControlInfo + ", detectInfo=" + this.detectInfo + ", signalInfo=" + this.signalInfo + ", networkInfo=" + this.networkInfo + '}';
    }

    public NetDiagInfo() {
        this.systemControlInfo = new SystemControl();
        this.detectInfo = new AllDetectInfoImpl();
        this.signalInfo = new SignalInfoImpl();
        this.lastSignalInfo = this.signalInfo;
        this.networkInfo = new EmptyNetworkInfo();
        this.errorCode = 0;
        this.statusCode = 0;
    }
}
