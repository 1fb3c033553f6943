/*
 * Checks whether a model needs downloading, under the downloader's shared read-write lock. call()
 * first picks region codes, using the task's own or the ModelManager default. It throws
 * AIException with code 8 when querier.cacheMap holds an entry whose key matches the model name,
 * ignoring case. It then takes the write lock and queries model info. It throws code 7 when
 * isModelNeedUpdate reports true; otherwise it logs that no download is needed and returns null.
 */
package app.model4;

import app.common.AppHelper;
import app.model5.ModelInfoQuerier;
import app.model5.ModelQueryResult;
import app.sync.AppUtil;

import com.google.gson.Gson;
import com.huawei.hms.audioeditor.sdk.download.impl.utils.AIException;

import feature.hrtf.ModelKey;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import model.ModelDownloadResponse;
import util.log.LogUtil;

public final class ModelDownloadTask implements Callable {

    public final ModelManager manager;

    public final ModelKey model;

    public final RegionCodes regions;

    public ModelDownloadTask(
            ModelManager manager, ModelKey model, RegionCodes code, engine.TaskCallback helper) {
        this.manager = manager;
        this.model = model;
        this.regions = code;
    }

    @Override
    public Object call() throws AIException {
        app.model5.ModelManager downloader = manager.downloader;
        RegionCodes codes = this.regions;
        // A null regions falls back to the shared default, so codes is never null below.
        if (codes == null) {
            codes = ModelManager.codes;
        }
        ReentrantReadWriteLock lock = downloader.lock;
        StringBuilder builder = AppUtil.createBuilder("start download: ");
        ModelKey key = this.model;
        LogUtil.logWarn(builder.append(key.getModelName()).toString());

        ModelInfoQuerier querier = downloader.queryClient;
        querier.getClass();
        String name = key.getModelName();

        // Looks up a running task for this model, ignoring case.
        Object task = null;
        // Scans every cache entry, skipping null keys, and the first case-insensitive match wins;
        // a key differing only in letter case still counts as running.
        Iterator iterator = querier.cacheMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            String entryKey = (String) entry.getKey();
            if (entryKey != null && entryKey.equalsIgnoreCase(name)) {
                task = entry.getValue();
                break;
            }
        }

        boolean inProgress = task != null;
        if (task != null) {
            task.getClass();
        }
        // This check runs before the write lock is taken, so the throw leaves the lock untouched.
        if (inProgress) {
            LogUtil.logError(AppUtil.createBuilder("The Model: ").append(key.getModelName())
                    .append(" already in the download progress").toString());
            throw new AIException("The model is already in the download process", 8);
        }

        downloader.modelDirectory.getClass();

        try {
            lock.writeLock().lock();
            codes.getClass();
            HashMap<Integer, String> codeTable = RegionCodes.CodeTable.codes;
            if (codeTable.containsKey(1001)) {
                String region = codeTable.get(1001);
            }
            ModelQueryResult response = querier.queryModelInfo(key);

            AppHelper helper = querier.helper;
            // A null response or any code other than 200 goes to checkModelDownloadResult; if that
            // returns, the method continues with the same response.
            if (response == null || response.code != 200) {
                LogUtil.logInfo("Failed to query model information from the cloud");
                helper.getClass();
                key.getQueryConfig().getClass();
                AppUtil.checkModelDownloadResult(response);
            }

            String haField = querier.getModelHaField(key, response);
            // A missing or empty HA field is only logged, and the method continues.
            if (haField == null || haField.isEmpty()) {
                LogUtil.logError("download getHaField failed, use default value");
            }

            // When an update is reported, the method always throws code 7. The Gson parse of the
            // body runs first, only for a non-null response, and a malformed body makes fromJson
            // throw instead.
            if (downloader.isModelNeedUpdate(key, response)) {
                new CountDownLatch(1);
                helper.getClass();
                key.getQueryConfig().getClass();
                if (response != null) {
                    new Gson().fromJson(response.body, ModelDownloadResponse.class).getClass();
                }
                LogUtil.logInfo("The model does not exist");
                throw new AIException("The model does not exist", 7);
            }

            String message = new StringBuilder()
                    .append("download model: ")
                    .append(key.getModelName())
                    .append(" no need download")
                    .toString();
            LogUtil.logWarn(message);
        } finally {
            // Releases the write lock on every exit from the try, including the code 7 throw.
            lock.writeLock().unlock();
        }

        // null is reached only on the path where no download is needed.
        return null;
    }
}
