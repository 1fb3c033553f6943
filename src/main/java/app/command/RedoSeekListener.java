/*
 * Callback for the editor's i_2 interface; when b() runs, it logs the stored time with a redo
 * message at debug level.
 */
package app.command;

import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;

import app.log.LogUtils;

public final class RedoSeekListener implements HuaweiVideoEditor.i_2 {

    public final long time;

    public RedoSeekListener(long time) {
        this.time = time;
    }

    @Override
    public final void b() {
        LogUtils.logDebug("redo seekFinished time: " + time);
    }

}
