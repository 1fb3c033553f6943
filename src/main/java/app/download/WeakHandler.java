/*
 * Handler that passes each message to a weakly held listener on the given Looper, so it does not
 * keep the listener alive.
 */
package app.download;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public final class WeakHandler extends Handler {
    public final WeakReference<MessageListener> listenerRef;

    public WeakHandler(Looper looper, MessageListener listener) {
        super(looper);
        this.listenerRef = new WeakReference<>(listener);
    }

    @Override
    public final void handleMessage(Message message) {
        // Messages that arrive after the listener is collected, and null messages, are dropped
        // silently.
        MessageListener listener = listenerRef.get();
        if (listener == null || message == null) {
            return;
        }
        listener.onMessage(message);
    }

    public interface MessageListener {
        void onMessage(Message message);
    }
}
