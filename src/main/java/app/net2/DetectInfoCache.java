/*
 * Keeps recent detection results in a LimitQueue created with a limit of 5, fed through handle,
 * and getLatestInfo serves the newest one as the current detection info when it is fresh enough.
 */
package app.net2;

import com.huawei.hms.framework.common.LimitQueue;
import com.huawei.hms.framework.common.Logger;

public final class DetectInfoCache extends ValueHandler {
    public static final DetectInfoCache instance = new DetectInfoCache();
    public final LimitQueue<EntrySource> queue = new LimitQueue<>(5, false);

    @Override
    public final void handle(Object input) {
        EntrySource entry = (EntrySource) input;
        Logger.v("DetectInfoCache", "DetectCache update :" + entry.toString());
        // Removing before adding moves an entry that is equal to a queued one to the tail instead
        // of storing it twice, and getLatestInfo reads only the tail.
        queue.remove(entry);
        queue.add(entry);
    }

    // entries older than five minutes are replaced by an empty result
    public final EntrySource getLatestInfo() {
        EntrySource res;
        EntrySource entrySource = queue.peekLast();
        if (entrySource != null) {
            long entryTime = entrySource.getTimestamp();
            long diff = Math.abs(System.currentTimeMillis() - entryTime);
            res = diff < 5 * 60 * 1000 ? entrySource : new AllDetectInfoImpl();
        } else {
            res = new AllDetectInfoImpl();
        }
        return res;
    }
}
