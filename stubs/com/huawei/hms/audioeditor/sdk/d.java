// Stand-in for the HMS Audio Editor SDK's export callback: where one export writes, in which format,
// for which editor, and its report event; a() tells the editor's export listener that encoding failed.
package com.huawei.hms.audioeditor.sdk;

import app.report.event.Event10004Info;
import app.timeline.command.AudioEncodeQueue;

public final class d implements AudioEncodeQueue.Callback2 {
    /** the output path */
    public final String a;
    /** the format's name */
    public final String b;
    public final Event10004Info c = new Event10004Info();
    public final HuaweiAudioEditor d;

    public d(HuaweiAudioEditor editor, String path, String format) {
        this.d = editor;
        this.a = path;
        this.b = format;
        c.audioFormat = format;
        c.startTime = System.currentTimeMillis();
    }

    /** encoding failed */
    public void a() {
        HuaweiAudioEditor.b listener = d.i;
        if (listener != null) {
            listener.h(-1, a);
        }
    }
}
