// Stand-in for the HMS Audio Editor SDK's export callback: where one export writes and for which
// editor; a() tells the editor's export listener that encoding failed.
package com.huawei.hms.audioeditor.sdk;

import app.timeline.command.AudioEncodeQueue;

public final class d implements AudioEncodeQueue.Callback2 {
    /** the output path */
    public final String a;
    public final HuaweiAudioEditor d;

    public d(HuaweiAudioEditor editor, String path) {
        this.d = editor;
        this.a = path;
    }

    /** encoding failed */
    public void a() {
        HuaweiAudioEditor.b listener = d.i;
        if (listener != null) {
            listener.h(-1, a);
        }
    }
}
