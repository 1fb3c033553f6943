package app.net.request;

import app.http.task.BaseEvent;

public class SimpleRequest extends BaseEvent {

    /**
     * The name is stored as the action, and the request starts out active.
     */
    public SimpleRequest(String name) {
        this.action = name;
        active = true;
    }
}
