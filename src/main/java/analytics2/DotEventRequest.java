/*
 * Callback request that hands back a new CutContentDotRequest for each event it is given, under
 * the log tag HianalyticsReq.
 */
package analytics2;

import request.RequestCallback;

import request.InnerEvent;
import request.RequestConverter;

import app.request.CallbackRequest;

public final class DotEventRequest extends CallbackRequest {

    @Override
    public final RequestConverter createResponse(InnerEvent event) {
        // The cast throws ClassCastException for any event other than a CutContentDotEvent.
        CutContentDotEvent dotEvent = (CutContentDotEvent) event;
        return new CutContentDotRequest();
    }

    public DotEventRequest(RequestCallback requestHeader) {
        super(requestHeader);
    }

    @Override
    public final String getTag() {
        return "HianalyticsReq";
    }
}
