/*
 * Fetches the imedia_vr_hrtf model through a process-wide ModelManager and reports the outcome to
 * a panel callback. initialize tells the UI that fetching has started and runs a ModelDownloadTask
 * on the background executor. It then attaches DownloadSuccessCallback and DownloadFailureCallback
 * on the main executor, and the failure path reuses this loader's manager and key. getModelPath
 * turns the most recent downloaded model location into the path of the model's .bin file.
 */
package feature.hrtf;

import com.welsalia.base.arch.list.ListUtils;
import com.huawei.hms.audioeditor.sdk.download.impl.utils.AIException;
import engine.TaskCallback;

import app.model4.ModelDownloadTask;
import app.model4.ModelManager;
import app.model4.RegionCodes;
import app.sync.AppUtil;
import app.tasks.TaskCompletionSource;
import app.tasks.TaskExecutors;
import env.CacheEnv;
import util.StringUtils2;
import tasks.CallableTask;
import tasks.CompletableTask;
import tasks.FailureNotifier;
import tasks.SuccessNotifier;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ThreadPoolExecutor;

public final class HrtfModelLoader implements presenter.AudioSpaceRenderPresenter {
    public final ListUtils host;
    public final ModelKey modelKey;
    public final ModelManager hrtfManager;

    public HrtfModelLoader(ListUtils listUtils) {
        this.host = listUtils;
        this.modelKey = new ModelKey("imedia_vr_hrtf");
        // Lazily creates the shared model manager (double-checked locking)
        if (ModelManager.instance == null) {
            synchronized (ModelManager.class) {
                if (ModelManager.instance == null) {
                    ModelManager.instance = new ModelManager(CacheEnv.getInstance().context);
                }
            }
        }
        // Every loader holds the same shared manager, so downloads and lookups from different
        // loaders go through one instance.
        this.hrtfManager = ModelManager.instance;
    }

    /**
     * Resolves the canonical path of the newest model location and appends the file name, so a
     * location "/m/hrtf" gives "/m/hrtf/imedia_vr_hrtf.bin". An AIException or IOException is
     * logged and yields an empty string instead of an exception.
     */
    public final String getModelPath() {
        ModelManager manager = this.hrtfManager;
        ModelKey key = this.modelKey;
        String path;
        try {
            if (key == null) {
                throw new IllegalArgumentException("AILocalModelManager::getRecentModelFile param is null");
            }
            path = manager.downloader.getRecentModelFile(key).getCanonicalPath() + File.separator + "imedia_vr_hrtf.bin";
        } catch (AIException | IOException e) {
            StringUtils2.logError(e, StringUtils2.newBuilder("getModelPath error: "));
            path = "";
        }
        return path;
    }

    public final void initialize(final TaskCallback callback) {
        StringBuilder initString = AppUtil.createBuilder("enter initialize");
        initString.append(this.host);
        RegionCodes regionCodes = new RegionCodes();

        // With a null callback no start notice is posted; the success callback then only logs, and
        // the failure callback skips both outcomes.
        if (callback != null) {
            callback.fragment.activity.runOnUiThread(new androidx.core.app.ModelFetchStartRunnable(callback, 2));
        }
        TaskCallback abstractMlTaskCallback = callback;
        DownloadSuccessCallback successCallback = new DownloadSuccessCallback(callback);
        DownloadFailureCallback failureCallback = new DownloadFailureCallback(this, callback);
        ModelManager manager = this.hrtfManager;
        ModelKey key = this.modelKey;
        if (key == null) {
            throw new IllegalArgumentException("AILocalModelManager::downloadModel param is null");
        }
        // The same callback, possibly null, is also passed into the download task itself.
        ModelDownloadTask downloadTask = new ModelDownloadTask(manager, key, regionCodes, abstractMlTaskCallback);
        ThreadPoolExecutor executor = TaskExecutors.DEFAULT.backgroundExecutor;
        TaskCompletionSource source = new TaskCompletionSource<>();
        try {
            executor.execute(new CallableTask(source, downloadTask));
        } catch (Exception e) {
            source.setException(e);
        }
        CompletableTask task = source.task;
        TaskExecutors executors = TaskExecutors.DEFAULT;
        task.addListener(new SuccessNotifier<>(executors.mainExecutor, successCallback));
        task.addListener(new FailureNotifier<>(executors.mainExecutor, failureCallback));
    }
}
