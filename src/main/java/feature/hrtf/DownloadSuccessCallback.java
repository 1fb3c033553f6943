package feature.hrtf;

import android.app.Dialog;

import app.tasks.TaskCallback;
import com.huawei.hms.audioeditor.ui.editor.clip.AudioClipsActivity;
import com.huawei.hms.audioeditor.ui.editor.panel.fragments.AudioSpaceRenderPanelFragment;
import com.huawei.hms.audioeditor.ui.editor.panel.fragments.AudioSpaceRenderPanelFragment$a;
import download.DownloadListener;
import util.log.LogUtil;

/**
 * On a successful download, closes the activity's dialog, calls m.a(), and sets the fragment's s
 * flag.
 */
public final class DownloadSuccessCallback implements TaskCallback<Void> {
    public final DownloadListener callback;

    public DownloadSuccessCallback(AudioSpaceRenderPanelFragment$a c) {
        this.callback = c;
    }

    @Override
    public final void onSuccess(Void result) {
        LogUtil.logInfo("download success");
        DownloadListener callback = this.callback;
        if (callback != null) {
            // The constructor only accepts AudioSpaceRenderPanelFragment$a, so this cast holds.
            // The cast of d_3 below throws if the host activity is not an AudioClipsActivity.
            AudioSpaceRenderPanelFragment$a panelCallback = (AudioSpaceRenderPanelFragment$a) callback;
            AudioSpaceRenderPanelFragment fragment = panelCallback.this$0;
            AudioClipsActivity audioClipsActivity = (AudioClipsActivity) fragment.d_3;
            audioClipsActivity.D = false;
            audioClipsActivity.m.a();
            Dialog dialog = audioClipsActivity.p;
            // Clearing p after cancel means a later call will not cancel the same dialog again.
            if (dialog != null) {
                dialog.cancel();
                audioClipsActivity.p = null;
            }
            fragment.s = true;
            return;
        }
        // Without a callback, success is only logged.
        LogUtil.logInfo("callback is null");
    }
}
