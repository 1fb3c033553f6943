package request;

import net.jalvovia.HttpRequest;

/**
 * Turns an event into the HTTP request to send, and the response text into the response object.
 */
public abstract class RequestConverter {

    public abstract HttpRequest buildRequest(InnerEvent event);

    public abstract InnerResponse parseResponse(String data);

    public abstract void onResponse(InnerEvent event, InnerResponse response);

    /**
     * A new, empty response of the request's own type.
     */
    public abstract InnerResponse newResponse();
}
