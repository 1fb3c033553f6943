/*
 * Carries a taskId to the cancel path that the constructor hands to SimpleRequest.
 */
package divide.request;

import app.net.request.SimpleRequest;

/**
 * Cancels a separation task.
 */
public final class DivideAudioRequest extends SimpleRequest {
    public String taskId;

    public DivideAudioRequest() {
        super("/v1/audioeditor/separation/task/cancel");
    }
}
