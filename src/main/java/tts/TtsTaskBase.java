/*
 * Base for synthesis request handlers: submit wraps a synthesized audio block and its task details
 * in a ChunkHeader and hands it to the controller's segment queue, while notifyListener forwards
 * events to the RequestListener. Both log an error and drop the call when the listener is null.
 */
package tts;

import android.os.Bundle;

import app.tts2.TtsSettings;
import util.log.LogUtil;

import java.util.ArrayList;

public abstract class TtsTaskBase {
    public TtsSettings audioConfig;
    public RequestListener listener;

    public final ArrayList tasks = new ArrayList();

    public final void submit(TtsEvent ttsEvent, byte[] bArr, int i, int i2, int i3, int i4) {
        if (this.listener == null) {
            LogUtil.logError("Listener has been clear");
            return;
        }
        // The audio bytes are cloned, so the caller may reuse its buffer; the listener must be a
        // TtsEngineController.RequestCallback or the cast fails.
        TtsEngineController.enqueueSegment(((TtsEngineController.RequestCallback) this.listener).owner(), new ChunkHeader(ttsEvent.taskId, bArr.clone(), i, false, 0, false, i3, i2, i4, ttsEvent.externalPlayback, ttsEvent.printStream));
    }

    public final boolean containsTask(String str) {
        return this.tasks != null && this.tasks.contains(str);
    }

    public final void notifyListener(int i, String str, Bundle bundle) {
        RequestListener extensionRegistry = this.listener;
        if (extensionRegistry == null) {
            LogUtil.logError("Listener has been clear");
            return;
        }
        extensionRegistry.onEvent(i, str, bundle);
    }
}
