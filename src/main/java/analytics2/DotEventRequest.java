package analytics2;

import com.google.gson.internal.n_2;

import request.InnerEvent;

import app.download3.RequestHeader;

import app.request.NetworkRequest2;

public final class DotEventRequest extends NetworkRequest2 {

    @Override
    public final n_2 createResponse(InnerEvent event) {
        // Only a CutContentDotEvent is accepted; any other event type throws ClassCastException
        // here.
        CutContentDotEvent dotEvent = (CutContentDotEvent) event;
        return new CutContentDotRequest();
    }

    public DotEventRequest(RequestHeader requestHeader) {
        super(requestHeader);
    }

    @Override
    public final String getTag() {
        return "HianalyticsReq";
    }
}
