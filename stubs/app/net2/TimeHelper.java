// Stand-in for the Network Kit's time helper (the kit is not served).
package app.net2;

import android.os.SystemClock;

public final class TimeHelper {
    /** the wall-clock time of an elapsedRealtime reading */
    public static long convertElapsedTime(long elapsed) {
        return System.currentTimeMillis() - (SystemClock.elapsedRealtime() - elapsed);
    }
}
