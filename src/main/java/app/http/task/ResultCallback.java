package app.http.task;

/**
 * Where an HTTP task delivers its response or its error code.
 */
public interface ResultCallback {
    void sendResponse(BaseEvent event, BaseResponse response);

    void send(Object event, int error);
}
