// Stand-in for the Network Kit's detection listener (the kit is not served): it keeps the state a detection reports
// in the monitor, its results in one record, and a reported record in DetectInfoCache.
package app.net2;

import com.huawei.hms.framework.common.Logger;

public abstract class Chain {
    public NetStateMonitor monitor;

    public DetectInfo detect;

    public void onDetectState(int state) {
        monitor.state = state;
    }

    public void onDetectResult(Result result) {
        if (detect == null) {
            detect = new DetectInfo();
        }
        detect.results.add(result);
    }

    public void onDetectError(int code, String message) {
        Logger.w("Chain", "detect error " + code + ": " + message);
    }

    public void reportDetect(Result result) {
        onDetectResult(result);
        DetectInfoCache.instance.handle(detect);
    }
}
