package divide.request;

import app.net.request.SimpleRequest;

/**
 * Asks for the state of a separation task.
 */
public final class DivideQueryTaskRequest extends SimpleRequest {
    public String taskId;

    public DivideQueryTaskRequest() {
        super("/v1/audioeditor/separation/task/query");
    }
}
