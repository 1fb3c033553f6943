// Stand-in for the Network Kit's call timeout (the kit is not served): a call's place in the watchdog's queue; when
// its deadline passes, the call's end reports the failure as a timeout.
package app.net2;

import com.huawei.hms.framework.common.Logger;

public class CallTimeout extends WatchdogTimeout {
    public final RealCall call;
    public long timeoutNanos;

    public CallTimeout(RealCall call) {
        this.call = call;
    }

    @Override
    protected void timedOut() {
        Logger.w("CallTimeout", "call timed out: " + call.requestParams.getUrl());
    }
}
