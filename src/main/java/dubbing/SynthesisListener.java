package dubbing;

import android.os.Bundle;

import ai.dubbing.DubbingError;

/** The text-to-speech panel's callback: task events by code and errors. */
public interface SynthesisListener {
    void onTaskEvent(int event, String audioId, Bundle bundle);

    void onError(String taskId, DubbingError error);
}
