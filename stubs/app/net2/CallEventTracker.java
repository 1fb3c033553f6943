// Stand-in for the Network Kit's per-call event tracker (the kit is not served): times a call's steps into its
// finished info and passes each event on to the client's listener.
package app.net2;

import com.huawei.hms.network.httpclient.Request;
import com.huawei.hms.network.httpclient.Response;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicLong;

public class CallEventTracker extends CallEventListener {
    public final long callId;
    public final CallEventListener delegate;
    public final FinishedInfoImpl finishedInfo = new FinishedInfoImpl();

    public CallEventTracker(long callId, CallEventListener delegate) {
        this.callId = callId;
        this.delegate = delegate;
    }

    public FinishedInfoImpl getFinishedInfo() {
        return finishedInfo;
    }

    @Override
    public void callStart() {
        finishedInfo.callStartTime = System.currentTimeMillis();
        delegate.callStart();
    }

    @Override
    public void prepareStart() {
        delegate.prepareStart();
    }

    @Override
    public void requestReady(Request request) {
        finishedInfo.url = request.getUrl();
        delegate.requestReady(request);
    }

    @Override
    public void callEnd(Response<?> response) {
        finishedInfo.callEndTime = System.currentTimeMillis();
        delegate.callEnd(response);
    }

    @Override
    public void callFailed(IOException e) {
        finishedInfo.callEndTime = System.currentTimeMillis();
        delegate.callFailed(e);
    }

    public static class Factory {
        public static final AtomicLong nextCallId = new AtomicLong(1);
        public final CallEventListener delegate;

        public Factory(CallEventListener delegate) {
            this.delegate = delegate;
        }
    }
}
