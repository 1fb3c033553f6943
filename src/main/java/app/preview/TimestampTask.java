/*
 * When run, reports a SessionStartEvent stamped with the current wall-clock milliseconds to the
 * shared AnalyticsReporter instance.
 */
package app.preview;

import app.analytics.SessionStartEvent;
import analytics.AnalyticsReporter;

public final class TimestampTask implements Runnable {
    @Override
    public final void run() {
        SessionStartEvent sessionStartEvent = new SessionStartEvent();
        sessionStartEvent.timeStamp = System.currentTimeMillis();
        AnalyticsReporter.instance.onEvent2(sessionStartEvent);
    }
}
