package feature.hrtf;

import android.app.Dialog;

import app.tasks.TaskCallback;
import com.huawei.hms.audioeditor.ui.editor.clip.AudioClipsActivity;
import com.huawei.hms.audioeditor.ui.editor.panel.fragments.AudioSpaceRenderPanelFragment;
import util.log.LogUtil;

/**
 * On a successful download, closes the activity's dialog, calls m.a(), and sets the fragment's s
 * flag.
 */
public final class DownloadSuccessCallback implements TaskCallback<Void> {
    public final engine.TaskCallback callback;

    public DownloadSuccessCallback(engine.TaskCallback c) {
        this.callback = c;
    }

    @Override
    public final void onSuccess(Void result) {
        LogUtil.logInfo("download success");
        engine.TaskCallback callback = this.callback;
        if (callback != null) {
            // The constructor only accepts engine.TaskCallback, so this cast holds.
            // The cast of activity below throws if the host activity is not an AudioClipsActivity.
            engine.TaskCallback panelCallback = (engine.TaskCallback) callback;
            AudioSpaceRenderPanelFragment fragment = panelCallback.fragment;
            AudioClipsActivity audioClipsActivity = (AudioClipsActivity) fragment.activity;
            audioClipsActivity.loading = false;
            audioClipsActivity.progressView.hide();
            Dialog dialog = audioClipsActivity.progressDialog;
            // Clearing progressDialog after cancel means a later call will not cancel the same dialog again.
            if (dialog != null) {
                dialog.cancel();
                audioClipsActivity.progressDialog = null;
            }
            fragment.registered = true;
            return;
        }
        // Without a callback, success is only logged.
        LogUtil.logInfo("callback is null");
    }
}
