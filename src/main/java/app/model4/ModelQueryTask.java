/*
 * Reports whether a model is downloaded by returning the manager's downloader isModelDownloaded
 * result; any AIException it throws reaches the caller.
 */
package app.model4;

import com.huawei.hms.audioeditor.sdk.download.impl.utils.AIException;

import feature.hrtf.ModelKey;

import java.util.concurrent.Callable;

public final class ModelQueryTask implements Callable {

    public final ModelManager manager;

    public final ModelKey model;

    public ModelQueryTask(ModelManager manager, ModelKey model) {
        this.manager = manager;
        this.model = model;
    }

    @Override
    public Object call() throws AIException {
        return manager.downloader.isModelDownloaded(this.model);
    }
}
