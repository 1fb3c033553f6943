package tts;

import android.os.Bundle;

/** What a synthesis request reports: stream events (0 start, 1 end, 2 range), its end and a bandwidth warning. */
public interface RequestListener {
    void onEvent(int event, String taskId, Bundle data);

    void onSynthesisEnd(String taskId);

    void onWarn(String taskId);
}
