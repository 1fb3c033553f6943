/*
 * Holds the unbounded queue that TtsHandler fills with TtsEvent objects.
 */
package tts;

import java.util.concurrent.LinkedBlockingQueue;

public final class TtsEventQueue {
    public volatile LinkedBlockingQueue queue = new LinkedBlockingQueue();
}
