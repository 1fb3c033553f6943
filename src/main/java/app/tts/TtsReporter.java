/*
 * Collects reporting data for text-to-speech tasks into EventAiDubbingInfo objects. Callers put an
 * info object into tasks under its task id and set enabled; onTaskEvent then fills that object as
 * numbered events arrive. Events with an empty id, for an unknown id, or while reporting is
 * disabled are ignored. One shared instance is reached through InstanceHolder.
 */
package app.tts;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.HashMap;

import app.report.event.EventAiDubbingInfo;
import tts.VoiceCatalog;

public final class TtsReporter {
    public final HashMap<String, EventAiDubbingInfo> tasks = new HashMap<>();
    public boolean enabled = false;

    public static final class InstanceHolder {
        /**
         * Created when InstanceHolder is first accessed, through the JVM's class initialization.
         */
        public static final TtsReporter instance = new TtsReporter();
    }

    public final void onTaskEvent(int what, String taskId, final @Nullable Bundle extra) {
        if (TextUtils.isEmpty(taskId) || !enabled || !tasks.containsKey(taskId)) {
            return;
        }
        EventAiDubbingInfo info = tasks.get(taskId);
        if (info == null) {
            return;
        }
        switch (what) {
            case 0:
                // task parameters
                info.language = extra.getString("language");
                final String voiceName = extra.getString("voiceName");
                // Known voice names are mapped through VoiceCatalog.voiceNames; any other name is
                // kept as given.
                info.style = VoiceCatalog.voiceNames.containsKey(voiceName) ? VoiceCatalog.voiceNames.get(voiceName) : voiceName;
                info.textLength = extra.getInt("textLen");
                info.format = extra.getString("format");
                // When no voice name was given, style becomes the integer type as text, overriding
                // the lookup above; for example, type 3 gives "3".
                info.style = TextUtils.isEmpty(voiceName) ? String.valueOf(extra.getInt("type")) : info.style;
                // true records 1, while false or a missing key records 2.
                info.actionType = extra.getBoolean("actionType") ? 1 : 2;
                info.tempo = extra.getString("tempo");
                info.volume = extra.getString("volume");
                break;
            case 1:
                // synthesis started
                info.startTime = System.currentTimeMillis();
                System.currentTimeMillis();
                break;
            case 2:
                // synthesis ended
                info.endTime = System.currentTimeMillis();
                break;
            case 5:
                // task result
                final boolean result = extra.getBoolean("result");
                // Success sets resultDetail to "0". A failure leaves whatever an earlier error
                // event (code 6) stored there.
                if (result) {
                    info.resultDetail = "0";
                }
                info.success = result;
                break;
            case 6:
                // task error
                info.resultDetail = String.valueOf(extra.getInt("errCode"));
                break;
            default:
                break;
        }
    }
}
