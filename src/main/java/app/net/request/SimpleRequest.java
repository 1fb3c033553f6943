package app.net.request;

import app.http.task.BaseEvent;

public class SimpleRequest extends BaseEvent {

    // A silent request is answered from the response cache when it asks for it (type 1001).
    public boolean isSilent;

    /**
     * The name is stored as the identifier, and the request starts out active.
     */
    public SimpleRequest(String name) {
        this.identifier = name;
        isActive = true;
    }
}
