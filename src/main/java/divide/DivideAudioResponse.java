package divide;

import app.net.ApiResponse;

/**
 * Reply to an upload: the separation task it created.
 */
public final class DivideAudioResponse extends ApiResponse {
    public String taskId;
}
