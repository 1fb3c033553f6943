/*
 * Event with the given tag, already active once created.
 */
package app.request;

import request.InnerEvent;

public class RequestEvent extends InnerEvent {
    public RequestEvent(String tag) {
        this.tag = tag;
        active = true;
    }
}
