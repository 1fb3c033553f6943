package androidx.camera.core.impl;

import com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor;
import com.huawei.hms.audioeditor.ui.editor.clip.AudioClipsActivity;

import dialog.ExportProgressDialog;
import util.log.LogUtil;

/**
 * A merged listener, made for a page (target) and one of its actions (kind). As the export's side
 * of its progress dialog, the dialog tells it when the user leaves, by back (c) or by the close
 * icon (onCancel), and the export reads {@link #cancelled} to stop. As the audio editor's seek
 * callback (b), kind 4 ends the seek DelayedEditorStart started on the audio editor page.
 */
public final class f implements ExportProgressDialog.Listener, HuaweiAudioEditor.d {
    public final Object target;
    public final int kind;
    public volatile boolean cancelled;

    public f(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    public void c() {
        onCancel();
    }

    @Override
    public void onCancel() {
        cancelled = true;
    }

    @Override
    public void b() {
        if (kind == 4) {
            // the seek stamped u when it started; the editor has reached the time
            LogUtil.logInfo("seekTimeLine cost " + (System.currentTimeMillis() - ((AudioClipsActivity) target).lastSeekStartMs) + " ms");
        }
    }
}
