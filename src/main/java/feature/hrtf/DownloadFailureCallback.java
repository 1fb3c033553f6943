/*
 * Handles a failed model download by checking whether the model is already on the device.
 * onFailure logs the error, runs a ModelQueryTask for the loader's key on the background executor,
 * and attaches two listeners that run on the main executor. If the query finds the model, the
 * panel is released exactly as after a successful download. If the model is absent or the query
 * itself fails, the panel callback's onCancel is called. A null callback makes both listeners do
 * nothing.
 */
package feature.hrtf;

import android.annotation.SuppressLint;
import android.app.Dialog;

import app.sync.AppUtil;
import app.model4.ModelManager;
import app.model4.ModelQueryTask;
import app.tasks.OnTaskFailureListener;
import app.tasks.TaskCallback;
import app.tasks.TaskCompletionSource;
import app.tasks.TaskExecutors;
import com.huawei.hms.audioeditor.common.network.NetworkUtil;
import com.huawei.hms.audioeditor.ui.editor.clip.AudioClipsActivity;
import com.huawei.hms.audioeditor.ui.editor.panel.fragments.AudioSpaceRenderPanelFragment;
import tasks.CallableTask;
import tasks.CompletableTask;
import tasks.FailureNotifier;
import tasks.SuccessNotifier;
import util.log.LogUtil;

import java.util.concurrent.ThreadPoolExecutor;

public final class DownloadFailureCallback implements OnTaskFailureListener {
    /**
     * Supplies the manager and key that the existence query uses.
     */
    public final HrtfModelLoader owner;
    public final engine.TaskCallback callback;

    public DownloadFailureCallback(HrtfModelLoader hrtfModelLoader, engine.TaskCallback callback) {
        this.owner = hrtfModelLoader;
        this.callback = callback;
    }

    @Override
    public final void onFailure(Exception exc) {
        LogUtil.logInfo(AppUtil.createBuilder("download failed :").append(exc.getMessage()).toString());
        HrtfModelLoader loader = this.owner;
        ModelManager manager = loader.hrtfManager;
        ModelKey key = loader.modelKey;
        // A null key throws here, before anything is scheduled, so neither listener is attached.
        if (key == null) {
            throw new IllegalArgumentException("AILocalModelManager::isModelExist param is null");
        }
        ModelQueryTask queryTask = new ModelQueryTask(manager, key);
        ThreadPoolExecutor executor = TaskExecutors.DEFAULT.backgroundExecutor;
        TaskCompletionSource source = new TaskCompletionSource<>();
        // If the executor rejects the task, the exception goes to the completion source instead of
        // propagating out of onFailure.
        try {
            executor.execute(new CallableTask(source, queryTask));
        } catch (Exception e) {
            source.setException(e);
        }
        TaskCallback<Boolean> existenceListener = new TaskCallback<Boolean>() {
            @Override
            @SuppressLint({"MissingPermission"})
            public final void onSuccess(Boolean bool) {
                String str;
                if (DownloadFailureCallback.this.callback != null) {
                    // True means the model is already on the device, so the failed download is
                    // treated as a success: the loading flag is cleared, the progress view hidden,
                    // the dialog cancelled and cleared, and the fragment marked registered.
                    if (bool.booleanValue()) {
                        engine.TaskCallback panelCallback =
                                (engine.TaskCallback) DownloadFailureCallback.this.callback;
                        AudioSpaceRenderPanelFragment fragment = panelCallback.fragment;
                        AudioClipsActivity audioClipsActivity = (AudioClipsActivity) fragment.activity;
                        audioClipsActivity.loading = false;
                        audioClipsActivity.progressView.hide();
                        Dialog dialog = audioClipsActivity.progressDialog;
                        if (dialog != null) {
                            dialog.cancel();
                            audioClipsActivity.progressDialog = null;
                        }
                        fragment.registered = true;
                        return;
                    }
                    // Reaching here means the model is absent, and the branch ends by cancelling
                    // the panel callback.
                    if (NetworkUtil.b()) {
                        str = String.valueOf(1007);
                    } else {
                        str = String.valueOf(2009);
                    }
                    ((engine.TaskCallback) DownloadFailureCallback.this.callback).onCancel();
                }
            }
        };
        CompletableTask task = source.task;
        TaskExecutors executors = TaskExecutors.DEFAULT;
        task.addListener(new SuccessNotifier<>(executors.mainExecutor, existenceListener));
        // A failed existence query leads to the same cancellation as a missing model.
        OnTaskFailureListener queryFailureListener = new OnTaskFailureListener() {
            @Override
            @SuppressLint({"MissingPermission"})
            public final void onFailure(Exception exc) {
                String str;
                if (DownloadFailureCallback.this.callback != null) {
                    if (NetworkUtil.b()) {
                        str = String.valueOf(1007);
                    } else {
                        str = String.valueOf(2009);
                    }
                    exc.getMessage();
                    ((engine.TaskCallback) DownloadFailureCallback.this.callback).onCancel();
                }
            }
        };

        // Both listeners go through the main executor because they change views and dialogs.
        task.addListener(new FailureNotifier<>(executors.mainExecutor, queryFailureListener));
    }

}
