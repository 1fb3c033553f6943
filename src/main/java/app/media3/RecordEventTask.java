/*
 * Appends one event, built from the id, type name, content and time, to the tag's JSON array in
 * stat_v2_1 through StateLoader.keep, which reads and rewrites that array under a lock.
 */
package app.media3;

import android.content.Context;

import java.util.Collections;

import analytics.report.EventRecord;

/**
 * Keeps one event of a tag in stat_v2_1 until a report sends it.
 */
public final class RecordEventTask implements Runnable {
    private static final String[] TYPE_NAMES = {"oper", "maint", "preins", "diffprivacy"};

    private final String tag;
    private final int type;
    private final String eventId;
    private final String content;
    private final long time;

    public RecordEventTask(Context context, String tag, int type, String eventId, String content, long time) {
        this.tag = tag;
        this.type = type;
        this.eventId = eventId;
        this.content = content;
        this.time = time;
    }

    @Override
    public void run() {
        // type indexes TYPE_NAMES, so 2 gives "preins" and a value outside 0 to 3 throws.
        StateLoader.keep("stat_v2_1", tag, Collections.singletonList(new EventRecord(eventId, TYPE_NAMES[type], content, time)));
    }
}
