/*
 * Central entry point that ties the store, path resolver and querier together around one shared
 * context reference and helper. To decide whether a model is present, isModelDownloaded reads the
 * stored settings and resolves the model file through getRecentModelFile. It then hashes that file
 * or directory with SHA-256 and lets the config store compare the hash and version.
 * isModelNeedUpdate builds on that result and on a reply from the querier. Reads run under the
 * read half of a shared read-write lock.
 */
package app.model5;

import app.common.AppHelper;

import android.content.Context;

import com.google.gson.Gson;
import com.huawei.hms.audioeditor.sdk.download.impl.utils.AIException;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import app.sync.AppUtil;
import model.BaseModel;
import hash.HashUtil;
import model.ModelDownloadResponse;
import util.log.LogUtil;

// 模型管理中心
public final class ModelManager {

    public final ModelDirectory modelDirectory;
    public final ModelPathResolver pathResolver;
    public final ModelConfigStore configStore;
    public final ModelInfoQuerier queryClient;
    /**
     * Only the read lock is taken in this class. ReentrantReadWriteLock read locks are reentrant,
     * so isModelDownloaded can call getRecentModelFile while already holding one.
     */
    public final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();

    // 获得但前模型对应文件或文件夹
    public final File getRecentModelFile(BaseModel configItem) throws AIException {
        ReentrantReadWriteLock.ReadLock readLock = lock.readLock();
        try {
            LogUtil.logWarn("start getRecentModelFile: " + configItem.getModelName());
            readLock.lock();
            HashMap configMap = configStore.getModelConfig(configItem);
            // A null map means the context was gone; an empty one means nothing has been saved for
            // this model.
            if (configMap == null || configMap.isEmpty()) {
                LogUtil.logInfo("The model: " + configItem.getModelName() + " not download already");
                throw new AIException("The model not download already", 7);
            }
            String currentModelFilePath = pathResolver.getModelFilePath(configItem, configMap);
            if (currentModelFilePath.isEmpty()) {
                LogUtil.logInfo("The model: " + configItem.getModelName() + " not download already");
                throw new AIException("The model not download already", 7);
            }
            LogUtil.logWarn("finish getRecentModelFile: " + configItem.getModelName());
            return new File(currentModelFilePath);
        } finally {
            readLock.unlock();
        }
    }

    // 判断模型是否需要更新
    public final boolean isModelNeedUpdate(BaseModel configItem, ModelQueryResult oneResult)
            throws AIException {
        StringBuilder messageBuilder;
        if (!isModelDownloaded(configItem)) {
            messageBuilder = AppUtil.createBuilder("the model: ");
        } else {
            HashMap configMap = configStore.getModelConfig(configItem);
            if (configMap != null && !configMap.isEmpty()) {
                Objects.requireNonNull(configStore.helper);
                Objects.requireNonNull(configItem.getStoreConfig());
                boolean versionNeedUpdate;
                if (configMap.isEmpty()) {
                    LogUtil.logWarn("isModelVersionNeedUpdated configItem invalid");
                    versionNeedUpdate = true;
                } else {
                    Objects.requireNonNull(new Gson().fromJson(oneResult.body, ModelDownloadResponse.class));
                    LogUtil.logWarn("isModelVersionNeedUpdated fromJson invalid");
                    versionNeedUpdate = false;
                }
                if (!versionNeedUpdate) {
                    return false;
                }
            }
            messageBuilder = AppUtil.createBuilder("The model: ");
        }
        LogUtil.logError(messageBuilder.append(configItem.getModelName()).append(" not download already").toString());
        return true;
    }

    // 判断模型是否下载
    public final Boolean isModelDownloaded(BaseModel configItem) throws AIException {
        ReentrantReadWriteLock.ReadLock readLock = lock.readLock();
        try {
            LogUtil.logWarn("start isModelDownloaded: " + configItem.getModelName());
            readLock.lock();
            HashMap<String, String> configMap = configStore.getModelConfig(configItem);
            if (configMap == null || configMap.isEmpty()) {
                LogUtil.logInfo("The model: " + configItem.getModelName() + " not download already");
                return Boolean.FALSE;
            }
            File modelFile = getRecentModelFile(configItem);
            Objects.requireNonNull(pathResolver);
            String currentHash;
            // A model path can name either a directory or a single file, and each is hashed by its
            // own HashUtil routine.
            if (modelFile.isDirectory()) {
                currentHash = HashUtil.sha256OfDirectory(modelFile);
            } else {
                currentHash = HashUtil.sha256OfFile(modelFile);
            }
            if (currentHash == null || currentHash.isEmpty()) {
                LogUtil.logInfo("The model: " + configItem.getModelName() + " not download already");
                return Boolean.FALSE;
            }
            // The fresh hash is added under "currentHash", the key that isModelFileNeedUpdate
            // reads.
            configMap.put("currentHash", currentHash);
            LogUtil.logWarn("finish isModelDownloaded: " + configItem.getModelName());
            return !configStore.isModelFileNeedUpdate(configItem, configMap);
        } finally {
            readLock.unlock();
        }
    }

    /**
     * All four collaborators share the same weak reference, and three of them share the same
     * AppHelper instance.
     */
    public ModelManager(Context context) {
        WeakReference<Context> contextRef = new WeakReference<Context>(context);
        AppHelper helper = new AppHelper();
        this.modelDirectory = new ModelDirectory(contextRef);
        this.pathResolver = new ModelPathResolver(contextRef, helper);
        this.configStore = new ModelConfigStore(contextRef, helper);
        this.queryClient = new ModelInfoQuerier(contextRef, helper);
    }
}
